/*
 * Drives a form for adding or editing a house record: community, building, unit, house number, the
 * user's relation to the house, a lease period for tenants, a face photo and an agreement
 * checkbox. On start, initView calls mPresenter.uploadImage with the stored customer id. Both of
 * its callbacks, showUploadedImage and showUploadedUrl, then load the house when editing, and
 * showHouseInfo fills the form from the result. Community, building and unit come back from routed
 * picker screens in onActivityResult, and each choice clears the fields that depend on it. Field
 * changes end in updateSubmitState, which enables submit only when the fields required for the
 * current relation are filled.
 */
package com.welvilin.android.opendoor.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;
import com.welvilin.android.commonmodule.entity.UserHouseEntity;
import com.welvilin.android.commonmodule.entity.UserInfoEntity;

import app.mvp.base.BasePresenter;
import app.base.ui.BaseMvpActivity;
import app.base.util.AppPrefs;
import app.base.util.AppUrls;
import app.base.util.UpdateState;
import app.base.util.CommonUtilsKt;
import app.base.util.ImageLoaderImpl;
import app.base.util.ImageUtils;
import app.base.util.LogUtils;
import app.base.util.ServiceActions;
import app.base.util.ThreadPoolHelper;
import app.opendoor.R;
import app.estate.CustomerPresenter;
import app.view2.HouseView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import d.f.a.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Routed screen whose form state lives partly in the views and partly in the fields below; the
 * inner listener classes write back into those fields and re-run updateSubmitState.
 */
@Route(path = "/openDoor/addDoor")
public final class AddDoorActivity extends BaseMvpActivity<HouseView> implements HouseView, View.OnClickListener {
    /**
     * Cache from view id to view, created on the first findView call and filled lazily.
     */
    public HashMap viewCache;
    /**
     * Set in createPresenter; every network step of the form goes through it.
     */
    public CustomerPresenter mPresenter;

    /**
     * Injected by ARouter from the "isEidt" extra; true turns submit into an update that sends
     * houseId, and relabels the button.
     */
    @Autowired(name = "isEidt")
    public boolean isEdit;

    /**
     * Injected house id, used only when isEdit is true: to load the house and as the "id" entry of
     * the update.
     */
    @Autowired(name = "houseId")
    public int houseId;
    /**
     * Request codes for the routed pickers and the photo chooser; onActivityResult tells results
     * apart only by these values, so they must stay distinct.
     */
    public final int floorRequestCode = 110;
    public final int unitRequestCode = 120;
    public final int photoRequestCode = 1111;
    public final int communityRequestCode = 11;
    /**
     * Relation to the house as set by the identity radio group: 1 owner, 2 owner family, 3 tenant;
     * only 3 requires and sends the lease dates.
     */
    public int relCd = 1;
    /**
     * Set once showUploadedImage gets a non-empty URL; while true, showHouseInfo leaves the
     * cancel-photo button alone.
     */
    public boolean hasUploadedPhoto;
    /**
     * Whether tapping the photo may open the chooser: false after showUploadedImage, true after
     * showUploadedUrl.
     */
    public boolean canSelectPhoto;
    /**
     * Selected community id; "0" means none chosen, which blocks the building and unit pickers in
     * onClick.
     */
    public String comId = "0";
    /**
     * Holds either a Base64 image or the house's real URL; empty means no photo, which keeps
     * submit disabled.
     */
    public String faceImage = "";
    /**
     * Bounds for the date pickers; Calendar months are zero-based, so (year, 0, 1) is the first of
     * January and (year, 11, 31) the last of December.
     */
    public Calendar startCalendar = Calendar.getInstance();
    public final Calendar endCalendar = Calendar.getInstance();

    /**
     * Event bus subscriber run on the main thread. Only messages whose isForced is true are used:
     * version is taken as the community id and content as the shown name, and building, unit and
     * house number are cleared because they belonged to the previous community.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void getComMsg(UpdateState msg) {
        if (msg.isForced()) {
            comId = msg.getVersion();
            TextView textView = (TextView) findView(R.id.tvVillName);
            textView.setText(msg.getContent());
            TextView textView2 = (TextView) findView(R.id.tvVillNumber);
            textView2.setText("");
            TextView textView3 = (TextView) findView(R.id.tvVillUnit);
            textView3.setText("");
            ((EditText) findView(R.id.tvHousNum)).setText("");
            updateSubmitState();
        }
    }

    /**
     * Keeps the presenter in mPresenter as well as returning it, so the activity can call its
     * specific methods.
     */
    @Override
    public BasePresenter<HouseView> createPresenter() {
        this.mPresenter = new CustomerPresenter(this);
        return this.mPresenter;
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_door;
    }

    /**
     * Registers for events (undone in onDestroy), turns part of the agreement checkbox text into a
     * link, then wires the listeners and computes the initial button state.
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        setTitleText("房屋录入");
        setBackVisible(true);
        CheckBox checkBox = (CheckBox) findView(R.id.tvDoctrine);
        String obj = checkBox.getText().toString();
        SpannableString spannableString = new SpannableString(obj);
        // Characters 5 to 11 become the link; flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. A
        // checkbox text shorter than 11 characters makes setSpan throw.
        spannableString.setSpan(new DoctrineClickSpan(this), 5, 11, 33);
        CheckBox checkBox2 = (CheckBox) findView(R.id.tvDoctrine);
        // Without LinkMovementMethod on the same view the span would draw but not react to taps.
        checkBox2.setMovementMethod(LinkMovementMethod.getInstance());
        CheckBox checkBox3 = (CheckBox) findView(R.id.tvDoctrine);
        checkBox3.setText(spannableString);
        initListeners();
        updateSubmitState();
    }

    /**
     * Handles four kinds of result, each only when resultCode is -1 (RESULT_OK); cancelled results
     * change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.photoRequestCode && resultCode == -1) {
            // Takes the first chosen path; the chooser is limited to one image in
            // PhotoPermissionCallback.
            String selectImagePath = (String) Matisse.obtainPathResult(data).get(0);
            if (selectImagePath != null) {
                ImageUtils.ImageHelper helper = ImageUtils.helper;
                Bitmap bitmap = helper.getLocalBitmap(selectImagePath);
                // A path that yields no bitmap ends in a NullPointerException rather than a
                // skipped photo.
                if (bitmap == null) {
                    throw new NullPointerException();
                }
                // The compressed bitmap is Base64-encoded into faceImage, which submit later sends
                // as faceBase64.
                Bitmap imgCompress = helper.compressBitmap(bitmap);
                this.faceImage = ImageUtils.helper.bitmapToBase64(imgCompress);
                ImageView imageView = (ImageView) findView(R.id.imgPhoto);
                i_2 request = d.f.a.b_2.e(this).e();
                request.a(selectImagePath);
                ((i_2) request.b()).a(new DoorThumbTarget(imageView, this, 8.0F, imageView));
                // The cancel button is offered only when photo selection is allowed.
                if (this.canSelectPhoto) {
                    ImageView imageView2 = (ImageView) findView(R.id.imCancelPhoto);
                    imageView2.setVisibility(View.VISIBLE);
                }
                ImageView imageView3 = (ImageView) findView(R.id.imgAddHint);
                imageView3.setVisibility(View.GONE);
            }
            updateSubmitState();
        } else if (requestCode == this.communityRequestCode && resultCode == -1) {
            String comName;
            if (data != null) {
                comName = data.getStringExtra("comName");
            } else {
                comName = null;
            }
            this.comId = String.valueOf(data != null ? data.getStringExtra("comId") : null);
            TextView textView = (TextView) findView(R.id.tvVillName);
            textView.setText(comName);
            TextView textView2 = (TextView) findView(R.id.tvVillNumber);
            textView2.setText("");
            TextView textView3 = (TextView) findView(R.id.tvVillUnit);
            textView3.setText("");
            ((EditText) findView(R.id.tvHousNum)).setText("");
            updateSubmitState();
        } else if (requestCode == this.floorRequestCode && resultCode == -1) {
            TextView textView = (TextView) findView(R.id.tvVillNumber);
            textView.setText(data != null ? data.getStringExtra("floor") : null);
            TextView textView2 = (TextView) findView(R.id.tvVillUnit);
            textView2.setText("");
            ((EditText) findView(R.id.tvHousNum)).setText("");
            updateSubmitState();
        } else if (requestCode == this.unitRequestCode && resultCode == -1) {
            TextView textView = (TextView) findView(R.id.tvVillUnit);
            textView.setText(data != null ? data.getStringExtra("unit") : null);
            ((EditText) findView(R.id.tvHousNum)).setText("");
            updateSubmitState();
        }
    }

    /**
     * Sets the picker bounds and relabels submit for edits. If a user is stored, it starts the
     * image request whose callbacks later load the house when editing. With no stored user
     * loadHouse is never reached, so an edit form stays empty.
     */
    @Override
    public void initView() {
        startCalendar.set(CommonUtilsKt.getShortDuration(), 0, 1);
        endCalendar.set(CommonUtilsKt.getLongDuration(), 11, 31);
        if (isEdit) {
            Button button = (Button) findView(R.id.btSubmit);
            button.setText("更   新");
        }
        UserInfoEntity userInfo = AppPrefs.Companion.getInstance().getUserInfo();
        if (userInfo != null) {
            showLoading("加载中...");
            this.mPresenter.uploadImage(String.valueOf(userInfo.getCustomerId()));
        }
    }

    /**
     * Callback for loadHouse; closes the loading dialog shown before that call.
     */
    @Override
    public void showHouseDetail(UserHouseEntity userHouseEntity) {
        hideLoading();
        showHouseInfo(userHouseEntity);
    }

    /**
     * Fills the form from a loaded house; a null entity is ignored. relCd must be a numeric
     * string: null throws NullPointerException, and non-digits throw NumberFormatException from
     * parseInt.
     */
    public final void showHouseInfo(UserHouseEntity userHouseEntity) {
        if (userHouseEntity != null) {
            String relCd = userHouseEntity.getRelCd();
            Integer num;
            if (relCd != null) {
                num = Integer.valueOf(Integer.parseInt(relCd));
            } else {
                num = null;
            }
            if (num == null) {
                throw new NullPointerException();
            }
            this.relCd = num.intValue();
            this.comId = String.valueOf(userHouseEntity.getComId());
            // Values other than "1" to "3" keep the parsed relCd but leave the radio group
            // unchanged. Checking a different button fires IdentityCheckedListener, which sets
            // relCd again and shows or hides the lease rows.
            switch (userHouseEntity.getRelCd()) {
                case "1":
                    ((RadioGroup) findView(R.id.radioId)).check(R.id.radioOwner);
                    break;
                case "2":
                    ((RadioGroup) findView(R.id.radioId)).check(R.id.radioOwnerFamily);
                    break;
                case "3":
                    ((RadioGroup) findView(R.id.radioId)).check(R.id.radioTenant);
                    break;
                default:
                    break;
            }
            TextView textView = (TextView) findView(R.id.tvVillName);
            textView.setText(userHouseEntity.getCommunityName());
            // An empty building number leaves the field as it was.
            if (userHouseEntity.getBuildingNum().length() > 0) {
                TextView textView2 = (TextView) findView(R.id.tvVillNumber);
                textView2.setText(userHouseEntity.getBuildingNum());
            }
            TextView textView3 = (TextView) findView(R.id.tvVillUnit);
            textView3.setText(String.valueOf(userHouseEntity.getUnitNum()));
            ((EditText) findView(R.id.tvHousNum)).setText(userHouseEntity.getHouseNum());
            // With a face URL, the real URL becomes faceImage; if it contains "http", submit will
            // not send it as faceBase64.
            if (userHouseEntity.getFaceUrl() != null && userHouseEntity.getFaceUrl().length() != 0) {
                this.faceImage = userHouseEntity.getRealUrl();
                ImageView imageView2 = (ImageView) findView(R.id.imgPhoto);
                String realUrl2 = userHouseEntity.getRealUrl();
                i_2 request = d.f.a.b_2.e(this).e();
                request.a(realUrl2);
                ((i_2) request.b()).a(new DoorBitmapTarget(imageView2, this, 8.0F, imageView2));
                ImageView imageView = (ImageView) findView(R.id.imgAddHint);
                imageView.setVisibility(View.GONE);
                ImageView imageView3 = (ImageView) findView(R.id.imgAddHint);
                imageView3.setVisibility(View.GONE);
                // Cancel is offered only when showUploadedImage has not already supplied a photo.
                if (!this.hasUploadedPhoto) {
                    ImageView imageView4 = (ImageView) findView(R.id.imCancelPhoto);
                    imageView4.setVisibility(View.VISIBLE);
                }
            } else if (!this.hasUploadedPhoto) {
                ImageView imageView5 = (ImageView) findView(R.id.imCancelPhoto);
                imageView5.setVisibility(View.GONE);
            }
            if (userHouseEntity.getStartTime() != null) {
                // Splits on dashes and rejoins the first three parts: anything after a third dash
                // is dropped, and a value with a single dash throws IndexOutOfBoundsException.
                // Text after the day within the third part is kept.
                if (userHouseEntity.getStartTime().contains("-")) {
                    List<String> parts = Arrays.asList(userHouseEntity.getStartTime().split("-", -1));
                    TextView textView4 = (TextView) findView(R.id.tvStartTime);
                    textView4.setText(parts.get(0) + "-" + parts.get(1) + "-" + parts.get(2));
                } else {
                    TextView textView5 = (TextView) findView(R.id.tvStartTime);
                    textView5.setText(userHouseEntity.getStartTime());
                }
            }
            if (userHouseEntity.getEndTime() != null) {
                if (userHouseEntity.getEndTime().contains("-")) {
                    List<String> parts2 = Arrays.asList(userHouseEntity.getEndTime().split("-", -1));
                    TextView textView6 = (TextView) findView(R.id.tvEndTime);
                    textView6.setText(parts2.get(0) + "-" + parts2.get(1) + "-" + parts2.get(2));
                } else {
                    TextView textView7 = (TextView) findView(R.id.tvEndTime);
                    textView7.setText(userHouseEntity.getEndTime());
                }
            }
            updateSubmitState();
        }
    }

    /**
     * Shows the start and end date rows, lin5 and lin6 for tenants and hides them otherwise;
     * hidden rows keep their text.
     */
    public final void setTenantMode(boolean isTenant) {
        ViewGroup group = (ConstraintLayout) findView(R.id.conStartTime);
        group.setVisibility(isTenant ? View.VISIBLE : View.GONE);
        View view = findView(R.id.lin5);
        view.setVisibility(isTenant ? View.VISIBLE : View.GONE);
        ViewGroup group1 = (ConstraintLayout) findView(R.id.conEndTime);
        group1.setVisibility(isTenant ? View.VISIBLE : View.GONE);
        View view1 = findView(R.id.lin6);
        view1.setVisibility(!isTenant ? View.GONE : View.VISIBLE);
    }

    // Enables the submit button once every required field is filled in.
    public final void updateSubmitState() {
        TextView textView = (TextView) findView(R.id.tvVillName);
        boolean villageName = textView.getText().toString().length() > 0;
        TextView textView2 = (TextView) findView(R.id.tvVillNumber);
        boolean villageNum = textView2.getText().toString().length() > 0;
        TextView textView3 = (TextView) findView(R.id.tvVillUnit);
        // the unit is read but not required
        if (textView3.getText().toString().length() > 0) {
        }
        EditText editText = (EditText) findView(R.id.tvHousNum);
        boolean housNum = editText.getText().toString().length() > 0;
        TextView textView4 = (TextView) findView(R.id.tvStartTime);
        boolean startTime = textView4.getText().toString().length() > 0;
        TextView textView5 = (TextView) findView(R.id.tvEndTime);
        boolean endTime = textView5.getText().toString().length() > 0;
        boolean hasUserImg = this.faceImage.length() > 0;
        CheckBox checkBox = (CheckBox) findView(R.id.tvDoctrine);
        boolean isDoctrine = checkBox.isChecked();
        // Tenants (relCd 3) additionally need both lease dates. For example, an owner with
        // community, building, house number, photo and ticked agreement can submit with both dates
        // empty.
        if (this.relCd == 3) {
            LogUtils.INSTANCE.debug("租户", "villageName=" + villageName + "--villageNum=" + villageNum + "--startTime=" + startTime + "--endTime=" + endTime + "--housNum=" + housNum + "--hasUserImg=" + hasUserImg + "--isDoctrine=" + isDoctrine);
            boolean canSubmit = villageName && villageNum && housNum && startTime && endTime && hasUserImg && isDoctrine;
            Button button = (Button) findView(R.id.btSubmit);
            // setCanClick switches clickability, and the background is swapped to match:
            // shape_agree_bg when enabled, shape_agree_bg2 when not.
            CommonUtilsKt.setCanClick(button, canSubmit);
            if (canSubmit) {
                ((Button) findView(R.id.btSubmit)).setBackgroundResource(R.drawable.shape_agree_bg);
            } else {
                ((Button) findView(R.id.btSubmit)).setBackgroundResource(R.drawable.shape_agree_bg2);
            }
        } else {
            LogUtils.INSTANCE.debug("非租户", "villageName=" + villageName + "--villageNum=" + villageNum + "--housNum=" + housNum + "--hasUserImg=" + hasUserImg + "--isDoctrine=" + isDoctrine);
            boolean canSubmit = villageName && villageNum && housNum && hasUserImg && isDoctrine;
            Button button = (Button) findView(R.id.btSubmit);
            CommonUtilsKt.setCanClick(button, canSubmit);
            if (canSubmit) {
                ((Button) findView(R.id.btSubmit)).setBackgroundResource(R.drawable.shape_agree_bg);
            } else {
                ((Button) findView(R.id.btSubmit)).setBackgroundResource(R.drawable.shape_agree_bg2);
            }
        }
    }

    /**
     * Callback of the initial image request. Fetching the bitmap at the entity's URL and encoding
     * it to Base64 run on a ThreadPoolHelper pool thread; if no bitmap comes back, faceImage keeps
     * its previous value.
     */
    @Override
    public void showUploadedImage(final UploadImgEntity uploadImgEntity) {
        hideLoading();
        ThreadPoolHelper.getPool().execute(new Runnable() {
            @Override
            public final void run() {
                ImageUtils.ImageHelper helper = ImageUtils.helper;
                UploadImgEntity entity = uploadImgEntity;
                Bitmap netBitmap = helper.getNetBitmap(entity != null ? entity.getUrl() : null);
                if (netBitmap == null) {
                    return;
                }
                AddDoorActivity.this.faceImage = ImageUtils.helper.bitmapToBase64(netBitmap);
            }
        });
        ImageView imageView = (ImageView) findView(R.id.imgPhoto);
        String url = uploadImgEntity.getUrl();
        i_2 request = d.f.a.b_2.e(this).e();
        request.a(url);
        ((i_2) request.b()).a(new DoorPreviewTarget(imageView, this, 8.0F, imageView));
        // A non-empty URL counts as an existing photo: cancel is hidden and hasUploadedPhoto set,
        // which also stops showHouseInfo from offering cancel.
        if (uploadImgEntity.getUrl() != null && uploadImgEntity.getUrl().length() > 0) {
            ImageView imageView2 = (ImageView) findView(R.id.imCancelPhoto);
            imageView2.setVisibility(View.GONE);
            this.hasUploadedPhoto = true;
        }
        ImageView imageView3 = (ImageView) findView(R.id.imgAddHint);
        imageView3.setVisibility(View.GONE);
        // Selection stays disabled after this callback, so tapping the photo does nothing.
        this.canSelectPhoto = false;
        // Only here, and in showUploadedUrl, is the house loaded for edits; the result arrives in
        // showHouseDetail.
        if (isEdit) {
            showLoading("加载中...");
            this.mPresenter.loadHouse(houseId);
        }
    }

    /**
     * Other callback of the initial image request: it hides cancel, enables selection and, for
     * edits, goes on to load the house in the same way.
     */
    @Override
    public void showUploadedUrl(String str) {
        hideLoading();
        ImageView imageView = (ImageView) findView(R.id.imCancelPhoto);
        imageView.setVisibility(View.GONE);
        this.canSelectPhoto = true;
        if (isEdit) {
            showLoading("加载中...");
            this.mPresenter.loadHouse(houseId);
        }
    }

    /**
     * Every clickable row, submit and both photo views route to onClick; the radio group, checkbox
     * and house-number field re-run updateSubmitState through their own listeners.
     */
    public final void initListeners() {
        ((ConstraintLayout) findView(R.id.conVillage)).setOnClickListener(this);
        ((ConstraintLayout) findView(R.id.conVillageNum)).setOnClickListener(this);
        ((ConstraintLayout) findView(R.id.conVillageUnit)).setOnClickListener(this);
        ((ConstraintLayout) findView(R.id.conStartTime)).setOnClickListener(this);
        ((ConstraintLayout) findView(R.id.conEndTime)).setOnClickListener(this);
        ((Button) findView(R.id.btSubmit)).setOnClickListener(this);
        ((ImageView) findView(R.id.imgPhoto)).setOnClickListener(this);
        ((ImageView) findView(R.id.imCancelPhoto)).setOnClickListener(this);
        ((RadioGroup) findView(R.id.radioId)).setOnCheckedChangeListener(new IdentityCheckedListener(this));
        ((CheckBox) findView(R.id.tvDoctrine)).setOnCheckedChangeListener(new DoctrineCheckedListener(this));
        ((EditText) findView(R.id.tvHousNum)).addTextChangedListener(new HouseNumWatcher(this));
    }

    /**
     * Success callback for submit: re-enables the button, reports added or updated depending on
     * isEdit, and closes the screen.
     */
    @Override
    public void hideProgress() {
        Button button = (Button) findView(R.id.btSubmit);
        CommonUtilsKt.setCanClick(button, true);
        hideLoading();
        ToastUtils.showShort(this.isEdit ? "更新成功" : "添加成功", new Object[0]);
        finish();
    }

    /**
     * Failure callback: re-enables the button that submit disabled and shows the message, leaving
     * the form as filled.
     */
    @Override
    public void showError(String str) {
        Button button = (Button) findView(R.id.btSubmit);
        CommonUtilsKt.setCanClick(button, true);
        hideLoading();
        ToastUtils.showShort(str, new Object[0]);
    }

    /**
     * Only closes the dialog and shows the text.
     */
    @Override
    public void showLocation(String str) {
        hideLoading();
        ToastUtils.showShort(str, new Object[0]);
    }

    /**
     * Dispatches on view id; a null view gives a null id and matches nothing.
     */
    @Override
    public void onClick(View view) {
        Integer num;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        } else {
            num = null;
        }
        if (num != null && num.intValue() == R.id.conVillage) {
            ARouter.getInstance().build("/home/selectCom").navigation(this, this.communityRequestCode);
        } else if (num != null && num.intValue() == R.id.conVillageNum) {
            // No community chosen yet, so there is nothing to look buildings up in.
            if ("0".equals(this.comId)) {
                ToastUtils.showShort("请先选择小区", new Object[0]);
                return;
            }
            // Opens the shared info picker in building mode for this community; the chosen floor
            // comes back under floorRequestCode.
            ARouter.getInstance().build("/openDoor/comInfo").withString("type", "楼号").withString("comId", this.comId).navigation(this, this.floorRequestCode);
        } else if (num != null && num.intValue() == R.id.conVillageUnit) {
            if ("0".equals(this.comId)) {
                ToastUtils.showShort("请先选择小区", new Object[0]);
                return;
            }
            TextView textView2 = (TextView) findView(R.id.tvVillNumber);
            if (textView2.getText().toString().length() == 0) {
                ToastUtils.showShort("请先选择楼号", new Object[0]);
                return;
            }
            // The unit picker also needs the chosen building, passed as floorName.
            Postcard postcard = ARouter.getInstance().build("/openDoor/comInfo").withString("type", "单元").withString("comId", this.comId);
            TextView textView3 = (TextView) findView(R.id.tvVillNumber);
            postcard.withString("floorName", textView3.getText().toString()).navigation(this, this.unitRequestCode);
        } else if (num != null && num.intValue() == R.id.conStartTime) {
            // Bounds are reset because StartTimeSelectListener moves startCalendar to the picked
            // date; the picker then spans from January 1 of the short-duration year to December 31
            // of the long-duration year.
            this.startCalendar.set(CommonUtilsKt.getShortDuration(), 0, 1);
            this.endCalendar.set(CommonUtilsKt.getLongDuration(), 11, 31);
            // The listener dismisses the picker, but the picker is built from the listener, so it
            // reaches the listener through a reference filled in after build.
            AtomicReference<TimePickerView> pickerRef = new AtomicReference<>(null);
            TimePickerBuilder builder = new TimePickerBuilder(this, new StartTimeSelectListener(pickerRef));
            // The six flags stand for year, month, day, hour, minute and second, so only the date
            // columns are shown.
            builder.setType(new boolean[]{true, true, true, false, false, false});
            builder.setCancelText("取消");
            builder.setCancelColor(R.color.contentColor);
            builder.setSubmitText("确定");
            builder.setSubmitColor(R.color.selecteColor);
            builder.setTitleText("选择时间");
            builder.isCyclic(false);
            builder.setDate(CommonUtilsKt.getTodayCalendar());
            builder.setLabel("年", "月", "日", "时", "分", "秒");
            builder.isCenterLabel(true);
            builder.setRangDate(this.startCalendar, this.endCalendar);
            TimePickerView picker = builder.build();
            pickerRef.set(picker);
            picker.show();
        } else if (num != null && num.intValue() == R.id.conEndTime) {
            TextView textView4 = (TextView) findView(R.id.tvStartTime);
            if (textView4.getText().toString().length() == 0) {
                ToastUtils.showShort("请先选择开始时间", new Object[0]);
                return;
            }
            AtomicReference<TimePickerView> pickerRef2 = new AtomicReference<>(null);
            TimePickerBuilder builder2 = new TimePickerBuilder(this, new EndTimeSelectListener(pickerRef2));
            builder2.setType(new boolean[]{true, true, true, false, false, false});
            builder2.setCancelText("取消");
            builder2.setCancelColor(R.color.contentColor);
            builder2.setSubmitText("确定");
            builder2.setSubmitColor(R.color.selecteColor);
            builder2.setTitleText("选择时间");
            builder2.isCyclic(false);
            builder2.setDate(CommonUtilsKt.getTodayCalendar());
            builder2.setLabel("年", "月", "日", "时", "分", "秒");
            builder2.isCenterLabel(true);
            // The end date may range from today to endCalendar; it is not bounded by the chosen
            // start, which submit checks instead.
            builder2.setRangDate(CommonUtilsKt.getTodayCalendar(), this.endCalendar);
            TimePickerView picker2 = builder2.build();
            pickerRef2.set(picker2);
            picker2.show();
        } else if (num != null && num.intValue() == R.id.imgPhoto) {
            ImageView imageView = (ImageView) findView(R.id.imCancelPhoto);
            // Ignored while cancel is visible (a photo is set) or while selection is disabled.
            if (imageView.getVisibility() == View.VISIBLE || !this.canSelectPhoto) {
                return;
            }
            // The chooser opens from PhotoPermissionCallback once the storage permission request
            // is answered.
            CommonUtilsKt.requestStoragePermissions(this, new PhotoPermissionCallback());
        } else if (num != null && num.intValue() == R.id.imCancelPhoto) {
            ImageView imageView2 = (ImageView) findView(R.id.imCancelPhoto);
            imageView2.setVisibility(View.GONE);
            ImageView imageView3 = (ImageView) findView(R.id.imgAddHint);
            imageView3.setVisibility(View.VISIBLE);
            // Clearing faceImage and the image keeps submit disabled until a new photo is chosen.
            this.faceImage = "";
            ((ImageView) findView(R.id.imgPhoto)).setBackgroundResource(R.drawable.shape_select_photo);
            ((ImageView) findView(R.id.imgPhoto)).setImageBitmap(null);
            updateSubmitState();
        } else if (num != null && num.intValue() == R.id.btSubmit) {
            // For tenants the start must not be after the end; "日" is removed before both texts go
            // to toMillis. Equal dates pass.
            if (this.relCd == 3) {
                TextView textView5 = (TextView) findView(R.id.tvStartTime);
                String startText = textView5.getText().toString().replace("日", "");
                TextView textView6 = (TextView) findView(R.id.tvEndTime);
                String endText = textView6.getText().toString().replace("日", "");
                if (CommonUtilsKt.toMillis(startText) > CommonUtilsKt.toMillis(endText)) {
                    ToastUtils.showShort("租约结束时间必须大于开始时间", new Object[0]);
                    return;
                }
            }
            HashMap<String, String> hashMap = new HashMap<>();
            TextView textView7 = (TextView) findView(R.id.tvVillNumber);
            hashMap.put("buildingNum", textView7.getText().toString());
            hashMap.put("comId", this.comId);
            UserInfoEntity userInfo = AppPrefs.Companion.getInstance().getUserInfo();
            hashMap.put("customerId", String.valueOf(userInfo != null ? Integer.valueOf(userInfo.getCustomerId()) : null));
            EditText editText = (EditText) findView(R.id.tvHousNum);
            hashMap.put("houseNum", editText.getText().toString());
            hashMap.put("relCd", String.valueOf(this.relCd));
            TextView textView8 = (TextView) findView(R.id.tvVillUnit);
            // The unit is optional and is only sent when filled.
            if (textView8.getText().toString().length() > 0) {
                TextView textView9 = (TextView) findView(R.id.tvVillUnit);
                hashMap.put("unitNum", textView9.getText().toString());
            }
            if (this.relCd == 3) {
                TextView textView10 = (TextView) findView(R.id.tvStartTime);
                String obj = textView10.getText().toString();
                TextView textView11 = (TextView) findView(R.id.tvEndTime);
                String obj2 = textView11.getText().toString();
                // Dates are normalised to dash form: a text like Y年M月D日 becomes Y-M-D, while text
                // the pickers already wrote as yyyy-MM-dd passes through unchanged.
                hashMap.put("startTime", obj.replace("年", "-").replace("月", "-").replace("日", ""));
                hashMap.put("endTime", obj2.replace("年", "-").replace("月", "-").replace("日", ""));
            }
            Button button = (Button) findView(R.id.btSubmit);
            // Submit stays disabled until hideProgress or showError re-enables it, so repeated
            // taps send only one request.
            CommonUtilsKt.setCanClick(button, false);
            // Only a Base64 photo is sent; a faceImage holding a URL with "http" is left out.
            if (!this.faceImage.contains("http")) {
                hashMap.put("faceBase64", this.faceImage);
            }
            // Edits carry the house id and go to editCustomer; new entries go to removeCustomer
            // with the same map.
            if (this.isEdit) {
                showLoading("更新中...");
                hashMap.put("id", String.valueOf(this.houseId));
                this.mPresenter.editCustomer(hashMap);
            } else {
                showLoading("添加中...");
                this.mPresenter.removeCustomer(hashMap);
            }
        }
    }

    /**
     * Kotlin callback that receives the permission answer; the Boolean is unboxed when passed to
     * onResult.
     */
    public final class PhotoPermissionCallback implements Function1<Boolean, Unit> {

        @Override
        public Unit invoke(Boolean granted) {
            onResult(granted);
            return Unit.INSTANCE;
        }

        /**
         * Denied permission shows a hint and stops. Granted opens a single-image chooser with
         * camera capture through the app's file provider authority; its result returns to
         * onActivityResult under photoRequestCode.
         */
        public final void onResult(boolean granted) {
            if (!granted) {
                ToastUtils.showShort("请先允许权限", new Object[0]);
                return;
            }
            LogUtils.INSTANCE.debug("哈哈哈", "222");
            SelectionCreator creator = Matisse.from(AddDoorActivity.this).choose(MimeType.ofImage());
            creator.countable(true);
            creator.capture(true);
            creator.captureStrategy(new CaptureStrategy(true, ServiceActions.INSTANCE.getFileProviderAuthority()));
            creator.maxSelectable(1);
            creator.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            creator.thumbnailScale(0.85F);
            creator.imageEngine(new ImageLoaderImpl());
            creator.forResult(AddDoorActivity.this.photoRequestCode);
        }
    }

    /**
     * Link on part of the agreement text; it opens the property terms page in the routed web view.
     */
    public final class DoctrineClickSpan extends ClickableSpan {
        final AddDoorActivity activity;

        DoctrineClickSpan(AddDoorActivity addDoorActivity) {
            this.activity = addDoorActivity;
        }

        @Override
        public void onClick(View view) {
            ARouter.getInstance().build("/baseWeb/webView").withString("webUrl", AppUrls.Companion.getPropertyTermsUrl()).withString("title", "物业法条").navigation(this.activity);
        }

        /**
         * Paints the link in selecteColor without the default underline.
         */
        @Override
        public void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            textPaint.setColor(this.activity.getResources().getColor(R.color.selecteColor));
            textPaint.setUnderlineText(false);
        }
    }

    /**
     * Maps the chosen radio button to relCd and tenant mode; an unknown id leaves relCd as it was
     * but still re-checks the button state.
     */
    public final class IdentityCheckedListener implements RadioGroup.OnCheckedChangeListener {
        final AddDoorActivity activity;

        IdentityCheckedListener(AddDoorActivity addDoorActivity) {
            this.activity = addDoorActivity;
        }

        @Override
        public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            if (checkedId == R.id.radioOwner) {
                this.activity.relCd = 1;
                this.activity.setTenantMode(false);
            } else if (checkedId == R.id.radioOwnerFamily) {
                this.activity.relCd = 2;
                this.activity.setTenantMode(false);
            } else if (checkedId == R.id.radioTenant) {
                this.activity.relCd = 3;
                this.activity.setTenantMode(true);
            }
            this.activity.updateSubmitState();
        }
    }

    /**
     * Writes the picked end date as yyyy-MM-dd and re-checks the form, after first dismissing the
     * shown picker through the shared reference.
     */
    public final class EndTimeSelectListener implements OnTimeSelectListener {
        final AtomicReference<TimePickerView> pickerRef;

        EndTimeSelectListener(AtomicReference<TimePickerView> pickerRef) {
            this.pickerRef = pickerRef;
        }

        @Override
        public final void onTimeSelect(Date date, View view) {
            TimePickerView picker = this.pickerRef.get();
            if (picker != null) {
                picker.dismiss();
            }
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
            // A null date throws instead of changing the field.
            if (date == null) {
                throw new NullPointerException();
            }
            String format = sd.format(date);
            TextView textView = (TextView) AddDoorActivity.this.findView(R.id.tvEndTime);
            textView.setText(format);
            AddDoorActivity.this.updateSubmitState();
        }
    }

    /**
     * Re-checks the form on every edit of the house number.
     */
    public final class HouseNumWatcher implements TextWatcher {
        final AddDoorActivity activity;

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        HouseNumWatcher(AddDoorActivity addDoorActivity) {
            this.activity = addDoorActivity;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            this.activity.updateSubmitState();
        }
    }

    /**
     * Swaps the checkbox image between selected and unselected and re-checks the form, since the
     * ticked agreement is required for submit.
     */
    public final class DoctrineCheckedListener implements CompoundButton.OnCheckedChangeListener {
        final AddDoorActivity activity;

        DoctrineCheckedListener(AddDoorActivity addDoorActivity) {
            this.activity = addDoorActivity;
        }

        @Override
        public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                AddDoorActivity addDoorActivity = this.activity;
                CheckBox checkBox = (CheckBox) addDoorActivity.findView(R.id.tvDoctrine);
                CommonUtilsKt.setCheckBoxDrawable(addDoorActivity, checkBox, R.mipmap.img_select_xieyi);
            } else {
                AddDoorActivity addDoorActivity2 = this.activity;
                CheckBox checkBox2 = (CheckBox) addDoorActivity2.findView(R.id.tvDoctrine);
                CommonUtilsKt.setCheckBoxDrawable(addDoorActivity2, checkBox2, R.mipmap.img_no_select_xieyi);
            }
            this.activity.updateSubmitState();
        }
    }

    /**
     * Stores the picked start date, then clears the end date so it must be picked again after the
     * new start.
     */
    public final class StartTimeSelectListener implements OnTimeSelectListener {
        final AtomicReference<TimePickerView> pickerRef;

        StartTimeSelectListener(AtomicReference<TimePickerView> pickerRef) {
            this.pickerRef = pickerRef;
        }

        @Override
        public final void onTimeSelect(Date date, View view) {
            TimePickerView picker = this.pickerRef.get();
            if (picker != null) {
                picker.dismiss();
            }
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
            if (date == null) {
                throw new NullPointerException();
            }
            String format = sd.format(date);
            // The formatted text is parsed back into startCalendar; the month is reduced by one
            // because Calendar months are zero-based, so a month part of 03 becomes index 2.
            List<String> parts = Arrays.asList(format.split("-", -1));
            AddDoorActivity.this.startCalendar.set(Integer.parseInt(parts.get(0)), Integer.parseInt(parts.get(1)) - 1, Integer.parseInt(parts.get(2)));
            TextView textView = (TextView) AddDoorActivity.this.findView(R.id.tvStartTime);
            textView.setText(parts.get(0) + "-" + parts.get(1) + "-" + parts.get(2));
            TextView textView2 = (TextView) AddDoorActivity.this.findView(R.id.tvEndTime);
            textView2.setText("");
            AddDoorActivity.this.updateSubmitState();
        }
    }

    /**
     * Pairs with the registration in initData, so events stop reaching a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Looks each id up once and caches it; a missing view is stored as null and looked up again on
     * the next call.
     */
    @Override
    public View findView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }
}
