/*
 * Shows the stored user profile and lets the user replace the avatar. initData reads the profile
 * from AppPrefs, and showUserInfo fills the avatar, name and gender views. Tapping the avatar row
 * asks for storage permissions and then opens a Matisse picker. onActivityResult decodes the
 * chosen image, Base64-encodes it and uploads it through ProfilePresenter. The presenter answers
 * through the ImageUploadView callbacks: an uploaded image leads to updateAvatar, and
 * showSaveError redraws the avatar from a path and reports success.
 */
package com.welvilin.android.me.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;
import com.welvilin.android.commonmodule.entity.UserInfoEntity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import app.mvp.base.BasePresenter;
import app.base.ui.BaseMvpActivity;
import app.base.util.AppPrefs;
import app.base.util.CommonUtilsKt;
import app.base.util.ImageLoaderImpl;
import app.base.util.ImageUtils;
import app.base.util.LogUtils;
import app.base.util.ServiceActions;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import app.presenter.ProfilePresenter;
import app.view.ImageUploadView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.List;

public final class UserInfoActivity extends BaseMvpActivity<ImageUploadView> implements ImageUploadView {
    
    static {
        new Companion(null);
    }
    
    /**
     * Passed to forResult and compared in onActivityResult to pick out the picker's reply.
     */
    public final int requestCode = 123;
    
    /**
     * Set only in createPresenter. The upload code uses it without a null check, so
     * createPresenter must have run first.
     */
    public ProfilePresenter mPresenter;
    
    /**
     * Null when AppPrefs holds no profile, in which case showUserInfo leaves every view unchanged.
     */
    public UserInfoEntity userInfo;
    
    public HashMap viewCache;
    
    @Override
    public BasePresenter<ImageUploadView> createPresenter() {
        ProfilePresenter profilePresenter = new ProfilePresenter(this);
        this.mPresenter = profilePresenter;
        return profilePresenter;
    }
    
    @Override
    public int getLayoutId() {
        return LayoutIds.activity_user_info;
    }
    
    @Override
    public void initData() {
        setBackVisible(true);
        setTitleText("个人资料");
        userInfo = AppPrefs.Companion.getInstance().getUserInfo();
        showUserInfo();
    }
    
    /**
     * Each of the three parts checks userInfo and its own field, so a null avatar URL, name or
     * gender only skips that one view.
     */
    public final void showUserInfo() {
        UserInfoEntity userInfo = this.userInfo;
        if (userInfo != null) {
            String icon = userInfo.getAvatarUrl();
            if (icon != null) {
                ImageView iconView = (ImageView) findView(ViewIds.imgUserIcon);
                float cornerRadius = 360.0f;
                
                // Glide loads the URL as a Bitmap, centre-crops it and hands it to
                // CircleIconTarget, which rounds it onto iconView.
                RequestBuilder<Bitmap> request = Glide.with(this).asBitmap();
                request.load(icon);
                ((RequestBuilder<Bitmap>) request.centerCrop()).into(new CircleIconTarget(iconView, this, cornerRadius, iconView));
            }
        }
        UserInfoEntity userInfo2 = this.userInfo;
        if (userInfo2 != null) {
            String realName = userInfo2.getRealName();
            if (realName != null) {
                TextView tvRealName = (TextView) findView(ViewIds.tvRealName);
                tvRealName.setText(realName);
            }
        }
        UserInfoEntity userInfo3 = this.userInfo;
        if (userInfo3 != null) {
            String sex = userInfo3.getGender();
            if (sex != null) {
                String sexStr;
                TextView tvSex = (TextView) findView(ViewIds.tvSex);
                // Gender codes map to labels: "0" is unknown, "1" is male, and any other string,
                // such as "2" or "", is female.
                switch (sex) {
                    case "0":
                        sexStr = "未知";
                        break;
                    case "1":
                        sexStr = "男";
                        break;
                    default:
                        sexStr = "女";
                        break;
                }
                tvSex.setText(sexStr);
            }
        }
    }
    
    @Override
    public void initView() {
        ((ConstraintLayout) findView(ViewIds.conIcon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Adapts to the Kotlin Function1 that requestStoragePermissions expects; invoke
                // unboxes the grant result and returns Unit.
                final class PermissionCallback implements Function1<Boolean, Unit> {
                    final void onPermissionResult(boolean success) {
                        // When the permission is refused, a toast asks the user to allow it so the
                        // camera can be used, and nothing opens.
                        if (!success) {
                            ToastUtils.showShort("请同意权限，否则无法使用相机", new Object[0]);
                            return;
                        }
                        // Allows one image at a time, with a camera option whose capture files use
                        // the app's FileProvider authority. The reply comes back to
                        // onActivityResult under requestCode.
                        SelectionCreator matisses = Matisse.from(UserInfoActivity.this).choose(MimeType.ofImage());
                        matisses.countable(true);
                        matisses.capture(true);
                        matisses.captureStrategy(new CaptureStrategy(true, ServiceActions.INSTANCE.getFileProviderAuthority()));
                        matisses.maxSelectable(1);
                        matisses.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        matisses.thumbnailScale(0.85f);
                        matisses.imageEngine(new ImageLoaderImpl());
                        matisses.forResult(UserInfoActivity.this.requestCode);
                    }
                    
                    @Override
                    public Unit invoke(Boolean o) {
                        onPermissionResult(o.booleanValue());
                        return Unit.INSTANCE;
                    }
                }
                CommonUtilsKt.requestStoragePermissions(UserInfoActivity.this, new PermissionCallback());
            }
        });
        
        
    }
    
    @Override
    public boolean needEventBus() {
        return true;
    }
    
    @Override
    public void showUploadedImage(UploadImgEntity entity) {
        // After an upload, the returned key and the customer id go to updateAvatar. For example,
        // customer id 42 is sent as "42", and with no userInfo String.valueOf turns the null
        // Integer into "null".
        dismissLoading();
        ProfilePresenter presenter = this.mPresenter;
        String key = entity.getKey();
        UserInfoEntity userInfoEntity = this.userInfo;
        presenter.updateAvatar(key, String.valueOf(userInfoEntity != null ? Integer.valueOf(userInfoEntity.getCustomerId()) : null));
    }
    
    @Override
    public void showImageUploadError(String str) {
        // Closes the spinner opened in onActivityResult before showing the error text.
        dismissLoading();
        ToastUtils.showShort(str, new Object[0]);
    }
    
    @Override
    public void showSaveError(String path) {
        // Reloads the avatar from path through CircleIconUpdateTarget, then toasts that the avatar
        // was changed.
        ImageView iconView = (ImageView) findView(ViewIds.imgUserIcon);
        float cornerRadius = 360.0f;
        
        RequestBuilder<Bitmap> request = Glide.with(this).asBitmap();
        request.load(path);
        ((RequestBuilder<Bitmap>) request.centerCrop()).into(new CircleIconUpdateTarget(iconView, this, cornerRadius, iconView));
        ToastUtils.showShort("头像修改成功", new Object[0]);
    }
    
    @Override
    public void showDeleteError(String str) {
        ToastUtils.showShort(str, new Object[0]);
    }
    
    @Override
    public void showImageLoadError(String identity) {
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            // -1 is Activity.RESULT_OK, so a cancelled pick or another request code does nothing
            // beyond the super call.
            if (resultCode == -1) {
                List<String> images = Matisse.obtainPathResult(data);
                // maxSelectable(1) limits the result to one path, so only the first entry is read.
                String selectImagePath = images.get(0);
                LogUtils.instance.logInfo("选择图片地址", selectImagePath);
                Bitmap bitmap = ImageUtils.INSTANCE.decodeBitmap(selectImagePath);
                // If the file can't be decoded, nothing is uploaded and no spinner appears.
                if (bitmap != null) {
                    Log.e("base64", ImageUtils.INSTANCE.encodeBase64(bitmap));
                    // The spinner stays until showUploadedImage or showImageUploadError dismisses
                    // it.
                    showLoading("图片上传中...");
                    ProfilePresenter presenter = this.mPresenter;
                    presenter.uploadImage("oss", ImageUtils.INSTANCE.encodeBase64(bitmap), "androidUserIcon", 1);
                }
            }
        }
    }
    
    @Override
    public View findView(int id) {
        // Looks each id up once and caches the View. A null result is stored too, but get then
        // returns null again, so that id is searched afresh on the next call.
        if (this.viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        
        public Companion() {
        }
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    
}
