/*
 * Lets the signed-in customer replace their face photo and submit it with a record id. initView
 * sends the customer id to FacePresenter and shows the photo at the url that comes back. Tapping
 * the photo while the remove icon is hidden opens a one-image picker, and its result is compressed
 * into faceImage and previewed. The remove icon sets photoCleared and restores the placeholder.
 * updateSubmitButton recomputes the submit state after each checkbox, photo or removal change, and
 * submit calls verifyFace, which the presenter answers through onFaceAdded or showAddFaceError.
 */
package com.welvilin.android.opendoor.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;
import com.welvilin.android.commonmodule.entity.UserInfoEntity;

import app.mvp.base.BasePresenter;
import app.base.ui.BaseMvpActivity;
import app.base.util.AppPrefs;
import app.base.util.AppUrls;
import app.base.util.CommonUtilsKt;
import app.base.util.ImageLoaderImpl;
import app.base.util.ImageUtils;
import app.base.util.LogUtils;
import app.base.util.ServiceActions;
import app.resource2.ColorRes;
import app.resource2.CustomerLayoutRes;
import app.resource2.DrawableRes;
import app.resource2.ResourceIds;
import app.resource2.ViewIds;
import app.estate.FacePresenter;
import app.view2.ImageUploadView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import d.f.a.i_2;

import kotlin.Unit;

import java.util.HashMap;

@Route(path = "/owner/proFace")
public final class AddFaceActivity extends BaseMvpActivity<ImageUploadView> implements ImageUploadView,
        View.OnClickListener {
    /* Set once the previous face photo has been removed by the user. */
    public boolean photoCleared;
    /**
     * Created lazily by findView, this maps a view id to its view so repeated lookups skip
     * findViewById.
     */
    public HashMap viewCache;
    /**
     * Set only in createPresenter, and used without a null check by onClick and initView, so
     * createPresenter must have run before them.
     */
    public FacePresenter mPresenter;
    /* Compressed image data of the chosen photo. */
    public String faceImage = "";
    /**
     * The picker's forResult receives this code, and onActivityResult checks it to recognise the
     * picker's reply.
     */
    public final int chooseRequestCode;
    /**
     * initData overwrites the "" default with the "id" extra, which is null when the intent lacks
     * it; the value goes unchanged to verifyFace.
     */
    public String recordId;

    static {
        new Companion();
    }

    public AddFaceActivity() {
        chooseRequestCode = 1111;
        recordId = "";
    }

    public static final class Companion {
        public Companion() {
        }
    }

    @Override
    public BasePresenter<ImageUploadView> createPresenter() {
        FacePresenter presenter = new FacePresenter(this);
        this.mPresenter = presenter;
        return presenter;
    }

    @Override
    public void onFaceAdded() {
        // Success callback: the button disabled on submit is made clickable again before the
        // screen finishes.
        Button btSubmit = (Button) findView(ViewIds.btSubmit);
        CommonUtilsKt.setCanClick(btSubmit, true);
        dismissLoading();
        ToastUtils.showShort("添加成功", new Object[0]);
        finish();
    }

    @Override
    public int getLayoutId() {
        return CustomerLayoutRes.activity_add_face;
    }

    @Override
    public void showAddFaceError(String str) {
        // Failure callback: it undoes the submit-time disabling and the loading dialog so the user
        // can retry, and shows the presenter's message.
        Button btSubmit = (Button) findView(ViewIds.btSubmit);
        CommonUtilsKt.setCanClick(btSubmit, true);
        dismissLoading();
        ToastUtils.showShort(str, new Object[0]);
    }

    @Override
    public void onClick(View view) {
        // Stays null, so when no user info is stored String.valueOf turns the customer id into the
        // string "null".
        Integer customerId = null;
        Integer viewId;
        if (view != null) {
            viewId = view.getId();
        } else {
            viewId = null;
        }
        // A null view gives a null id, which matches none of the three branches, so the click does
        // nothing.
        int imgPhotoId = ViewIds.imgPhoto;
        if (viewId == null || viewId.intValue() != imgPhotoId) {
            int imCancelPhotoId = ViewIds.imCancelPhoto;
            if (viewId == null || viewId.intValue() != imCancelPhotoId) {
                int btSubmitId = ViewIds.btSubmit;
                if (viewId != null && viewId.intValue() == btSubmitId) {
                    // The button stays disabled until onFaceAdded or showAddFaceError re-enables
                    // it.
                    showLoading("添加中...");
                    Button btSubmit = (Button) findView(ViewIds.btSubmit);
                    CommonUtilsKt.setCanClick(btSubmit, false);
                    FacePresenter facePresenter = this.mPresenter;
                    UserInfoEntity userInfo = AppPrefs.Companion.getInstance().getUserInfo();
                    // The chosen image is sent only once the old photo was removed. Submitting
                    // with the loaded photo untouched sends "" as the image.
                    facePresenter.verifyFace(
                            String.valueOf(userInfo != null ? Integer.valueOf(userInfo.getCustomerId()) : customerId),
                            this.photoCleared ? this.faceImage : "", this.recordId);
                }
            } else {
                // Marks the photo as removed, hides the remove icon and redraws the placeholder
                // through FaceCaptureTarget. From then on, updateSubmitButton also requires a
                // non-empty faceImage.
                this.photoCleared = true;
                ImageView imCancelPhoto = (ImageView) findView(ViewIds.imCancelPhoto);
                imCancelPhoto.setVisibility(View.GONE);
                ImageView imgPhoto = (ImageView) findView(ViewIds.imgPhoto);
                Context context = getActivityContext();
                int imgRes = ResourceIds.img_click_photo;
                float cornerRadius = 8.0F;
                ((i_2) d.f.a.b_2.e(context).e().a(Integer.valueOf(imgRes)).b())
                        .a(new FaceCaptureTarget(imgPhoto, context, cornerRadius, imgPhoto));
                updateSubmitButton();
            }
        } else {
            ImageView imCancelPhoto = (ImageView) findView(ViewIds.imCancelPhoto);
            // A visible remove icon means a photo is shown, so taps on the photo are ignored until
            // it is removed.
            if (imCancelPhoto.getVisibility() == View.VISIBLE) {
                return;
            }
            // The picker opens only after storage permission is granted; the callback returns Unit
            // because it is a Kotlin lambda.
            CommonUtilsKt.requestStoragePermissions(this, granted -> {
                if (!granted) {
                    ToastUtils.showShort("请先允许权限", new Object[0]);
                    return Unit.INSTANCE;
                }
                LogUtils.INSTANCE.log("哈哈哈", "222");
                // Images only, camera capture through the app's file provider, and at most one
                // pick; the result returns to onActivityResult under chooseRequestCode.
                SelectionCreator creator = Matisse.from(AddFaceActivity.this).choose(MimeType.ofImage());
                creator.countable(true);
                creator.capture(true);
                creator.captureStrategy(new CaptureStrategy(true, ServiceActions.INSTANCE.getFileProviderAuthority()));
                creator.maxSelectable(1);
                creator.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                creator.thumbnailScale(0.85F);
                creator.imageEngine(new ImageLoaderImpl());
                creator.forResult(AddFaceActivity.this.chooseRequestCode);
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void initData() {
        String stringExtra = getIntent().getStringExtra("id");
        this.recordId = stringExtra;
        setTitleText("添加人脸");
        setBackVisible(true);
        CheckBox tvDoctrine = (CheckBox) findView(ViewIds.tvDoctrine);
        String text = tvDoctrine.getText().toString();
        final SpannableString spannableString = new SpannableString(text);
        // Characters at indices 5 to 10 become a link to the property terms web page. Flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and setSpan throws if the text has fewer than 11
        // characters.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build("/baseWeb/webView").withString("webUrl", AppUrls.Companion.getPropertyTermsUrl()).withString("title", "物业法条").navigation(AddFaceActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(AddFaceActivity.this.getResources().getColor(ColorRes.selecteColor));
                textPaint.setUnderlineText(false);
            }
        }, 5, 11, 33);
        CheckBox tvDoctrine2 = (CheckBox) findView(ViewIds.tvDoctrine);
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        tvDoctrine2.setMovementMethod(LinkMovementMethod.getInstance());
        CheckBox tvDoctrine3 = (CheckBox) findView(ViewIds.tvDoctrine);
        tvDoctrine3.setText(spannableString);
        initListener();
    }

    public final void initListener() {
        ((ImageView) findView(ViewIds.imgPhoto)).setOnClickListener(this);
        ((ImageView) findView(ViewIds.imCancelPhoto)).setOnClickListener(this);
        ((Button) findView(ViewIds.btSubmit)).setOnClickListener(this);
        ((CheckBox) findView(ViewIds.tvDoctrine)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change swaps the checkbox drawable and then re-evaluates the submit button.
                if (isChecked) {
                    AddFaceActivity activity = AddFaceActivity.this;
                    CheckBox tvDoctrine = (CheckBox) activity.findView(ViewIds.tvDoctrine);
                    CommonUtilsKt.setCheckBoxDrawable(activity, tvDoctrine, ResourceIds.img_select_xieyi);
                } else {
                    AddFaceActivity activity = AddFaceActivity.this;
                    CheckBox tvDoctrine = (CheckBox) activity.findView(ViewIds.tvDoctrine);
                    CommonUtilsKt.setCheckBoxDrawable(activity, tvDoctrine, ResourceIds.img_no_select_xieyi);
                }
                AddFaceActivity.this.updateSubmitButton();
            }
        });
    }

    @Override
    public void initView() {
        UserInfoEntity userInfo = AppPrefs.Companion.getInstance().getUserInfo();
        // With no stored user, no photo is requested and no loading dialog opens.
        if (userInfo != null) {
            showLoading("加载中...");
            FacePresenter facePresenter = this.mPresenter;
            // The reply arrives in onUploadSuccess or onUploadFailure, and each closes the loading
            // dialog opened here.
            facePresenter.uploadImage(String.valueOf(userInfo.getCustomerId()));
        }
    }

    @Override
    public void onUploadSuccess(UploadImgEntity uploadImgEntity) {
        dismissLoading();
        // Loads the returned url through FacePhotoTarget with an 8 pixel radius and reveals the
        // remove icon, which then blocks the picker in onClick.
        ImageView imgPhoto = (ImageView) findView(ViewIds.imgPhoto);
        String url = uploadImgEntity.getUrl();
        float cornerRadius = 8.0F;
        i_2 request = d.f.a.b_2.e(this).e();
        request.a(url);
        ((i_2) request.b()).a(new FacePhotoTarget(imgPhoto, this, cornerRadius, imgPhoto));
        ImageView imCancelPhoto = (ImageView) findView(ViewIds.imCancelPhoto);
        imCancelPhoto.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void onUploadFailure(String str) {
        // Only the loading dialog closes; no message is shown and the photo view is left
        // unchanged.
        dismissLoading();
    }

    /* Enables submit once the terms are accepted and, after the old photo was removed, a new one is chosen. */
    public final void updateSubmitButton() {
        // Example: photoCleared true, terms ticked and faceImage empty gives the disabled
        // background. With photoCleared false only the checkbox decides, so a ticked box enables
        // submit even with no image chosen.
        boolean canSubmit = true;
        boolean hasImage = this.faceImage.length() > 0;
        CheckBox tvDoctrine = (CheckBox) findView(ViewIds.tvDoctrine);
        boolean isChecked = tvDoctrine.isChecked();
        if (this.photoCleared) {
            if (!isChecked || !hasImage) {
                canSubmit = false;
            }
            if (canSubmit) {
                Button btSubmit = (Button) findView(ViewIds.btSubmit);
                btSubmit.setClickable(true);
                ((Button) findView(ViewIds.btSubmit)).setBackgroundResource(DrawableRes.shape_agree_bg);
                return;
            }
            Button btSubmit = (Button) findView(ViewIds.btSubmit);
            btSubmit.setClickable(false);
            ((Button) findView(ViewIds.btSubmit)).setBackgroundResource(DrawableRes.shape_agree_bg2);
        } else if (isChecked) {
            Button btSubmit2 = (Button) findView(ViewIds.btSubmit);
            btSubmit2.setClickable(true);
            ((Button) findView(ViewIds.btSubmit)).setBackgroundResource(DrawableRes.shape_agree_bg);
        } else {
            Button btSubmit3 = (Button) findView(ViewIds.btSubmit);
            btSubmit3.setClickable(false);
            ((Button) findView(ViewIds.btSubmit)).setBackgroundResource(DrawableRes.shape_agree_bg2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK; a cancelled picker or any other request code changes nothing.
        if (requestCode == this.chooseRequestCode && resultCode == -1) {
            // Only the first path is read because the picker allows a single selection.
            String selectImagePath = (String) Matisse.obtainPathResult(intent).get(0);
            if (selectImagePath != null) {
                String path = selectImagePath;
                ImageUtils.Companion imageUtils = ImageUtils.Companion;
                Bitmap bitmap = imageUtils.decodeBitmap(path);
                // An unreadable file leaves faceImage and the preview as they were, and returns
                // before updateSubmitButton runs.
                if (bitmap == null) {
                    ToastUtils.showShort("图片无法读取，请重新选择");
                    return;
                }
                Bitmap imgCompress = imageUtils.compressImage(bitmap);
                // The preview below loads the original file path, while the compressed string kept
                // here is what verifyFace sends.
                this.faceImage = ImageUtils.Companion.bitmapToString(imgCompress);
                ImageView imgPhoto = (ImageView) findView(ViewIds.imgPhoto);
                float cornerRadius = 8.0F;
                String imgUrl = selectImagePath;
                i_2 request = d.f.a.b_2.e(this).e();
                request.a(imgUrl);
                ((i_2) request.b()).a(new FaceSelectTarget(imgPhoto, this, cornerRadius, imgPhoto));
                ImageView imCancelPhoto = (ImageView) findView(ViewIds.imCancelPhoto);
                imCancelPhoto.setVisibility(View.VISIBLE);
            }
            // Runs even when the returned path is null, so every accepted result refreshes the
            // button.
            updateSubmitButton();
        }
    }

    @Override
    public View findView(int id) {
        // A view that findViewById cannot find is stored as null, so the next call looks it up
        // again.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
