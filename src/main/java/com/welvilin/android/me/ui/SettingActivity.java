/*
 * Settings screen that shows the stored user's avatar, real name and gender, and handles logout,
 * account management, identity switching and avatar replacement. The user record is read from
 * AppPrefs once in initData, and that snapshot drives both what is shown and which rows are
 * visible. Changing the avatar runs from the icon tap through a storage permission request and a
 * single-image Matisse picker to onActivityResult, which base64-encodes the picked image and
 * uploads it through ProfilePresenter. Presenter results arrive through the ImageUploadView
 * callbacks: one forwards an uploaded key to updateAvatar, one loads a returned path into the
 * avatar, and one stores a switched identity on the login record and closes the screen.
 */
package com.welvilin.android.me.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.mvp.base.BasePresenter;
import app.base.ui.BaseMvpActivity;
import app.base.util.ServiceActions;
import app.base.util.AppPrefs;
import app.base.util.CommonUtilsKt;
import app.base.util.ImageLoaderImpl;
import app.base.util.ImageUtils.ImageHelper;
import app.base.util.LogUtils;
import app.base.util.StatusListener;
import app.base.util.UpdateDialog;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import app.presenter.ProfilePresenter;
import app.view.ImageUploadView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welvilin.android.commonmodule.entity.LoginEntity;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;
import com.welvilin.android.commonmodule.entity.UserInfoEntity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingActivity extends BaseMvpActivity<ImageUploadView> implements ImageUploadView, View.OnClickListener {
   /**
    * Snapshot of the stored user record taken in initData; it is not re-read later, and every use
    * null-checks it.
    */
   public UserInfoEntity userInfo;
   public ProfilePresenter mPresenter;
   /**
    * Fixed at 123; it is handed to the picker's forResult and matched in onActivityResult to
    * recognise the picker's answer.
    */
   public final int requestCode;
   public HashMap viewCache;
   public static final SettingActivity.Companion Companion = new SettingActivity.Companion();

   public SettingActivity() {
      this.requestCode = 123;
   }

   public static final int getRequestCode(SettingActivity activity) {
      return activity.requestCode;
   }

   @Override
   public int getLayoutId() {
      return LayoutIds.activity_set;
   }

   @Override
   public void initData() {
      this.setTitleText("设置");
      this.setBackVisible(true);
      this.userInfo = AppPrefs.Companion.getInstance().getUserInfo();
      this.showUserInfo();
      this.setListeners();
      UserInfoEntity info = this.userInfo;
      // isProperty picks the layout: "1" shows the identity-switch text but hides the
      // account-management row and its divider, and "2" shows all three. Any other value,
      // including a missing user record, hides only the switch text.
      if("1".equals(info != null ? info.isProperty() : null)) {
         TextView changeView = (TextView)this.findView(ViewIds.tvChange);
         changeView.setVisibility(View.VISIBLE);
         ConstraintLayout accountView = (ConstraintLayout)this.findView(ViewIds.conAccountM);
         accountView.setVisibility(View.GONE);
         View lineView = this.findView(ViewIds.lin3);
         lineView.setVisibility(View.GONE);
      } else if("2".equals((info = this.userInfo) != null ? info.isProperty() : null)) {
         TextView changeView = (TextView)this.findView(ViewIds.tvChange);
         changeView.setVisibility(View.VISIBLE);
         ConstraintLayout accountView = (ConstraintLayout)this.findView(ViewIds.conAccountM);
         accountView.setVisibility(View.VISIBLE);
         View lineView = this.findView(ViewIds.lin3);
         lineView.setVisibility(View.VISIBLE);
      } else {
         TextView changeView = (TextView)this.findView(ViewIds.tvChange);
         changeView.setVisibility(View.GONE);
         ConstraintLayout accountView = (ConstraintLayout)this.findView(ViewIds.conAccountM);
         accountView.setVisibility(View.VISIBLE);
         View lineView = this.findView(ViewIds.lin3);
         lineView.setVisibility(View.VISIBLE);
      }
   }

   public final void showUserInfo() {
      UserInfoEntity info = this.userInfo;
      String value;
      // Each of the three blocks checks the record and its field separately, so a missing avatar
      // still lets the name and gender show.
      if(info != null) {
         value = info.getAvatarUrl();
         if(value != null) {
            ImageView iconView = (ImageView)this.findView(ViewIds.imgUserIcon);
            // Loads the avatar as a bitmap, center-cropped, into an AvatarTarget with radius 360,
            // which rounds it before showing it in the icon view.
            RequestBuilder builder = Glide.with(this).asBitmap();
            builder.load(value);
            ((RequestBuilder)builder.centerCrop()).into(new AvatarTarget(iconView, this, 360.0F, iconView));
         }
      }

      info = this.userInfo;
      if(info != null) {
         value = info.getRealName();
         if(value != null) {
            TextView nameView = (TextView)this.findView(ViewIds.tvRealName);
            nameView.setText(value);
         }
      }

      info = this.userInfo;
      if(info != null) {
         value = info.getGender();
         if(value != null) {
            TextView sexView = (TextView)this.findView(ViewIds.tvSex);
            // Gender codes map "0" to unknown and "1" to male; any other non-null value, such as
            // "2", shows female.
            sexView.setText("0".equals(value) ? "未知" : ("1".equals(value) ? "男" : "女"));
         }
      }

   }

   /**
    * All seven views share this activity's onClick, which dispatches by view id.
    */
   public final void setListeners() {
      ((TextView)this.findView(ViewIds.tvExitLogin)).setOnClickListener(this);
      ((ConstraintLayout)this.findView(ViewIds.conAccountM)).setOnClickListener(this);
      ((ConstraintLayout)this.findView(ViewIds.conClean)).setOnClickListener(this);
      ((TextView)this.findView(ViewIds.tvChange)).setOnClickListener(this);
      ((ConstraintLayout)this.findView(ViewIds.conChange)).setOnClickListener(this);
      ((TextView)this.findView(ViewIds.tvProperty)).setOnClickListener(this);
      ((TextView)this.findView(ViewIds.tvOwner)).setOnClickListener(this);
   }

   /**
    * Tapping the avatar area first asks for storage permission; the picker opens only from the
    * granted callback.
    */
   @Override
   public void initView() {
      ((ConstraintLayout)this.findView(ViewIds.conIcon)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            CommonUtilsKt.requestStoragePermissions(SettingActivity.this, new Function1<Boolean, Unit>() {
               @Override
               public Unit invoke(Boolean granted) {
                  if(!granted) {
                     // A denied permission ends here with a toast, and no picker opens.
                     ToastUtils.showShort("请同意权限，否则无法使用相机", new Object[0]);
                     return Unit.INSTANCE;
                  }

                  // Open the image picker with camera capture enabled
                  SelectionCreator creator = Matisse.from(SettingActivity.this).choose(MimeType.ofImage());
                  creator.countable(true);
                  creator.capture(true);
                  // Camera captures are saved through a FileProvider using the authority from
                  // ServiceActions.
                  creator.captureStrategy(new CaptureStrategy(true, ServiceActions.INSTANCE.getFileProviderAuthority()));
                  // Only one image can be chosen, which is why onActivityResult reads just the
                  // first path.
                  creator.maxSelectable(1);
                  creator.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                  creator.thumbnailScale(0.85F);
                  creator.imageEngine(new ImageLoaderImpl());
                  // The pick returns to onActivityResult under the 123 request code.
                  creator.forResult(SettingActivity.getRequestCode(SettingActivity.this));
                  return Unit.INSTANCE;
               }
            });
         }
      });
   }

   @Override
   public void onClick(View v) {
      // A null view yields a null id, which matches no branch, so the tap is ignored.
      Integer id = v != null ? Integer.valueOf(v.getId()) : null;
      int target = ViewIds.tvOwner;
      // Choosing owner sends identity "2" and property sends "1"; both hide the chooser before the
      // request starts.
      if(id != null && id.intValue() == target) {
         ConstraintLayout changeLayout = (ConstraintLayout)this.findView(ViewIds.conChange);
         changeLayout.setVisibility(View.GONE);
         this.switchIdentity("2");
      } else {
         target = ViewIds.tvProperty;
         if(id != null && id.intValue() == target) {
            ConstraintLayout changeLayout = (ConstraintLayout)this.findView(ViewIds.conChange);
            changeLayout.setVisibility(View.GONE);
            this.switchIdentity("1");
         } else {
            target = ViewIds.conChange;
            // Tapping the chooser panel itself closes it, while tvChange opens it.
            if(id != null && id.intValue() == target) {
               ConstraintLayout changeLayout = (ConstraintLayout)this.findView(ViewIds.conChange);
               changeLayout.setVisibility(View.GONE);
            } else {
               target = ViewIds.tvChange;
               if(id != null && id.intValue() == target) {
                  ConstraintLayout changeLayout = (ConstraintLayout)this.findView(ViewIds.conChange);
                  changeLayout.setVisibility(View.VISIBLE);
               } else {
                  target = ViewIds.tvExitLogin;
                  if(id != null && id.intValue() == target) {
                     this.getMActivity();
                     // Confirming clears all stored preferences and closes the screen; cancelling
                     // does nothing.
                     UpdateDialog.INSTANCE.showMessageDialog(this, "提示", "确定退出登录吗？", "取消", "确定", new StatusListener() {
                        @Override
                        public void onSuccess(String msg) {
                           AppPrefs.Companion.getInstance().clear();
                           SettingActivity.this.finish();
                        }

                        @Override
                        public void onError(String msg) {
                        }
                     });
                  } else {
                     target = ViewIds.conAccountM;
                     if(id != null && id.intValue() == target) {
                        AccountManagerActivity.Companion.start(this);
                     } else {
                        target = ViewIds.conClean;
                        if(id != null && id.intValue() == target) {
                           ToastUtils.showShort("清除成功!", new Object[0]);
                        }
                     }
                  }
               }
            }
         }
      }

   }

   public final void switchIdentity(String identity) {
      this.showLoading("切换中...");
      ProfilePresenter presenter = this.mPresenter;
      UserInfoEntity info = this.userInfo;
      // Without a stored user record the customer id becomes the text "null", because
      // String.valueOf receives a null Integer.
      presenter.submitIdentity(String.valueOf(info != null ? Integer.valueOf(info.getCustomerId()) : null), identity);
   }

   @Override
   public void showUploadedImage(UploadImgEntity entity) {
      this.dismissLoading();
      ProfilePresenter presenter = this.mPresenter;
      String key = entity.getKey();
      UserInfoEntity info = this.userInfo;
      presenter.updateAvatar(key, String.valueOf(info != null ? Integer.valueOf(info.getCustomerId()) : null));
   }

   @Override
   public void showImageUploadError(String str) {
      // Upload failure: closes the loading dialog and shows the message.
      this.dismissLoading();
      ToastUtils.showShort(str, new Object[0]);
   }

   @Override
   public void showDeleteError(String str) {
      ToastUtils.showShort(str, new Object[0]);
   }

   @Override
   public void showImageLoadError(String identity) {
      // Receives the identity being switched to and records it as the property value of the stored
      // login record; when no login record is stored, null is written back.
      LoginEntity token = AppPrefs.Companion.getInstance().getLoginInfo();
      if(token != null) {
         token.setProperty(identity);
      }

      AppPrefs.Companion.getInstance().setLoginInfo(token);
      this.dismissLoading();
      ToastUtils.showShort("切换成功", new Object[0]);
      this.finish();
   }

   @Override
   public void showSaveError(String path) {
      // Loads the returned path into the avatar view with the same center crop and radius as
      // showUserInfo, but through AvatarUrlTarget.
      ImageView iconView = (ImageView)this.findView(ViewIds.imgUserIcon);
      RequestBuilder builder = Glide.with(this).asBitmap();
      builder.load(path);
      ((RequestBuilder)builder.centerCrop()).into(new AvatarUrlTarget(iconView, this, 360.0F, iconView));
      ToastUtils.showShort("头像修改成功", new Object[0]);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // -1 is Activity.RESULT_OK; a cancelled pick or another request code is ignored.
      if(requestCode == this.requestCode && resultCode == -1) {
         List mSelected = Matisse.obtainPathResult(data);
         // The picker allows one image, so the first path is the pick; an empty list would throw
         // IndexOutOfBoundsException.
         String selectImagePath = (String)mSelected.get(0);
         LogUtils logger = LogUtils.instance;
         logger.logInfo("选择图片地址", selectImagePath);
         Bitmap bitmap = ImageHelper.INSTANCE.decodeBitmap(selectImagePath);
         // A file that cannot be decoded is dropped without a toast or an upload.
         if(bitmap != null) {
            Log.e("base64", ImageHelper.INSTANCE.encodeBase64(bitmap));
            this.showLoading("图片上传中...");
            ProfilePresenter presenter = this.mPresenter;
            // The image is sent as base64 text with the fixed values "oss", "androidUserIcon" and
            // 1.
            presenter.uploadImage("oss", ImageHelper.INSTANCE.encodeBase64(bitmap), "androidUserIcon", 1);
         }
      }

   }

   @Override
   public boolean needEventBus() {
      return true;
   }

   @Override
   public BasePresenter<ImageUploadView> createPresenter() {
      // The field keeps the presenter for switchIdentity, showUploadedImage and onActivityResult.
      this.mPresenter = new ProfilePresenter(this);
      return this.mPresenter;
   }

   @Override
   public View findView(int i) {
      // Same cache as in RealNameActivity: created on first use, and a null result is stored but
      // retried on the next call because get returns null.
      if(this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = (View)this.viewCache.get(i);
      if(view == null) {
         view = this.findViewById(i);
         this.viewCache.put(i, view);
      }

      return view;
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * Opens this screen with an explicit intent from the given context.
       */
      public final void start(Context context) {
         context.startActivity(new Intent(context, SettingActivity.class));
      }
   }
}
