/*
 * Lets the user view, replace and submit a face photo whose id comes from the launching Intent.
 * initData asks ImagePresenter to load the existing photo. showImage then stores the photo's key
 * and marks it as coming from the network, while onActivityResult stores a newly picked image as
 * Base64 and clears that flag. onClick resets the photo and opens the Matisse picker for the photo
 * or upload-again button; for the commit button it sends imageData under faceUrl or faceBase64
 * together with the id. The presenter answers through clearImage, which closes the screen, or
 * showImageLink, which keeps it open; both re-enable the commit button.
 */
package com.welvilin.android.opendoor.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.ImageEntity;

import app.mvp.base.BasePresenter;
import app.base.ui.BaseMvpActivity;
import app.base.util.CommonUtilsKt;
import app.base.util.ImageLoaderImpl;
import app.base.util.ImageUtils;
import app.base.util.ServiceActions;
import app.resource2.CustomerLayoutRes;
import app.resource2.DrawableRes;
import app.resource2.ViewIds;
import app.estate.ImagePresenter;
import app.view2.ImageView2;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;


import d.f.a.i_2;
import d.f.a.r.h.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;
import java.util.List;

/**
 * Registered under this route path. The caller passes the face record id as the int extra "id".
 */
@Route(path = "/openDoor/proFace")
public final class ProFaceMActivity extends BaseMvpActivity<ImageView2>
    implements ImageView2, View.OnClickListener {

  static {
    new Companion();
  }

  /**
   * Tags the picker launch so that onActivityResult acts only on results from it.
   */
  public final int requestCode = 321;

  /**
   * Holds either the server key of the loaded photo or the Base64 text of a picked one; an empty
   * value means there is nothing to submit.
   */
  public String imageData = "";

  /**
   * Decides which request field imageData is placed in on commit.
   */
  public boolean isFromNetwork;

  /**
   * Used both to load the photo and, as a string "id", on commit.
   */
  public int faceId;

  public ImagePresenter presenter39;

  public HashMap viewCache48;

  @Override
  public BasePresenter<ImageView2> createPresenter() {
    presenter39 = new ImagePresenter(this);
    return presenter39;
  }

  @Override
  public int getLayoutId() {
    return CustomerLayoutRes.activity_pro_face_m;
  }

  @Override
  public void initView() {}

  @Override
  public void initData() {
    // A missing extra gives 0, which is still passed to loadImage.
    faceId = getIntent().getIntExtra("id", 0);
    setTitleText("本人照片采集");
    setBackVisible(true);
    showLoading("加载中");
    presenter39.loadImage(faceId);
    bindClickListeners();
  }

  public final void bindClickListeners() {
    this.findView(ViewIds.tvAgainUp).setOnClickListener(this);
    this.findView(ViewIds.imgPhoto).setOnClickListener(this);
    this.findView(ViewIds.tvCommit).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // A null view gives a null id, which matches none of the three ids and ends at the return
    // below.
    Integer clickedId = v != null ? v.getId() : null;
    int photoId = ViewIds.imgPhoto;
    // Reaches the reset code below only when the id is imgPhoto or tvAgainUp; every other id
    // returns from inside this block.
    if (clickedId == null || clickedId != photoId) {
      int againUpId = ViewIds.tvAgainUp;
      if (clickedId == null || clickedId != againUpId) {
        int commitId = ViewIds.tvCommit;
        if (clickedId != null && clickedId == commitId) {
          // Null or empty data shows a toast instead of sending a request.
          boolean isEmpty = this.imageData == null || this.imageData.length() == 0;

          if (isEmpty) {
            ToastUtils.showShort("请上传图片");
          } else {
            Button commitButton = (Button) this.findView(ViewIds.tvCommit);
            // The button stays disabled until clearImage or showImageLink re-enables it.
            CommonUtilsKt.setCanClick(commitButton, false);
            this.showLoading("提交中...");
            HashMap<String, String> requestMap = new HashMap<>();
            // a photo loaded from the server is sent by its key, a newly picked one as Base64
            if (this.isFromNetwork) {
              requestMap.put("faceUrl", this.imageData);
            } else {
              requestMap.put("faceBase64", this.imageData);
            }

            // The int id is sent as text; for example, faceId 12 becomes "12".
            requestMap.put("id", String.valueOf(this.faceId));
            this.presenter39.saveImage(requestMap);
          }
        }

        return;
      }
    }

    // the photo and the upload-again button both clear the photo and pick a new one
    this.imageData = "";
    this.isFromNetwork = false;
    ((ImageView) this.findView(ViewIds.imgPhoto)).setImageBitmap(null);
    ((ImageView) this.findView(ViewIds.imgPhoto)).setImageResource(DrawableRes.shape_select_photo);
    ImageView photoView = (ImageView) this.findView(ViewIds.imgPhoto);
    photoView.setVisibility(View.VISIBLE);
    // The picker opens only after the permission callback reports true. A denial shows a toast and
    // leaves the photo cleared.
    CommonUtilsKt.requestStoragePermissions(
        this,
        new Function1<Boolean, Unit>() {
          public final void handlePermission(boolean hasPermission) {
            if (!hasPermission) {
              ToastUtils.showShort("请先允许权限");
            } else {
              // The picker allows a single image, offers camera capture through the app's
              // file-provider authority, and leaves orientation unrestricted.
              SelectionCreator selection = Matisse.from(ProFaceMActivity.this)
                      .choose(MimeType.ofImage());
              selection.countable(true);
              selection.capture(true);
              selection.captureStrategy(
                  new CaptureStrategy(true, ServiceActions.INSTANCE.getFileProviderAuthority()));
              selection.maxSelectable(1);
              selection.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
              selection.thumbnailScale(0.85F);
              selection.imageEngine(new ImageLoaderImpl());
              // The result comes back to onActivityResult with requestCode 321.
              selection.forResult(requestCode);
            }
          }

          @Override
          public Unit invoke(Boolean granted) {
            // Kotlin calls a Function1 through invoke, which forwards the flag to handlePermission
            // and returns Unit.
            this.handlePermission(granted);
            return Unit.INSTANCE;
          }
        });
  }

  @Override
  public void showImage(ImageEntity entity) {
    // Passed to the rounded drawable, which is also set to circular.
    float cornerRadius = 8.0F;

    dismissLoading();
    // A null key leaves imageData and the view unchanged, so commit stays blocked until a picture
    // is picked.
    if (entity.getKey() != null) {
      this.isFromNetwork = true;
      // The key, not the display URL, is what commit sends as faceUrl.
      this.imageData = entity.getKey();
      final ImageView photoView = (ImageView) findView(ViewIds.imgPhoto);
      // Used only to display the photo.
      String imageUrl = entity.getRealUrl();

      i_2 requestBuilder = d.f.a.b_2.e(this).e();
      requestBuilder.a(imageUrl);
      i_2 preparedRequest = (i_2) requestBuilder.b();
      preparedRequest.a(
          new e_2<Bitmap>(photoView) {
            @Override
            public void c(Bitmap resource) {
              // Wraps the loaded bitmap in a circular drawable before it is shown.
              RoundedBitmapDrawable roundedOrCircleDrawable =
                  RoundedBitmapDrawableFactory.create(getResources(), resource);
              roundedOrCircleDrawable.setCircular(true);
              roundedOrCircleDrawable.setCornerRadius(cornerRadius);
              b.setImageDrawable(roundedOrCircleDrawable);
            }
          });
      // Hides the add-photo hint once an image is displayed.
      ImageView addHint = (ImageView) this.findView(ViewIds.imgAddHint);
      addHint.setVisibility(View.GONE);
    }
  }

  @Override
  public void showImageError(String str) {
    dismissLoading();
    ToastUtils.showShort(str);
  }

  /**
   * Success path: re-enables the commit button, toasts a confirmation and closes the screen.
   */
  @Override
  public void clearImage() {
    Button commitButton = (Button) this.findView(ViewIds.tvCommit);
    CommonUtilsKt.setCanClick(commitButton, true);
    this.dismissLoading();
    ToastUtils.showShort("提交成功");
    this.finish();
  }

  /**
   * Failure path: the screen stays open with the commit button active again, so the user can
   * retry.
   */
  @Override
  public void showImageLink(String str) {
    Button commitButton = (Button) this.findView(ViewIds.tvCommit);
    CommonUtilsKt.setCanClick(commitButton, true);
    this.dismissLoading();
    ToastUtils.showShort(str);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    float cornerRadius = 8.0F;

    super.onActivityResult(requestCode, resultCode, data);
    // -1 is Activity.RESULT_OK; cancelled picks and results for other request codes are ignored.
    if (requestCode == this.requestCode && resultCode == -1) {
      List selectedPaths = Matisse.obtainPathResult(data);
      // Only the first path is used, which matches maxSelectable(1).
      if (selectedPaths.get(0) != null) {
        String selectedPath = (String) selectedPaths.get(0);
        this.isFromNetwork = false;
        // A file that can't be decoded stops here with a toast. imageData then stays empty,
        // because onClick cleared it before opening the picker.
        Bitmap bitmap = ImageUtils.helper.decodeBitmap(selectedPath);
        if (bitmap == null) {
          ToastUtils.showShort("图片无法读取，请重新选择");
          return;
        }
        bitmap = ImageUtils.helper.compressImage(bitmap);
        // The Base64 of the compressed bitmap is what commit sends as faceBase64, while the
        // preview below loads from the file path.
        this.imageData = ImageUtils.helper.bitmapToBase64(bitmap);
        final ImageView photoView = (ImageView) this.findView(ViewIds.imgPhoto);
        String imageUrl = selectedPath;

        i_2 requestBuilder = d.f.a.b_2.e(this).e();
        requestBuilder.a(imageUrl);
        i_2 preparedRequest = (i_2) requestBuilder.b();
        preparedRequest.a(
            new e_2<Bitmap>(photoView) {
              @Override
              public void c(Bitmap resource) {
                RoundedBitmapDrawable roundedOrCircleDrawable =
                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                roundedOrCircleDrawable.setCircular(true);
                roundedOrCircleDrawable.setCornerRadius(cornerRadius);
                b.setImageDrawable(roundedOrCircleDrawable);
              }
            });
        // Hides the add-photo hint once the picked image is displayed.
        ImageView addHint = (ImageView) this.findView(ViewIds.imgAddHint);
        addHint.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public boolean needEventBus() {
    return true;
  }

  /**
   * Stores each id's View after the first findViewById. A null result is stored but never returned
   * from the cache, so that id is looked up again on every call.
   */
  @Override
  public View findView(int id) {
    if (viewCache48 == null) {
      viewCache48 = new HashMap();
    }

    View cached = (View) viewCache48.get(id);
    if (cached == null) {
      View found = findViewById(id);
      viewCache48.put(id, found);
      return found;
    } else {
      return cached;
    }
  }

  public static final class Companion {
    public Companion() {}
  }
}
