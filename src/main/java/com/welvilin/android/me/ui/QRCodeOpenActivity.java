/*
 * Screen that shows the signed-in user's avatar, their home details and a QR code that is rebuilt
 * on a 30-second cycle. initData asks HomeCityPresenter for the user's home, and showCity saves
 * the estate id to AppPrefs before calling fetchEstate. showCityListError treats its string as the
 * QR payload, renders it and restarts the countdown; when the countdown completes, the saved
 * estate is fetched again. At most one countdown is meant to live at a time: its handle is kept in
 * the disposable field and in the presenter's CompositeDisposable, and it is removed on restart
 * and in onDestroy.
 */
package com.welvilin.android.me.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welvilin.android.commonmodule.entity.HomeCityEntity;
import com.welvilin.android.commonmodule.entity.UserInfoEntity;

import app.mvp.base.BasePresenter;
import app.base.ui.BaseMvpActivity;
import app.base.util.AppPrefs;
import app.base.util.CommonUtilsKt;
import app.base.util.DensityUtils;
import app.base.util.LogUtils;
import app.res3.ColorRes;
import app.res3.DrawableIds2;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import app.presenter.HomeCityPresenter;
import app.view.HomeCityView;
import com.king.zxing.util.CodeUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

@Route(
        path = "/me/codeOpen"
)
public final class QRCodeOpenActivity extends BaseMvpActivity<HomeCityView> implements HomeCityView {

    /**
     * Handle of the latest countdown. It is assigned in startCountdown's onSubscribe and is also
     * held by the presenter's CompositeDisposable, so it can be removed and disposed before a new
     * one starts.
     */
    public Disposable disposable;
    /**
     * Set in createPresenter. Every reader checks it and throws
     * UninitializedPropertyAccessException while it is still null.
     */
    public HomeCityPresenter mPresenter;
    /**
     * Request code used when opening MyHouseListActivity, and matched in onActivityResult to
     * recognise that screen's result.
     */
    public final int scanRequestCode = 1234;

    static {
        new Companion(null);
    }

    /**
     * These static accessors let the anonymous listeners and the countdown observer read and write
     * this activity's fields.
     */
    public static final int getScanRequestCode(QRCodeOpenActivity activity) {
        return activity.scanRequestCode;
    }

    public static final void setDisposable(QRCodeOpenActivity activity, Disposable disposable) {
        activity.disposable = disposable;
    }

    public static final void refreshEstate(QRCodeOpenActivity activity, String id) {
        activity.fetchEstate(id);
    }

    /**
     * Throws instead of returning null when the presenter has not been created yet.
     */
    public static final HomeCityPresenter getPresenter(QRCodeOpenActivity activity) {
        HomeCityPresenter presenter = activity.mPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }

        return presenter;
    }

    public static final Disposable getDisposable(QRCodeOpenActivity activity) {
        return activity.disposable;
    }

    @Override
    public BasePresenter<HomeCityView> createPresenter() {
        // Keeps the presenter in mPresenter, so initData, fetchEstate and the view callbacks all
        // use this same instance.
        HomeCityPresenter presenter = new HomeCityPresenter(this);
        this.mPresenter = presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }

        return presenter;
    }

    @Override
    public int getLayoutId() {
        // The status bar colour is set as a side effect whenever the base class asks for the
        // layout id.
        this.setStatusBarColor(ColorRes.font_191B21);
        return LayoutIds.activity_qr_code_open;
    }

    @Override
    public void initData() {
        // A null user means there is no stored profile. Both content panels are hidden and only
        // the no-message text shows.
        UserInfoEntity userInfo = AppPrefs.Companion.getInstance().getUserInfo();
        if (userInfo == null) {
            ConstraintLayout conTop = (ConstraintLayout) this.findView(ViewIds.conTop);
            Intrinsics.checkExpressionValueIsNotNull(conTop, "conTop");
            conTop.setVisibility(View.GONE);
            ConstraintLayout conBottom = (ConstraintLayout) this.findView(ViewIds.conBottom);
            Intrinsics.checkExpressionValueIsNotNull(conBottom, "conBottom");
            conBottom.setVisibility(View.GONE);
            TextView tvNoMsg = (TextView) this.findView(ViewIds.tvNoMsg);
            Intrinsics.checkExpressionValueIsNotNull(tvNoMsg, "tvNoMsg");
            tvNoMsg.setVisibility(View.VISIBLE);
        } else {
            // An avatar URL counts only when it is non-null and non-empty. For example, "" falls
            // through to the bundled default image.
            if (userInfo.getAvatarUrl() != null && (!(userInfo.getAvatarUrl().length() > 0) ? 0 : 1) != 0) {
                ImageView img_user_head = (ImageView) this.findView(ViewIds.img_user_head);
                Intrinsics.checkExpressionValueIsNotNull(img_user_head, "img_user_head");
                String avatarUrl = userInfo.getAvatarUrl();
                float cornerRadius = 360.0F;
                // The avatar is loaded as a bitmap, centre-cropped and handed to AvatarUrlTarget,
                // which makes it circular before display.
                RequestBuilder builder = Glide.with(this).asBitmap();
                builder.load(avatarUrl);
                ((RequestBuilder) builder.centerCrop())
                        .into(new AvatarUrlTarget(img_user_head, this, cornerRadius, img_user_head));
            } else {
                // Uses the same pipeline with the drawable resource id as the source, so both
                // branches give the same circular look.
                ImageView img_user_head = (ImageView) this.findView(ViewIds.img_user_head);
                Intrinsics.checkExpressionValueIsNotNull(img_user_head, "img_user_head");
                int defaultAvatar = DrawableIds2.img_nor_heand;
                float cornerRadius = 360.0F;
                ((RequestBuilder) Glide.with(this).asBitmap().load(Integer.valueOf(defaultAvatar)).centerCrop())
                        .into(new DefaultAvatarTarget(img_user_head, this, cornerRadius, img_user_head));
            }

            // Visibility here is the reverse of the signed-out branch: the panels are shown and
            // the no-message text is hidden.
            ConstraintLayout conTop = (ConstraintLayout) this.findView(ViewIds.conTop);
            Intrinsics.checkExpressionValueIsNotNull(conTop, "conTop");
            conTop.setVisibility(View.VISIBLE);
            ConstraintLayout conBottom = (ConstraintLayout) this.findView(ViewIds.conBottom);
            Intrinsics.checkExpressionValueIsNotNull(conBottom, "conBottom");
            conBottom.setVisibility(View.VISIBLE);
            TextView tvNoMsg = (TextView) this.findView(ViewIds.tvNoMsg);
            Intrinsics.checkExpressionValueIsNotNull(tvNoMsg, "tvNoMsg");
            tvNoMsg.setVisibility(View.GONE);
            HomeCityPresenter presenter = this.mPresenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            }

            // Starts loading the home record for the customer id, sent as a decimal string; for
            // example, id 57 becomes "57".
            presenter.loadHomeCity(String.valueOf(userInfo.getCustomerId()));
            TextView tvRefresh = (TextView) this.findView(ViewIds.tvRefresh);
            // This listener reloads the home record. initView also sets a listener on tvRefresh,
            // and a view keeps only one OnClickListener, so whichever call runs last decides what
            // a click does.
            tvRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    HomeCityPresenter mPresenter = QRCodeOpenActivity.getPresenter(QRCodeOpenActivity.this);
                    UserInfoEntity entity = userInfo;
                    // userInfo is non-null in this branch, so the boxing and intValue always give
                    // back the customer id.
                    mPresenter.loadHomeCity(String.valueOf((entity != null ? Integer.valueOf(entity.getCustomerId()) : null).intValue()));
                }
            });
        }

    }

    /**
     * Sends the id as the estateId parameter of submitHomeInfo. It is called from showCity, the
     * refresh button, the countdown's completion and onActivityResult.
     */
    public final void fetchEstate(String id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("estateId", id);
        HomeCityPresenter mPresenter = this.mPresenter;
        if (mPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }

        mPresenter.submitHomeInfo(param);
    }

    @Override
    public void initView() {
        // Tapping the top panel opens the house list for a result under scanRequestCode.
        ConstraintLayout conTop = (ConstraintLayout) this.findView(ViewIds.conTop);
        conTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MyHouseListActivity.Launcher companion = MyHouseListActivity.Companion;
                QRCodeOpenActivity activity = QRCodeOpenActivity.this;
                companion.start(activity, QRCodeOpenActivity.getScanRequestCode(activity));
            }
        });
        // Refetches the estate id stored in AppPrefs, which showCity writes. The check throws if
        // no value is stored.
        TextView tvRefresh = (TextView) this.findView(ViewIds.tvRefresh);
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                QRCodeOpenActivity activity = QRCodeOpenActivity.this;
                String estateId = AppPrefs.Companion.getInstance().getStringOne();
                Intrinsics.checkExpressionValueIsNotNull(estateId, "MMkvUtils.Builds().loadEstateId()");
                QRCodeOpenActivity.refreshEstate(activity, estateId);
            }
        });
        // The back control only closes the screen.
        RelativeLayout ivBack = (RelativeLayout) this.findView(ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                QRCodeOpenActivity.this.finish();
            }
        });
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * Treats msg as the QR payload. It cancels the running countdown, starts a fresh 30-second
     * one, then encodes msg into a QR image that carries the login icon bitmap.
     */
    @Override
    public void showCityListError(String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        // CompositeDisposable.remove also disposes the handle, so the old timer stops before
        // startCountdown creates a new one. Without this, two timers would each trigger a refetch.
        if (this.disposable != null) {
            HomeCityPresenter mPresenter = this.mPresenter;
            if (mPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            }

            CompositeDisposable compositeDisposable = mPresenter.getDisposables();
            if (compositeDisposable != null) {
                Disposable current = this.disposable;
                if (current == null) {
                    Intrinsics.throwNpe();
                }

                compositeDisposable.remove(current);
            }
        }
        this.startCountdown();

        // Any exception while decoding the icon or building the code is swallowed, and the
        // previous QR image stays on screen.
        try {
            Bitmap iconBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableIds2.img_login_icon);
            DensityUtils densityUtils = DensityUtils.INSTANCE;
            this.getContext();
            // The side of the QR code is 210 dp, converted to pixels by DensityUtils.
            Bitmap createQRCode = CodeUtils.createQRCode(msg, densityUtils.dpToPx(this, 210.0F), iconBitmap);
            ImageView imgQrCode = (ImageView) this.findView(ViewIds.imgQrCode);
            imgQrCode.setImageBitmap(createQRCode);
        } catch (Exception e) {
        }

    }

    /**
     * Shows the error. Only if a countdown has run before does it replace that countdown with a
     * fresh one, so the estate is retried about 30 seconds later; before the first countdown
     * nothing is restarted.
     */
    @Override
    public void showCityError(String str) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        ToastUtils.showShort(str, new Object[0]);
        if (this.disposable != null) {
            HomeCityPresenter mPresenter = this.mPresenter;
            if (mPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            }

            CompositeDisposable compositeDisposable = mPresenter.getDisposables();
            if (compositeDisposable != null) {
                Disposable current = this.disposable;
                if (current == null) {
                    Intrinsics.throwNpe();
                }

                compositeDisposable.remove(current);
            }

            this.startCountdown();
        }

    }

    /**
     * Saves the estate id first so the refresh button and the countdown's completion can refetch
     * it. It then requests the estate and fills the labels; for example, building "3" shows as
     * "楼幢:  3".
     */
    @Override
    public void showCity(HomeCityEntity entity) {
        Intrinsics.checkParameterIsNotNull(entity, "entity");
        AppPrefs.Companion.getInstance().setStringOne(String.valueOf(entity.getEstateId()));
        this.fetchEstate(String.valueOf(entity.getEstateId()));
        TextView tvRelCd = (TextView) this.findView(ViewIds.tvRelCd);
        Intrinsics.checkExpressionValueIsNotNull(tvRelCd, "tvRelCd");
        CommonUtilsKt.setIdentity(tvRelCd, entity.getRelCd(), this);
        TextView tvComName = (TextView) this.findView(ViewIds.tvComName);
        Intrinsics.checkExpressionValueIsNotNull(tvComName, "tvComName");
        tvComName.setText(entity.getComName());
        TextView tv_build = (TextView) this.findView(ViewIds.tv_build);
        Intrinsics.checkExpressionValueIsNotNull(tv_build, "tv_build");
        tv_build.setText("楼幢:  " + entity.getBuildingNum());
        TextView tv_unit = (TextView) this.findView(ViewIds.tv_unit);
        Intrinsics.checkExpressionValueIsNotNull(tv_unit, "tv_unit");
        tv_unit.setText("单元:  " + entity.getUnitNum());
        TextView tv_house = (TextView) this.findView(ViewIds.tv_house);
        Intrinsics.checkExpressionValueIsNotNull(tv_house, "tv_house");
        tv_house.setText("房间号:  " + entity.getHouseNum());
    }

    @Override
    public void showCityMessage(String str) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        ToastUtils.showShort(str, new Object[0]);
    }

    /**
     * Caches views by id in viewCache30. A lookup that returned null is stored but still counts as
     * a miss, so findViewById runs again next time.
     */
    @Override
    public View findView(int id) {
        if (this.viewCache30 == null) {
            this.viewCache30 = new HashMap();
        }

        View view = (View) this.viewCache30.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache30.put(id, view);
        }

        return view;
    }

    /**
     * interval(0, 1 s) fires at once and then every second, and take(31) keeps ticks 0 to 30, so
     * onComplete arrives about 30 seconds after subscribing. Ticks pass through CountdownMapper
     * and are observed on the main thread.
     */
    public final void startCountdown() {
        long time = 30L;
        Observable.interval(0L, 1L, TimeUnit.SECONDS).take(time + 1).map(new CountdownMapper(time)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                Intrinsics.checkParameterIsNotNull(d, "d");
                // The handle is stored both here and in the presenter's CompositeDisposable, so
                // later view callbacks and onDestroy can remove and dispose it.
                QRCodeOpenActivity.setDisposable(QRCodeOpenActivity.this, d);
                CompositeDisposable compositeDisposable = QRCodeOpenActivity.getPresenter(QRCodeOpenActivity.this).getDisposables();
                if (compositeDisposable != null) {
                    Disposable current = QRCodeOpenActivity.getDisposable(QRCodeOpenActivity.this);
                    if (current == null) {
                        Intrinsics.throwNpe();
                    }

                    compositeDisposable.add(current);
                }

            }

            @Override
            public void onNext(Object value) {
                // Each tick is only logged.
                onTick(((Number) value).longValue());
            }

            public void onTick(long t) {
                LogUtils.INSTANCE.logError("倒计时", String.valueOf(t));
            }

            // Errors are ignored, so a failed countdown never reaches onComplete and triggers no
            // refetch.
            @Override
            public void onError(Throwable e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
            }

            // On completion the stored estate is fetched again, which renews the QR code.
            @Override
            public void onComplete() {
                QRCodeOpenActivity activity = QRCodeOpenActivity.this;
                String estateId = AppPrefs.Companion.getInstance().getStringOne();
                Intrinsics.checkExpressionValueIsNotNull(estateId, "MMkvUtils.Builds().loadEstateId()");
                QRCodeOpenActivity.refreshEstate(activity, estateId);
            }
        });
    }

    /**
     * A resultCode of -1 is Activity.RESULT_OK. Cancelled results and other request codes are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.scanRequestCode && resultCode == -1) {
            String id = null;
            if (data != null) {
                id = data.getStringExtra("id");
            }

            // Labels use the returned extras where present and empty text otherwise. The
            // relationship code and the unit come from AppPrefs instead.
            TextView tvRelCd = (TextView) this.findView(ViewIds.tvRelCd);
            Intrinsics.checkExpressionValueIsNotNull(tvRelCd, "tvRelCd");
            String relCd = AppPrefs.Companion.getInstance().getStringSeven();
            // Throws if AppPrefs returns null for the relCd value.
            Intrinsics.checkExpressionValueIsNotNull(relCd, "MMkvUtils.Builds().loadReIcd()");
            CommonUtilsKt.setIdentity(tvRelCd, relCd, this);
            TextView tvComName = (TextView) this.findView(ViewIds.tvComName);
            Intrinsics.checkExpressionValueIsNotNull(tvComName, "tvComName");
            String comName;
            if (data == null || (comName = data.getStringExtra("comName")) == null) {
                comName = "";
            }

            tvComName.setText(comName);
            TextView tv_build = (TextView) this.findView(ViewIds.tv_build);
            Intrinsics.checkExpressionValueIsNotNull(tv_build, "tv_build");
            String buildingNum;
            if (data == null || (buildingNum = data.getStringExtra("buildingNum")) == null) {
                buildingNum = "";
            }

            tv_build.setText("楼幢:  " + buildingNum);
            TextView tv_unit = (TextView) this.findView(ViewIds.tv_unit);
            Intrinsics.checkExpressionValueIsNotNull(tv_unit, "tv_unit");
            String unit = AppPrefs.Companion.getInstance().getStringSix();
            tv_unit.setText("单元:  " + (unit != null ? unit : ""));
            TextView tv_house = (TextView) this.findView(ViewIds.tv_house);
            Intrinsics.checkExpressionValueIsNotNull(tv_house, "tv_house");
            String houseNum = "";
            if (data != null) {
                String extra = data.getStringExtra("houseNum");
                if (extra != null) {
                    houseNum = extra;
                }
            }

            tv_house.setText("房间号:  " + houseNum);
            // A result without an "id" extra throws here, after the labels have already been
            // updated.
            if (id == null) {
                Intrinsics.throwNpe();
            }

            this.fetchEstate(id);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the handle from the presenter's CompositeDisposable disposes the countdown, so
        // its onComplete can no longer refetch after the screen is destroyed.
        if (this.disposable != null) {
            HomeCityPresenter mPresenter = this.mPresenter;
            if (mPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            }

            CompositeDisposable compositeDisposable = mPresenter.getDisposables();
            if (compositeDisposable != null) {
                Disposable current = this.disposable;
                if (current == null) {
                    Intrinsics.throwNpe();
                }

                compositeDisposable.remove(current);
            }
        }

    }

    /**
     * Backing map for findView, created on the first lookup.
     */
    public HashMap viewCache30;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
