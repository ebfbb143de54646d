/*
 * Runs a device repair report form where the user picks a community on a screen that returns a
 * result, attaches up to three photos, and enters a location and a problem description before
 * submitting. initData builds a three-column photo grid seeded with a "1" entry and then calls
 * setListeners, which wires the community picker, the photo picker, photo deletion and the submit
 * button. Photo paths picked in onActivityResult are each uploaded through AvatarPresenter, and
 * every returned key is appended in showUploaded to imgList, which the grid displays and the
 * submit handler reads. Submit disables its button and shows a loading dialog, and hideProgress or
 * showUploadWarning enables it again.
 */
package com.welvilin.android.me.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;
import com.welvilin.android.commonmodule.entity.UserInfoEntity;

import org.jetbrains.annotations.NotNull;

import app.base.adapter.OnItemClickListener;
import app.base.ui.BaseMvpActivity;
import app.base.util.ServiceActions;
import app.base.util.AppPrefs;
import app.base.util.CommonUtilsKt;
import app.base.util.ImageLoaderImpl;
import app.base.util.ImageUtils;
import app.base.util.LogUtils;
import app.mvp.base.BasePresenter;
import app.presenter.AvatarPresenter;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import app.ui.adapter.ImageGridAdapter;
import app.view.FileUploadView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registered with ARouter under "/me/devGuar", so other modules can open this screen by that path.
 */
@Route(path = "/me/devGuar")
public final class DevGuarActivity extends BaseMvpActivity<FileUploadView> implements FileUploadView {

    /**
     * 持有引用
     */
    public ImageGridAdapter adapter;
    /**
     * 持有图片引用
     */
    public ArrayList<String> imgList = new ArrayList<>();
    /**
     * 图片选择Code,Req
     */
    public final int requestImgCode = 3333;

    /**
     * 小区选择Code,Req，int
     */
    public final int requestCommunityCode = 111;

    /**
     * 小区id
     */
    public String communityId = "0";

    /**
     * 上传图片
     */
    public AvatarPresenter mPresenter;

    /**
     * The presenter is also kept in mPresenter, because the upload and submit code call
     * AvatarPresenter's own methods directly.
     */
    @NotNull
    @Override
    public BasePresenter<FileUploadView> createPresenter() {
        mPresenter = new AvatarPresenter(this);
        return mPresenter;
    }


    @Override
    public int getLayoutId() {
        return LayoutIds.activity_dev_guar;
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        setTitleText("设备报修");
        setBackVisible(true);
        // The grid starts with a single "1" entry rather than an uploaded key; imgList treats "1"
        // as a marker, dropping it on delete and skipping it when picsUrls is built.
        ArrayList<String> objAllData = new ArrayList<>();
        objAllData.add("1");
        adapter = new ImageGridAdapter(this, objAllData);
        initWindow();
        // Three photos fit on one row, which matches the picker's limit of three selections.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        RecyclerView recyImg = (RecyclerView) findView(ViewIds.recyImg);
        recyImg.setLayoutManager(layoutManager);
        recyImg.setAdapter(adapter);
        // Listeners are wired only after the adapter exists, because setListeners skips the
        // adapter callbacks when adapter is null.
        setListeners();
    }


    /**
     * 设置监听
     */
    public final void setListeners() {
        //选择小区/楼盘
        ((TextView) findView(ViewIds.tvVillName)).setOnClickListener(view -> MyComActivity.Companion.start(DevGuarActivity.this, requestCommunityCode));
        //选择图片
        if (adapter != null) {
            adapter.setOnClickItemListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NotNull View view, final int position) {
                    // Reads the tapped cell's view to check whether its devImg is visible; the
                    // picker opens only when it is, and a missing child view does nothing.
                    View mView = ((RecyclerView) findView(ViewIds.recyImg)).getChildAt(position);
                    if (mView != null) {
                        ImageView itemDevImg = mView.findViewById(ViewIds.devImg);
                        if (itemDevImg.getVisibility() == View.VISIBLE) {
                            // Storage permission is requested first; on denial a toast is shown
                            // and the picker is not opened.
                            CommonUtilsKt.requestStoragePermissions(DevGuarActivity.this, new Function1<Boolean, Unit>() {
                                @Override
                                public Unit invoke(Boolean aBoolean) {
                                    if (!aBoolean) {
                                        ToastUtils.showShort("请先允许权限", new Object[0]);
                                        return Unit.INSTANCE;
                                    }
                                    // Configures an image-only picker with numbered selection,
                                    // camera capture through the app's file provider authority, at
                                    // most 3 items and 0.85 thumbnail scaling, and returns its
                                    // result to onActivityResult under requestImgCode (3333).
                                    SelectionCreator selectionSpec = Matisse.from(DevGuarActivity.this).choose(MimeType.ofImage());
                                    selectionSpec.countable(true);
                                    selectionSpec.capture(true);
                                    selectionSpec.captureStrategy(new CaptureStrategy(true, ServiceActions.INSTANCE.getFileProviderAuthority()));
                                    //图片大小，数量
                                    selectionSpec.maxSelectable(3);
                                    selectionSpec.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                    selectionSpec.thumbnailScale(0.85f);
                                    selectionSpec.imageEngine(new ImageLoaderImpl());
                                    selectionSpec.forResult(requestImgCode);
                                    return Unit.INSTANCE;
                                }

                            });


                        }
                    }
                }
            });
        }

        if (adapter != null) {
            adapter.setDeleteListener(new ImageGridAdapter.OnDeleteListener() {
                @Override
                public void onDelete(@NotNull String msg) {
                    // List.remove(Object) drops only the first match, so one "1" marker goes
                    // first, then the deleted key, and the grid is refreshed with the new size;
                    // for example ["a","b"] minus "a" becomes ["b"] and setImages(1, ["b"]).
                    if (imgList.contains("1")) {
                        imgList.remove("1");
                    }
                    imgList.remove(msg);
                    if (adapter != null) {
                        adapter.setImages(imgList.size(), imgList);
                    }
                }
            });
        }
        ((Button) findView(ViewIds.tvCommit)).setOnClickListener(view -> {
            // Checks run in this order and the first failure shows a toast and stops: a community
            // was chosen ("0" is the unset value), the location is not empty, the description is
            // not empty, and the description has at least 5 characters, so "abcd" fails.
            if ("0".equals(communityId)) {
                ToastUtils.showShort("请选择小区", new Object[0]);
                return;
            }
            EditText tvDevLoca = (EditText) findView(ViewIds.tvDevLoca);
            if (tvDevLoca.getText().toString().length() == 0) {
                ToastUtils.showShort("请输入设备位置", new Object[0]);
                return;
            }
            EditText editQuest = (EditText) findView(ViewIds.editQuest);
            if (editQuest.getText().toString().length() == 0) {
                ToastUtils.showShort("请输入问题描述", new Object[0]);
                return;
            }
            if (((EditText) findView(ViewIds.editQuest)).getText().toString().length() < 5) {
                ToastUtils.showShort("问题描述不得小于5个字", new Object[0]);
                return;
            }
            // The request map sends the location, the community id and the displayed community
            // name, the description and the stored user's phone.
            HashMap<String, String> share = new HashMap<>();
            share.put("address", ((EditText) findView(ViewIds.tvDevLoca)).getText().toString());
            share.put("communityId", communityId);
            share.put("communityName", ((TextView) findView(ViewIds.tvVillName)).getText().toString());
            share.put("orderDes", ((EditText) findView(ViewIds.editQuest)).getText().toString());
            UserInfoEntity info = AppPrefs.Companion.getInstance().getUserInfo();
            // When no user info is stored, String.valueOf turns the null into the text "null".
            share.put("phone", String.valueOf(info != null ? info.getPhone() : null));
            // Keys are joined with a comma after each one, skipping "1", and the last character is
            // then cut off; ["a","b"] gives "a,b," and then "a,b".
            if (imgList.size() > 0) {
                String picsUrl = "";
                for (String msg : imgList) {
                    if (!"1".equals(msg)) {
                        picsUrl += (msg + ",");
                    }
                }
                picsUrl = picsUrl.substring(0, picsUrl.length() - 1);
                share.put("picsUrls", picsUrl);
            }
            Button tvCommit = (Button) findView(ViewIds.tvCommit);
            // The button stays disabled until hideProgress or showUploadWarning, so a second tap
            // cannot send the form again while a request is pending.
            CommonUtilsKt.setCanClick(tvCommit, false);
            showLoading("提交中...");
            mPresenter.submitForm(share);

        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestImgCode && resultCode == RESULT_OK) {
            List<String> obtainPathResult = Matisse.obtainPathResult(data);
            if (obtainPathResult.size() > 0) {
                // A new non-empty selection replaces earlier photos: imgList and the adapter's
                // data are cleared before the uploads start, while an empty result leaves the
                // current photos as they are.
                imgList.clear();
                if (adapter != null) {
                    ArrayList adapterData = adapter.getData2();
                    if (adapterData != null) {
                        adapterData.clear();
                    }
                }
                for (String msg : obtainPathResult) {
                    LogUtils.instance.logError("选择图片地址", msg);
                    // Each path is decoded into a bitmap; paths that give no bitmap are skipped,
                    // and each readable one starts its own upload, so three photos mean three
                    // calls to showUploaded or showUploadError.
                    Bitmap bitmap = ImageUtils.ImageHelper.loadBitmap(msg);
                    if (bitmap != null) {
                        showLoading("图片上传中...");
                        mPresenter.uploadAvatar("oss", ImageUtils.ImageHelper.encodeBitmap(bitmap), "androidQueIcon", 1);
                    }
                }
            }
        } else if (requestCode == requestCommunityCode && resultCode == RESULT_OK) {
            String comId = data != null ? data.getStringExtra("comId") : null;
            // A community result must carry "comId"; without it an exception is thrown before
            // communityId or the label changes.
            if (comId == null) {
                throw new NullPointerException();
            }
            communityId = comId;
            String comName = data != null ? data.getStringExtra("comName") : null;
            ((TextView) findView(ViewIds.tvVillName)).setText(comName);
        }


    }

    @Override
    public void showUploaded(@NotNull UploadImgEntity entity) {
        // Each successful upload appends its key and refreshes the grid with the full list, so the
        // grid fills in one photo at a time.
        imgList.add(entity.getKey());
        if (adapter != null) {
            adapter.setImages(imgList.size(), imgList);
        }
        dismissLoading();
    }

    @Override
    public void showUploadError(@NotNull String str) {
        // A failed upload only closes the dialog and shows the message; imgList keeps whatever
        // keys arrived before.
        dismissLoading();
        ToastUtils.showShort(str, new Object[0]);
    }

    @Override
    public void hideProgress() {
        // Submission succeeded: the button is enabled again, a toast is shown and the screen
        // closes.
        Button tvCommit = (Button) findView(ViewIds.tvCommit);
        CommonUtilsKt.setCanClick(tvCommit, true);
        dismissLoading();
        ToastUtils.showShort("提交成功", new Object[0]);
        finish();
    }

    @Override
    public void showUploadWarning(@NotNull String str) {
        // The submission was rejected with a message; the form stays open and the button is
        // enabled again so the user can retry.
        Button tvCommit = (Button) findView(ViewIds.tvCommit);
        CommonUtilsKt.setCanClick(tvCommit, true);
        dismissLoading();
        ToastUtils.showShort(str, new Object[0]);
    }

    /**
     * Maps view ids to views; created on first use by findView.
     */
    public HashMap viewCache;

    @Override
    public View findView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();

        }
        // A null result is stored too, but since a null entry looks like a miss, the next call
        // asks findViewById again.
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }


    /**
     * start opens this screen with a plain intent and no extras.
     */
    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * 启动
         */
        public void start(@NotNull Context context) {
            Intent intent = new Intent(context, DevGuarActivity.class);
            context.startActivity(intent);
        }
    }

    public static final DevGuarActivity.Companion companion = new DevGuarActivity.Companion(null);

    /**
     * These static accessors return the given activity's live fields, so changes made through them
     * affect that activity's state.
     */
    public static final String getCommunityId(DevGuarActivity activity) {
        return activity.communityId;
    }

    public static final int getRequestCommunityCode(DevGuarActivity activity) {
        return activity.requestCommunityCode;
    }

    public static final ImageGridAdapter getAdapter(DevGuarActivity activity) {
        return activity.adapter;
    }

    public static final ArrayList getImgList(DevGuarActivity activity) {
        return activity.imgList;
    }

    public static final AvatarPresenter getPresenter(DevGuarActivity activity) {
        return activity.mPresenter;
    }

    public static final int getRequestImgCode(DevGuarActivity activity) {
        return activity.requestImgCode;
    }


}
