/*
 * Android screen for entering or editing one access-card record: the user's relation to a house
 * (1, 2 or 3), community, building, unit, house number, and, for relation 3, a start and end date.
 * Picks of community, building and unit come back through onActivityResult or an EventBus event,
 * and each pick clears the fields below it. Every edit ends in updateSubmitState, which decides
 * whether the submit button can be clicked. On submit, onClick builds a string map and passes it
 * to CustomerPresenter, which replies through the HouseView callbacks. In edit mode, initView
 * loads the record first and fillHouseInfo fills the form.
 */
package com.welvilin.android.opendoor.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.Postcard;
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
import app.base.util.CommonUtilsKt;
import app.base.util.LogUtils;
import app.base.util.UpdateState;
import app.resource2.ColorRes;
import app.resource2.CustomerLayoutRes;
import app.resource2.DrawableRes;
import app.resource2.ResourceIds;
import app.resource2.ViewIds;
import app.estate.CustomerPresenter;
import app.view2.HouseView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/openDoor/addId")
public final class AddIcActivity extends BaseMvpActivity<HouseView> implements HouseView, View.OnClickListener, TextWatcher {

    /**
     * Lazily created cache used by findView, keyed by boxed view id, so repeated lookups of the
     * same id skip findViewById.
     */
    public HashMap viewCache;
    /**
     * Set by createPresenter and used for loading, adding and editing records; calls on it before
     * createPresenter has run would hit null.
     */
    public CustomerPresenter presenter;
    /**
     * Read from the "isEidt" intent extra; when true, the screen loads an existing record and
     * submit edits it instead of adding one.
     */
    public boolean isEdit;
    /**
     * Record id from the "id" intent extra, 0 when absent; used to load the record and sent as
     * "id" on an edit.
     */
    public int recordId;
    /**
     * The three request codes (110, 120, 11) are distinct, so onActivityResult can tell the
     * building, unit and community picks apart.
     */
    public final int floorRequestCode = 110;
    public final int unitRequestCode = 120;
    public final int comRequestCode = 11;
    /**
     * Relation code kept in step with the radio group: 1 and 2 hide the date rows, 3 shows them
     * and makes both dates required; sent as "relCd" on submit.
     */
    public int relCd = 1;
    /**
     * "0" means no community chosen yet; onClick refuses to open the building or unit pickers
     * while it is "0".
     */
    public String comId = "0";
    /**
     * Lower bound and default date for the end-date picker; initView sets it, and each start-date
     * pick overwrites it.
     */
    public Calendar startCalendar = Calendar.getInstance();
    /**
     * Upper bound for both date pickers, set once in initView to December 31 (Calendar month 11)
     * of the year from getLongDuration.
     */
    public final Calendar endCalendar = Calendar.getInstance();

    static {
        new Companion(null);
    }

    /**
     * Creates the presenter with this activity as its view and keeps a typed reference in the
     * presenter field, so later calls can reach CustomerPresenter methods directly.
     */
    @Override
    public BasePresenter<HouseView> createPresenter() {
        CustomerPresenter customerPresenter = new CustomerPresenter(this);
        this.presenter = customerPresenter;
        return customerPresenter;
    }

    @Override
    public int getLayoutId() {
        return CustomerLayoutRes.activity_add_ic;
    }

    /**
     * Registers this activity with EventBus so getComMsg gets community events; onDestroy
     * unregisters it. This also reads the mode extras before the form is set up.
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        this.isEdit = getIntent().getBooleanExtra("isEidt", false);
        this.recordId = getIntent().getIntExtra("id", 0);
        setTitleText("门禁卡录入");
        setBackVisible(true);
        CheckBox checkBox = (CheckBox) findView(ViewIds.tvDoctrine);
        CharSequence text = checkBox.getText();
        SpannableString spannableString = new SpannableString(text.toString());
        // Makes part of the agreement checkbox label a link that opens the terms page in the
        // in-app web view.
        spannableString.setSpan(new ClickableSpan() {
            @Override // android.text.style.ClickableSpan
            public void onClick(View view) {
                ARouter.getInstance().build("/baseWeb/webView").withString("webUrl", AppUrls.Companion.getPropertyTermsUrl()).withString("title", "物业法条").navigation(AddIcActivity.this);
            }

            @Override // android.text.style.CharacterStyle
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(getResources().getColor(ColorRes.selecteColor));
                textPaint.setUnderlineText(false);
            }
        }, 5, 11, 33);
        CheckBox tvDoctrine = (CheckBox) findView(ViewIds.tvDoctrine);
        // Without LinkMovementMethod, taps on the ClickableSpan would not reach its onClick.
        tvDoctrine.setMovementMethod(LinkMovementMethod.getInstance());
        CheckBox checkBoxtvDoctrine = (CheckBox) findView(ViewIds.tvDoctrine);
        checkBoxtvDoctrine.setText(spannableString);
        // Hides the date rows for the default relation 1 and sets the first enabled state of the
        // button from the empty form.
        setListeners();
        updateRoleViews(false);
        updateSubmitState();
    }

    /**
     * Wires every input so that each change ends in updateSubmitState; selection rows and the
     * button go through this activity's onClick.
     */
    public final void setListeners() {

        ConstraintLayout conVillage = (ConstraintLayout) findView(ViewIds.conVillage);
        conVillage.setOnClickListener(this);

        ConstraintLayout conVillageNum = (ConstraintLayout) findView(ViewIds.conVillageNum);
        conVillageNum.setOnClickListener(this);

        ConstraintLayout conVillageUnit = (ConstraintLayout) findView(ViewIds.conVillageUnit);
        conVillageUnit.setOnClickListener(this);

        ConstraintLayout conStartTime = (ConstraintLayout) findView(ViewIds.conStartTime);
        conStartTime.setOnClickListener(this);

        ConstraintLayout conEndTime = (ConstraintLayout) findView(ViewIds.conEndTime);
        conEndTime.setOnClickListener(this);

        Button btSubmit = (Button) findView(ViewIds.btSubmit);
        btSubmit.setOnClickListener(this);
        ((RadioGroup) findView(ViewIds.radioId)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override // android.widget.RadioGroup.OnCheckedChangeListener
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == ViewIds.radioOwner) {
                    relCd = 1;
                    updateRoleViews(false);
                } else if (i == ViewIds.radioOwnerFamily) {
                    relCd = 2;
                    updateRoleViews(false);
                } else if (i == ViewIds.radioTenant) {
                    relCd = 3;
                    updateRoleViews(true);
                }
                updateSubmitState();
            }
        });
        ((CheckBox) findView(ViewIds.tvDoctrine)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                if (z) {
                    AddIcActivity activity = AddIcActivity.this;
                    CheckBox tvDoctrine = (CheckBox) findView(ViewIds.tvDoctrine);
                    CommonUtilsKt.setCheckBoxDrawable(activity, tvDoctrine, ResourceIds.img_select_xieyi);
                } else {
                    AddIcActivity activity = AddIcActivity.this;
                    CheckBox tvDoctrine = (CheckBox) findView(ViewIds.tvDoctrine);
                    CommonUtilsKt.setCheckBoxDrawable(activity, tvDoctrine, ResourceIds.img_no_select_xieyi);
                }
                updateSubmitState();
            }
        });
        // Only these three edit fields report text changes; the other fields are TextViews, so
        // code that sets them calls updateSubmitState itself.
        EditText editName = (EditText) findView(ViewIds.editName);
        editName.addTextChangedListener(this);
        EditText editPhone = (EditText) findView(ViewIds.editPhone);
        editPhone.addTextChangedListener(this);
        EditText tvHousNum = (EditText) findView(ViewIds.tvHousNum);
        tvHousNum.addTextChangedListener(this);
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * Sets both calendars first, so the pickers have bounds; January 1 uses Calendar month 0. In
     * edit mode it then sets the button text, shows loading and asks the presenter to load the
     * record, whose result comes to showHouseDetail. This relies on initData having read isEdit
     * already.
     */
    @Override
    public void initView() {
        this.startCalendar.set(CommonUtilsKt.getShortDuration(), 0, 1);
        this.endCalendar.set(CommonUtilsKt.getLongDuration(), 11, 31);
        if (this.isEdit) {
            Button btSubmit = (Button) findView(ViewIds.btSubmit);
            btSubmit.setText("更新");
            showLoading("加载中...");
            CustomerPresenter customerPresenter = this.presenter;
            customerPresenter.loadHouse(this.recordId);
        }
    }

    @Override
    public void showUploadedImage(UploadImgEntity uploadImgEntity) {
    }

    @Override
    public void showUploadedUrl(String str) {
    }

    /**
     * Success path after add or edit: makes the button usable again, closes the loading dialog,
     * shows a toast for the mode and closes the screen.
     */
    @Override
    public void hideProgress() {
        Button btSubmit = (Button) findView(ViewIds.btSubmit);
        CommonUtilsKt.setCanClick(btSubmit, true);
        dismissLoading();
        String str = this.isEdit ? "更新成功" : "录入成功";
        ToastUtils.showShort(str, new Object[0]);
        finish();
    }

    /**
     * Failure path: makes the button usable again so the user can retry, and shows the message;
     * the form stays as it is.
     */
    @Override
    public void showError(String str) {
        Button btSubmit = (Button) findView(ViewIds.btSubmit);
        CommonUtilsKt.setCanClick(btSubmit, true);
        dismissLoading();
        ToastUtils.showShort(str, new Object[0]);
    }

    /**
     * Callback for the record loaded in initView; fillHouseInfo ignores a null entity and leaves
     * the form empty.
     */
    @Override
    public void showHouseDetail(UserHouseEntity userHouseEntity) {
        dismissLoading();
        fillHouseInfo(userHouseEntity);
    }

    @Override
    public void showLocation(String str) {
        dismissLoading();
        ToastUtils.showShort(str, new Object[0]);
    }

    /**
     * The name and phone rows show only when the stored user's isAuth is not 1; with no stored
     * user their visibility is not changed. The parameter controls only the start and end date
     * rows and their companion views.
     */
    public final void updateRoleViews(boolean z) {

        UserInfoEntity userInfo = AppPrefs.Companion.getInstance().getUserInfo();
        if (userInfo != null) {
            ConstraintLayout conUName = (ConstraintLayout) findView(ViewIds.conUName);
            conUName.setVisibility(userInfo.isAuth() != 1 ? View.VISIBLE : View.GONE);
            View lin44 = findView(ViewIds.lin44);
            lin44.setVisibility(userInfo.isAuth() != 1 ? View.VISIBLE : View.GONE);
            ConstraintLayout conUPhone = (ConstraintLayout) findView(ViewIds.conUPhone);
            conUPhone.setVisibility(userInfo.isAuth() != 1 ? View.VISIBLE : View.GONE);
            View lin444 = findView(ViewIds.lin444);
            lin444.setVisibility(userInfo.isAuth() != 1 ? View.VISIBLE : View.GONE);
        }
        ConstraintLayout conStartTime = (ConstraintLayout) findView(ViewIds.conStartTime);
        conStartTime.setVisibility(z ? View.VISIBLE : View.GONE);
        View lin5 = findView(ViewIds.lin5);
        lin5.setVisibility(z ? View.VISIBLE : View.GONE);
        ConstraintLayout conEndTime = (ConstraintLayout) findView(ViewIds.conEndTime);
        conEndTime.setVisibility(z ? View.VISIBLE : View.GONE);
        View lin6 = findView(ViewIds.lin6);
        lin6.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the form and decides whether the button can be clicked and which background it shows.
     * The unit field is not checked in any branch, so it is optional. The length and format rules
     * for name and phone are applied later, in onClick.
     */
    public final void updateSubmitState() {
        TextView tvVillName = (TextView) findView(ViewIds.tvVillName);
        boolean z = tvVillName.getText().toString().length() > 0;
        TextView tvVillNumber = (TextView) findView(ViewIds.tvVillNumber);
        boolean z2 = tvVillNumber.getText().toString().length() > 0;
        EditText tvHousNum = (EditText) findView(ViewIds.tvHousNum);
        boolean z3 = tvHousNum.getText().toString().length() > 0;
        TextView tvStartTime = (TextView) findView(ViewIds.tvStartTime);
        boolean z4 = tvStartTime.getText().toString().length() > 0;
        TextView tvEndTime = (TextView) findView(ViewIds.tvEndTime);
        boolean z5 = tvEndTime.getText().toString().length() > 0;
        EditText editName = (EditText) findView(ViewIds.editName);
        boolean z6 = editName.getText().toString().length() > 0;
        EditText editPhone = (EditText) findView(ViewIds.editPhone);
        boolean z7 = editPhone.getText().toString().length() > 0;
        CheckBox tvDoctrine = (CheckBox) findView(ViewIds.tvDoctrine);
        boolean isChecked = tvDoctrine.isChecked();
        // Relation 3 branch: needs both dates, and also needs name and phone when the user is not
        // authenticated.
        if (this.relCd == 3) {
            LogUtils.instance.logInfo("租户", "villageName=" + z + "--name=" + z6 + "--phone=" + z7 + "--villageNum=" + z2 + "--startTime=" + z4 + "--endTime=" + z5 + "--housNum=" + z3 + "--isDoctrine=" + isChecked);
            // With no stored user info, the method returns without touching the button, so its
            // earlier state stays.
            UserInfoEntity userInfo = AppPrefs.Companion.getInstance().getUserInfo();
            if (userInfo != null) {
                if (userInfo.isAuth() == 1) {
                    // An authenticated user entered no name or phone, so those two are left out of
                    // the check.
                    boolean z8 = z && z2 && z3 && z4 && z5 && isChecked;
                    Button btSubmit = (Button) findView(ViewIds.btSubmit);
                    btSubmit.setClickable(z8);
                    if (z8) {
                        Button btSubmit2 = (Button) findView(ViewIds.btSubmit);
                        btSubmit2.setBackgroundResource(DrawableRes.shape_agree_bg);
                        return;
                    }
                    Button btSubmit3 = (Button) findView(ViewIds.btSubmit);
                    btSubmit3.setBackgroundResource(DrawableRes.shape_agree_bg2);
                    return;
                }


                // For an unauthenticated user, both name and phone must also be non-empty. For
                // example, if every field is filled but the phone is empty, the button is made
                // unclickable and gets the shape_agree_bg2 background.
                boolean z9 = z && z2 && z3 && z6 && z7 && z4 && z5 && isChecked;
                Button btSubmit4 = (Button) findView(ViewIds.btSubmit);
                btSubmit4.setClickable(z9);
                if (z9) {
                    Button btSubmit5 = (Button) findView(ViewIds.btSubmit);
                    btSubmit5.setBackgroundResource(DrawableRes.shape_agree_bg);
                    return;
                }
                Button btSubmit6 = (Button) findView(ViewIds.btSubmit);
                btSubmit6.setBackgroundResource(DrawableRes.shape_agree_bg2);
                return;
            }
            return;
        }
        LogUtils.instance.logInfo("非租户", "villageName=" + z + "--villageNum=" + z2 + "--housNum=" + z3 + "--isDoctrine=" + isChecked);
        // For relations 1 and 2, only community, building, house number and the checkbox count;
        // name, phone and dates are ignored.
        boolean z10 = z && z2 && z3 && isChecked;
        Button btSubmit7 = (Button) findView(ViewIds.btSubmit);
        btSubmit7.setClickable(z10);
        if (z10) {
            Button btSubmit8 = (Button) findView(ViewIds.btSubmit);
            btSubmit8.setBackgroundResource(DrawableRes.shape_agree_bg);
            return;
        }
        Button btSubmit9 = (Button) findView(ViewIds.btSubmit);
        btSubmit9.setBackgroundResource(DrawableRes.shape_agree_bg2);
    }

    /**
     * Fills the form from a loaded record; a null entity leaves everything unchanged.
     */
    public final void fillHouseInfo(UserHouseEntity userHouseEntity) {
        if (userHouseEntity != null) {
            String relCdText = userHouseEntity.getRelCd();
            // A relation code that is not a number makes Integer.parseInt throw
            // NumberFormatException here.
            Integer num = relCdText != null ? Integer.valueOf(Integer.parseInt(relCdText)) : null;
            // a missing relation code keeps the current value
            if (num != null) {
                this.relCd = num;
            }
            // Sets comId, so the building and unit pickers open at once in edit mode without a new
            // community pick.
            this.comId = String.valueOf(userHouseEntity.getComId());
            UserInfoEntity userInfo = AppPrefs.Companion.getInstance().getUserInfo();
            if (userInfo != null) {
                if (userInfo.isAuth() != 1) {
                    ConstraintLayout conUName = (ConstraintLayout) findView(ViewIds.conUName);
                    conUName.setVisibility(View.VISIBLE);
                    ConstraintLayout conUPhone = (ConstraintLayout) findView(ViewIds.conUPhone);
                    conUPhone.setVisibility(View.VISIBLE);
                    if (userHouseEntity.getRealName().length() > 0) {
                        EditText editName = (EditText) findView(ViewIds.editName);
                        editName.setText(userHouseEntity.getRealName());
                    }
                    if (userHouseEntity.getPhone().length() > 0) {
                        EditText editPhone = (EditText) findView(ViewIds.editPhone);
                        editPhone.setText(userHouseEntity.getPhone());
                    }
                } else {
                    ConstraintLayout conUName2 = (ConstraintLayout) findView(ViewIds.conUName);
                    conUName2.setVisibility(View.GONE);
                    ConstraintLayout conUPhone2 = (ConstraintLayout) findView(ViewIds.conUPhone);
                    conUPhone2.setVisibility(View.GONE);
                }
            }
            // check() fires the radio listener when the selection changes, which sets relCd, shows
            // the date rows and refreshes the button. Dates are filled only for relation "3"; any
            // other or missing code checks no radio button.
            switch (relCdText != null ? relCdText : "") {
                case "1":
                    ((RadioGroup) findView(ViewIds.radioId)).check(ViewIds.radioOwner);
                    break;
                case "2":
                    ((RadioGroup) findView(ViewIds.radioId)).check(ViewIds.radioOwnerFamily);
                    break;
                case "3":
                    ((RadioGroup) findView(ViewIds.radioId)).check(ViewIds.radioTenant);
                    if (userHouseEntity.getStartTime() != null && userHouseEntity.getStartTime().length() > 0) {
                        TextView tvStartTime = (TextView) findView(ViewIds.tvStartTime);
                        tvStartTime.setText(userHouseEntity.getStartTime());
                    }
                    if (userHouseEntity.getEndTime() != null && userHouseEntity.getEndTime().length() > 0) {
                        TextView tvEndTime = (TextView) findView(ViewIds.tvEndTime);
                        tvEndTime.setText(userHouseEntity.getEndTime());
                    }
                    break;
                default:
                    break;
            }
            // tvHousNum is filled last; its text watcher runs updateSubmitState once every other
            // field already holds the loaded values.
            TextView tvVillName = (TextView) findView(ViewIds.tvVillName);
            tvVillName.setText(userHouseEntity.getCommunityName());
            TextView tvVillNumber = (TextView) findView(ViewIds.tvVillNumber);
            tvVillNumber.setText(userHouseEntity.getBuildingNum());
            TextView tvVillUnit = (TextView) findView(ViewIds.tvVillUnit);
            tvVillUnit.setText(String.valueOf(userHouseEntity.getUnitNum()));
            EditText tvHousNum = (EditText) findView(ViewIds.tvHousNum);
            tvHousNum.setText(userHouseEntity.getHouseNum());
        }
    }

    /**
     * Sends each click by view id; a null view gives a null id and matches no branch.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Integer id = view != null ? view.getId() : null;
        int i = ViewIds.conVillage;
        if (id != null && id.intValue() == i) {
            ARouter.getInstance().build("/home/selectCom").navigation(this, this.comRequestCode);
            return;
        }
        int i2 = ViewIds.conVillageNum;
        if (id != null && id.intValue() == i2) {
            // Building selection needs a community first; the picker gets the comId and a type
            // value and answers with floorRequestCode.
            if ("0".equals(this.comId)) {
                ToastUtils.showShort("请先选择小区", new Object[0]);
                return;
            } else {
                ARouter.getInstance().build("/openDoor/comInfo").withString("type", "楼号").withString("comId", this.comId).navigation(this, this.floorRequestCode);
                return;
            }
        }
        int i3 = ViewIds.conVillageUnit;
        if (id != null && id.intValue() == i3) {
            if ("0".equals(this.comId)) {
                ToastUtils.showShort("请先选择小区", new Object[0]);
                return;
            }
            // Unit selection needs both a community and a building; the chosen building is passed
            // as "floorName" so the picker lists that building's units.
            TextView tvVillNumber = (TextView) findView(ViewIds.tvVillNumber);
            CharSequence charSequence = tvVillNumber.getText().toString();
            if (charSequence == null || charSequence.length() == 0) {
                ToastUtils.showShort("请先选择楼号", new Object[0]);
                return;
            }
            Postcard build = ARouter.getInstance().build("/openDoor/comInfo").withString("type", "单元").withString("comId", this.comId);
            TextView tvVillNumber2 = (TextView) findView(ViewIds.tvVillNumber);
            build.withString("floorName", tvVillNumber2.getText().toString()).navigation(this, this.unitRequestCode);
            return;
        }
        // Start-date picker: year, month and day only; the range runs from January 1 of the
        // getShortDuration year up to endCalendar, and it opens on today's date.
        int i4 = ViewIds.conStartTime;
        if (id != null && id.intValue() == i4) {
            // holds the shown picker so the selection callback can dismiss it
            final TimePickerView[] pickerRef = new TimePickerView[1];
            pickerRef[0] = null;
            TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public final void onTimeSelect(Date date, View view2) {
                    TimePickerView pickerView = pickerRef[0];
                    if (pickerView != null) {
                        pickerView.dismiss();
                    }
                    // Formats the choice and splits it back into numbers. The month part is
                    // lowered by one for Calendar; for example, month "03" becomes 2.
                    String format = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    List<String> parts = StringsKt.split(format, new String[]{"-"}, false, 0);
                    getStartCalendar(AddIcActivity.this).set(Integer.parseInt((String) parts.get(0)), Integer.parseInt((String) parts.get(1)) - 1, Integer.parseInt((String) parts.get(2)));
                    TextView tvStartTime = (TextView) findView(ViewIds.tvStartTime);
                    tvStartTime.setText(((String) parts.get(0)) + "-" + ((String) parts.get(1)) + "-" + ((String) parts.get(2)));
                    TextView tvEndTime = (TextView) findView(ViewIds.tvEndTime);
                    // Clears any end date, so it must be chosen again against the new start; for
                    // relation 3 this turns the button off until then.
                    tvEndTime.setText("");
                    updateSubmitState();
                }
            });
            timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
            timePickerBuilder.setCancelText("取消");
            timePickerBuilder.setCancelColor(ColorRes.contentColor);
            timePickerBuilder.setSubmitText("确定");
            timePickerBuilder.setSubmitColor(ColorRes.selecteColor);
            timePickerBuilder.setTitleText("选择时间");
            timePickerBuilder.isCyclic(false);
            Calendar todayCalendar = CommonUtilsKt.getTodayCalendar();
            timePickerBuilder.setDate(todayCalendar);
            timePickerBuilder.setLabel("年", "月", "日", "时", "分", "秒");
            timePickerBuilder.isCenterLabel(true);
            // A fresh calendar is used for the lower bound, so startCalendar, the end picker's
            // bound, is not changed just by opening this picker.
            Calendar startMinCalendar = Calendar.getInstance();
            startMinCalendar.set(CommonUtilsKt.getShortDuration(), 0, 1);
            timePickerBuilder.setRangDate(startMinCalendar, this.endCalendar);
            TimePickerView startPicker = timePickerBuilder.build();
            pickerRef[0] = startPicker;
            startPicker.show();
            return;
        }
        int i5 = ViewIds.conEndTime;
        // End-date picker: refused until a start date is shown. Its range and first date come from
        // startCalendar, so the end can't be before the picked start.
        if (id != null && id.intValue() == i5) {
            TextView tvStartTime = (TextView) findView(ViewIds.tvStartTime);
            CharSequence charSequence2 = tvStartTime.getText().toString();
            if (charSequence2 == null || charSequence2.length() == 0) {
                ToastUtils.showShort("请先选择开始时间", new Object[0]);
                return;
            }
            // holds the shown picker so the selection callback can dismiss it
            final TimePickerView[] pickerRef2 = new TimePickerView[1];
            pickerRef2[0] = null;
            TimePickerBuilder timePickerBuilder2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public final void onTimeSelect(Date date, View view2) {
                    TimePickerView pickerView = pickerRef2[0];
                    if (pickerView != null) {
                        pickerView.dismiss();
                    }
                    String format = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    TextView tvEndTime2 = (TextView) findView(ViewIds.tvEndTime);
                    tvEndTime2.setText(format);
                    updateSubmitState();
                }
            });
            timePickerBuilder2.setType(new boolean[]{true, true, true, false, false, false});
            timePickerBuilder2.setCancelText("取消");
            timePickerBuilder2.setCancelColor(ColorRes.contentColor);
            timePickerBuilder2.setSubmitText("确定");
            timePickerBuilder2.setSubmitColor(ColorRes.selecteColor);
            timePickerBuilder2.setTitleText("选择时间");
            timePickerBuilder2.isCyclic(false);
            // In edit mode, a start date loaded by fillHouseInfo does not change startCalendar, so
            // until a start is picked here the lower bound is the value initView set.
            timePickerBuilder2.setDate(this.startCalendar);
            timePickerBuilder2.setLabel("年", "月", "日", "时", "分", "秒");
            timePickerBuilder2.isCenterLabel(true);
            timePickerBuilder2.setRangDate(this.startCalendar, this.endCalendar);
            TimePickerView endPicker = timePickerBuilder2.build();
            pickerRef2[0] = endPicker;
            endPicker.show();
            return;
        }
        int i6 = ViewIds.btSubmit;
        // Builds the request map; with no stored user info, the click does nothing.
        if (id != null && id.intValue() == i6) {
            UserInfoEntity userInfo = AppPrefs.Companion.getInstance().getUserInfo();
            if (userInfo != null) {
                HashMap<String, String> hashMap = new HashMap<>();
                TextView tvVillNumber3 = (TextView) findView(ViewIds.tvVillNumber);
                hashMap.put("buildingNum", tvVillNumber3.getText().toString());
                hashMap.put("comId", this.comId);
                hashMap.put("customerId", String.valueOf(userInfo.getCustomerId()));
                EditText tvHousNum = (EditText) findView(ViewIds.tvHousNum);
                hashMap.put("houseNum", tvHousNum.getText().toString());
                hashMap.put("relCd", String.valueOf(this.relCd));

                // unitNum is sent only when a unit was chosen; otherwise the key is left out.
                TextView tvVillUnit2 = (TextView) findView(ViewIds.tvVillUnit);
                if (tvVillUnit2.getText().toString().length() > 0) {
                    TextView tvVillUnit = (TextView) findView(ViewIds.tvVillUnit);
                    hashMap.put("unitNum", tvVillUnit.getText().toString());
                }
                // Dates are sent only for relation 3, as the yyyy-MM-dd text the pickers wrote.
                if (this.relCd == 3) {
                    TextView tvStartTime2 = (TextView) findView(ViewIds.tvStartTime);
                    hashMap.put("startTime", tvStartTime2.getText().toString());
                    TextView tvEndTime2 = (TextView) findView(ViewIds.tvEndTime);
                    hashMap.put("endTime", tvEndTime2.getText().toString());
                }
                // Name and phone are checked and sent only for unauthenticated users: a name
                // shorter than 2 characters or a phone that is not exactly 11 characters shows a
                // toast and stops, with the button still usable.
                if (userInfo.isAuth() != 1) {
                    EditText editName = (EditText) findView(ViewIds.editName);
                    if (editName.getText().toString().length() < 2) {
                        ToastUtils.showShort("请输入正确的姓名", new Object[0]);
                        return;
                    }
                    EditText editPhone = (EditText) findView(ViewIds.editPhone);
                    if (editPhone.getText().toString().length() != 11) {
                        ToastUtils.showShort("请输入正确的手机号", new Object[0]);
                        return;
                    }
                    EditText editPhone2 = (EditText) findView(ViewIds.editPhone);
                    hashMap.put("phone", editPhone2.getText().toString());
                    EditText editName2 = (EditText) findView(ViewIds.editName);
                    hashMap.put("realName", editName2.getText().toString());
                }
                // The button is turned off only after all checks pass; hideProgress or showError
                // turns it back on.
                Button btSubmit = (Button) findView(ViewIds.btSubmit);
                CommonUtilsKt.setCanClick(btSubmit, false);
                // Edit mode adds the record id and calls editCustomer; otherwise the same map goes
                // to addCustomer.
                if (this.isEdit) {
                    hashMap.put("id", String.valueOf(this.recordId));
                    showLoading("更新中...");
                    CustomerPresenter customerPresenter = this.presenter;
                    customerPresenter.editCustomer(hashMap);
                    return;
                }
                showLoading("录入中...");
                CustomerPresenter customerPresenter2 = this.presenter;
                customerPresenter2.addCustomer(hashMap);
            }
        }
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Every keystroke in name, phone or house number checks the button again; the other two
     * TextWatcher methods do nothing.
     */
    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        updateSubmitState();
    }

    /**
     * Community choice sent through EventBus, handled on the main thread because it touches views.
     * It applies only when isForced is true, and then takes comId from getVersion and the name
     * from getContent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void getComMsg(UpdateState updateEntity) {
        // A new community clears building, unit and house number, so they can't belong to the
        // previous community.
        if (updateEntity.isForced()) {
            this.comId = updateEntity.getVersion();
            TextView tvVillName = (TextView) findView(ViewIds.tvVillName);
            tvVillName.setText(updateEntity.getContent());
            TextView tvVillNumber = (TextView) findView(ViewIds.tvVillNumber);
            tvVillNumber.setText("");
            TextView tvVillUnit = (TextView) findView(ViewIds.tvVillUnit);
            tvVillUnit.setText("");
            EditText tvHousNum = (EditText) findView(ViewIds.tvHousNum);
            tvHousNum.setText("");
            updateSubmitState();
        }
    }

    /**
     * Handles results from the three pickers. resultCode -1 is Activity.RESULT_OK, so a cancelled
     * pick changes nothing.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == this.comRequestCode && i2 == -1) {
            String stringExtra = intent != null ? intent.getStringExtra("comName") : null;
            // String.valueOf turns a missing comId extra into the text "null", which is not "0",
            // so the building picker is no longer blocked.
            this.comId = String.valueOf(intent != null ? intent.getStringExtra("comId") : null);
            TextView tvVillName = (TextView) findView(ViewIds.tvVillName);
            tvVillName.setText(stringExtra);
            TextView tvVillNumber = (TextView) findView(ViewIds.tvVillNumber);
            tvVillNumber.setText("");
            TextView tvVillUnit = (TextView) findView(ViewIds.tvVillUnit);
            tvVillUnit.setText("");
            EditText tvHousNum = (EditText) findView(ViewIds.tvHousNum);
            tvHousNum.setText("");
            updateSubmitState();
        } else if (i == this.floorRequestCode && i2 == -1) {
            TextView tvVillNumber = (TextView) findView(ViewIds.tvVillNumber);
            tvVillNumber.setText(intent != null ? intent.getStringExtra("floor") : null);
            TextView tvVillUnit = (TextView) findView(ViewIds.tvVillUnit);
            tvVillUnit.setText("");
            EditText tvHousNum = (EditText) findView(ViewIds.tvHousNum);
            tvHousNum.setText("");
            updateSubmitState();
        } else if (i == this.unitRequestCode && i2 == -1) {
            TextView tvVillUnit = (TextView) findView(ViewIds.tvVillUnit);
            tvVillUnit.setText(intent != null ? intent.getStringExtra("unit") : null);
            EditText tvHousNum = (EditText) findView(ViewIds.tvHousNum);
            tvHousNum.setText("");
            updateSubmitState();
        }
    }


    /**
     * Unregisters the subscription made in initData, so events stop reaching a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus eventBus = EventBus.getDefault();
        eventBus.unregister(this);
    }

    /**
     * Holds no state or members beyond its constructors; the static initializer builds one
     * instance and drops it.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Looks up views through viewCache; the int id is boxed as the key, so put and get match on
     * its value.
     */
    @Override
    public View findView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null result is stored but reads back as null, so an id with no view is looked up again
        // on each call.
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    public AddIcActivity() {
        super();
    }

    /**
     * Static reader used by the start picker callback to update startCalendar on the activity it
     * is given.
     */
    public static final Calendar getStartCalendar(AddIcActivity addIcActivity) {
        return addIcActivity.startCalendar;
    }

    /**
     * Static forwarders: each applies to the given activity the same field write or instance
     * method of the same name.
     */
    public static final void setRelCd(AddIcActivity addIcActivity, int i) {
        addIcActivity.relCd = i;
    }

    public static final void updateRoleViews(AddIcActivity addIcActivity, boolean z) {
        addIcActivity.updateRoleViews(z);
    }

    public static final void updateSubmitState(AddIcActivity addIcActivity) {
        addIcActivity.updateSubmitState();
    }
}
