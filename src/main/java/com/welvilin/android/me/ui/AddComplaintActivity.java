/*
 * Lets the user write a complaint, attach up to three images and submit it for the selected
 * community. initData fills the community row from AppPrefs and builds a three-column image grid,
 * then setListeners wires the community picker, the add-image slot, image deletion and the commit
 * button. Picked images go from onActivityResult to ImageUploadPresenter.uploadImage, and each
 * onUploadSuccess appends a matching url and key to imageUrls and imageKeys. Submitting sends the
 * keys with the form through submitForm, and hideLoading2 or showToast then re-enable the commit
 * button.
 */
package com.welvilin.android.me.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import app.base.ui.BaseMvpActivity;
import app.base.adapter.OnItemClickListener;
import app.mvp.base.BasePresenter;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;
import com.welvilin.android.commonmodule.entity.UserInfoEntity;
import app.base.util.CommonUtilsKt;
import app.base.util.ServiceActions;
import app.base.util.ImageLoaderImpl;
import app.base.util.ImageUtils;
import app.base.util.LogUtils;
import app.base.util.AppPrefs;
import com.welvilin.android.me.R;
import app.ui.adapter.ImageGridAdapter;
import app.ui.adapter.UploadImgView;
import app.presenter.ImageUploadPresenter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AddComplaintActivity extends BaseMvpActivity<UploadImgView> implements UploadImgView {
    /**
     * Holds the start helper that opens this screen without a request code.
     */
    public static final Companion Companion = new Companion();
    /**
     * Maps view ids to views already found, filled lazily by findView.
     */
    public HashMap viewCache;
    /**
     * Assigned in createPresenter so the listeners can call uploadImage and submitForm on the
     * concrete presenter type.
     */
    public ImageUploadPresenter mPresenter;
    public ImageGridAdapter imageAdapter;
    /**
     * Request code passed to Matisse.forResult and matched in onActivityResult to handle picked
     * images.
     */
    public final int imageRequestCode = 3333;
    /**
     * Request code for MyHouseListActivity, whose result sets the community name shown in
     * tvComName.
     */
    public final int communityRequestCode = 1234;
    /**
     * Uploaded image urls shown by the grid; index i matches imageKeys index i, since both are
     * appended together in onUploadSuccess.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();
    public ArrayList<String> imageKeys = new ArrayList<>();

    @Override
    public BasePresenter<UploadImgView> createPresenter() {
        ImageUploadPresenter imageUploadPresenter = new ImageUploadPresenter(this);
        this.mPresenter = imageUploadPresenter;
        return imageUploadPresenter;
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_complaint;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        setTitleText("投诉建议");
        setBackVisible(true);
        CharSequence comName = AppPrefs.Companion.Builds().getCommunityName();
        // A null or empty saved name shows the tvNoMsg notice and a hint, and otherwise the saved
        // community text is displayed.
        if (comName == null || comName.length() == 0) {
            TextView textView = (TextView) findView(R.id.tvNoMsg);
            textView.setVisibility(View.VISIBLE);
            TextView textView2 = (TextView) findView(R.id.tvComName);
            textView2.setHint("请选择小区");
        } else {
            TextView textView3 = (TextView) findView(R.id.tvNoMsg);
            textView3.setVisibility(View.GONE);
            TextView textView4 = (TextView) findView(R.id.tvComName);
            textView4.setText(AppPrefs.Companion.Builds().getCommunityText());
        }
        // "1" stands for the add-image slot of the grid
        ArrayList<String> list = new ArrayList<>();
        list.add("1");
        this.imageAdapter = new ImageGridAdapter(this, list);
        initWindow();
        // Three columns, so the three images Matisse allows fit in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recyImg);
        recyclerView.setLayoutManager(gridLayoutManager);
        RecyclerView recyclerView2 = (RecyclerView) findView(R.id.recyImg);
        recyclerView2.setAdapter(this.imageAdapter);
        setListeners();
    }

    public final void setListeners() {
        ((ConstraintLayout) findView(R.id.conTop)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MyHouseListActivity.Companion.start(AddComplaintActivity.this, communityRequestCode);
            }
        });
        ImageGridAdapter imageGridAdapter = this.imageAdapter;
        if (imageGridAdapter != null) {
            imageGridAdapter.setOnClickItemListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // getChildAt counts the RecyclerView's current children, so the clicked cell
                    // is looked up through the view hierarchy rather than the adapter data.
                    View childAt = ((RecyclerView) AddComplaintActivity.this.findView(R.id.recyImg)).getChildAt(position);
                    if (childAt != null) {
                        ImageView devImg = (ImageView) childAt.findViewById(R.id.devImg);
                        // Only a cell whose devImg is visible starts picking, so taps on other
                        // cells do nothing here.
                        if (devImg.getVisibility() == View.VISIBLE) {
                            LogUtils.INSTANCE.logError("哈哈", "该添加人脸了");
                            CommonUtilsKt.requestStoragePermissions(AddComplaintActivity.this, new Function1<Boolean, Unit>() {
                                @Override
                                public Unit invoke(Boolean granted) {
                                    // A denied permission shows a toast and returns without
                                    // opening the picker.
                                    if (!granted) {
                                        ToastUtils.showShort("请先允许权限", new Object[0]);
                                        return Unit.INSTANCE;
                                    }
                                    LogUtils.INSTANCE.logError("哈哈哈", "222");
                                    // Configures the picker for images only with numbered
                                    // selection, camera capture through the app's file provider,
                                    // at most 3 picks and 0.85 thumbnails, delivering the paths to
                                    // onActivityResult under imageRequestCode.
                                    SelectionCreator creator = Matisse.from(AddComplaintActivity.this).choose(MimeType.ofImage());
                                    creator.countable(true);
                                    creator.capture(true);
                                    creator.captureStrategy(new CaptureStrategy(true, ServiceActions.INSTANCE.getFileProviderAuthority()));
                                    creator.maxSelectable(3);
                                    creator.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                    creator.thumbnailScale(0.85F);
                                    creator.imageEngine(new ImageLoaderImpl());
                                    creator.forResult(imageRequestCode);
                                    return Unit.INSTANCE;
                                }
                            });
                        }
                    }
                }
            });
        }
        ImageGridAdapter imageGridAdapter2 = this.imageAdapter;
        if (imageGridAdapter2 != null) {
            imageGridAdapter2.setDeleteListener(new ImageGridAdapter.OnDeleteListener() {
                @Override
                public void onDelete(String msg) {
                    // Dropping the add-slot marker first keeps positions in imageUrls aligned with
                    // imageKeys before indexOf is taken.
                    if (imageUrls.contains("1")) {
                        imageUrls.remove("1");
                    }
                    // keys are kept in the same order as the urls
                    int indexOf = imageUrls.indexOf(msg);
                    imageUrls.remove(msg);
                    imageKeys.remove(indexOf);
                    ImageGridAdapter adapter = imageAdapter;
                    if (adapter != null) {
                        // Re-sends the shortened url list so the grid redraws without the deleted
                        // image.
                        adapter.setImages(imageUrls.size(), imageUrls);
                    }
                }
            });
        }
        ((TextView) findView(R.id.tvCommit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                EditText editQuest = (EditText) AddComplaintActivity.this.findView(R.id.editQuest);
                // Descriptions shorter than five characters are rejected with a toast and nothing
                // is submitted.
                if (editQuest.getText().toString().length() < 5) {
                    ToastUtils.showShort("问题描述不得小于5个字", new Object[0]);
                } else {
                    TextView tvComName = (TextView) AddComplaintActivity.this.findView(R.id.tvComName);
                    CharSequence comNameText = tvComName.getText().toString();
                    // Both the shown community name and the saved community id must be non-empty;
                    // if either is empty the code falls through to the select-community toast
                    // below.
                    if (comNameText != null && comNameText.length() != 0) {
                        CharSequence comId = AppPrefs.Companion.Builds().loadComId();
                        if (comId != null && comId.length() != 0) {
                            HashMap<String, String> map = new HashMap<>();
                            CheckBox checkAnony = (CheckBox) AddComplaintActivity.this.findView(R.id.checkAnony);
                            // A checked box sends "1" and an unchecked one sends "2".
                            map.put("anonymous", checkAnony.isChecked() ? "1" : "2");
                            map.put("communityId", AppPrefs.Companion.Builds().loadComId());
                            UserInfoEntity entity = AppPrefs.Companion.Builds().getUserInfo();
                            // When no user info is saved the ternary yields a null Integer, which
                            // String.valueOf turns into the text "null".
                            map.put("customerId",
                                    String.valueOf(entity != null ? Integer.valueOf(entity.getCustomerId()) : null));
                            EditText editQuest1 = (EditText) AddComplaintActivity.this.findView(R.id.editQuest);
                            map.put("complaint", editQuest1.getText().toString());
                            // Keys other than "1" are joined with commas and the final trailing
                            // comma is cut off, so keys ["a", "b"] build "a,b," and send "a,b".
                            if (imageKeys.size() > 0) {
                                String imgUrl = "";
                                for (String msg : imageKeys) {
                                    if (!"1".equals(msg)) {
                                        imgUrl = imgUrl + msg + ",";
                                    }
                                }
                                String picsUrls = imgUrl.substring(0, imgUrl.length() - 1);
                                map.put("pics", picsUrls);
                            } else {
                                map.put("pics", "");
                            }
                            TextView tvCommit = (TextView) AddComplaintActivity.this.findView(R.id.tvCommit);
                            // Disabling the button blocks repeat submits until hideLoading2 or
                            // showToast re-enables it.
                            CommonUtilsKt.setCanClick(tvCommit, false);
                            AddComplaintActivity.this.showLoading("提交中...");
                            mPresenter.submitForm(map);
                            // Returning here skips the select-community toast, which is reached
                            // only when a check above fails.
                            return;
                        }
                    }
                    ToastUtils.showShort("请选择小区", new Object[0]);
                }
            }
        });
    }

    @Override
    public void onUploadSuccess(UploadImgEntity uploadImgEntity) {
        // Url and key are appended together to keep both lists index-aligned for deletion.
        this.imageUrls.add(uploadImgEntity.getUrl());
        this.imageKeys.add(uploadImgEntity.getKey());
        ImageGridAdapter imageGridAdapter = this.imageAdapter;
        if (imageGridAdapter != null) {
            imageGridAdapter.setImages(this.imageUrls.size(), this.imageUrls);
        }
        // Each upload shows its own loading dialog in onActivityResult, so each callback dismisses
        // one.
        dismissLoading();
    }

    @Override
    public void onUploadFailed(String str) {
        dismissLoading();
        ToastUtils.showShort(str, new Object[0]);
    }

    @Override
    public void hideLoading2() {
        // Submit success: re-enable the button, confirm with a toast and close the screen.
        TextView textView = (TextView) findView(R.id.tvCommit);
        CommonUtilsKt.setCanClick(textView, true);
        dismissLoading();
        ToastUtils.showShort("提交成功", new Object[0]);
        finish();
    }

    @Override
    public void showToast(String str) {
        // Re-enables the commit button and clears the loading state before showing the presenter's
        // message.
        TextView textView = (TextView) findView(R.id.tvCommit);
        CommonUtilsKt.setCanClick(textView, true);
        dismissLoading();
        ToastUtils.showShort(str, new Object[0]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of -1 equals Activity.RESULT_OK, so cancelled pickers are ignored.
        if (requestCode == this.imageRequestCode && resultCode == -1) {
            List<String> obtainPathResult = Matisse.obtainPathResult(data);
            if (obtainPathResult.size() > 0) {
                // A new pick replaces every earlier image, clearing both lists and the adapter
                // data before the new uploads append fresh entries.
                this.imageUrls.clear();
                this.imageKeys.clear();
                ImageGridAdapter imageGridAdapter = this.imageAdapter;
                if (imageGridAdapter != null) {
                    ArrayList images = imageGridAdapter.getData();
                    if (images != null) {
                        images.clear();
                    }
                }
                // Paths that decode to no bitmap are skipped, and every decoded one is encoded and
                // uploaded in its own call, so three picks start three uploads.
                for (String str : obtainPathResult) {
                    LogUtils.INSTANCE.logError("选择图片地址", str);
                    Bitmap bitmap = ImageUtils.INSTANCE.getBitmap(str);
                    if (bitmap != null) {
                        showLoading("图片上传中...");
                        this.mPresenter.uploadImage("oss", ImageUtils.INSTANCE.encodeBitmap(bitmap), "androidQueIcon2", 0);
                    }
                }
            }
        } else if (requestCode == this.communityRequestCode && resultCode == -1) {
            // Concatenating with "" turns a missing extra or missing Intent into the text "null"
            // rather than a null reference.
            String communityId = "" + (data != null ? data.getStringExtra("communityId") : null);
            String houseId = "" + (data != null ? data.getStringExtra("id") : null);
            String name = "" + (data != null ? data.getStringExtra("str") : null);
            TextView textView = (TextView) findView(R.id.tvComName);
            // Only the returned name is applied to the screen; submission still reads the
            // community id from AppPrefs.
            textView.setText(name);
        }
    }

    @Override
    public View findView(int i) {
        // The cache is created on first lookup, and later calls for the same id return the stored
        // view without searching the hierarchy again.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        // A null result is stored too, but since get then yields null, the next call searches
        // again.
        this.viewCache.put(i, findViewById);
        return findViewById;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Starts this screen as a plain activity, so no result comes back to the caller.
         */
        public final void start(Context context) {
            context.startActivity(new Intent(context, AddComplaintActivity.class));
        }
    }
}
