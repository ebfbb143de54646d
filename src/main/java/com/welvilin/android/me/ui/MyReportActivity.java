/*
 * Runs the screen for filing a new repair request. The user picks a service type, an appointment
 * day and time slot from an overlay list, writes a description of at least five characters, and
 * can attach up to three photos through the Matisse picker. Each photo is uploaded through
 * LicensePresenter, and the URL and key it returns are appended in step to the imageUrls and
 * imageKeys lists. The tvWorkTime label both shows and stores the chosen appointment: confirming
 * the overlay writes a day prefix, a space and a slot into it; cancelling parses it back to
 * restore the radio and slot; submitting parses it again to build the form. initData must build
 * both adapters before bindListeners runs, because the item and delete listeners are attached only
 * to adapters that already exist.
 */
package com.welvilin.android.me.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;
import com.welvilin.android.commonmodule.entity.UserInfoEntity;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.OnItemClickListener;
import app.mvp.base.BasePresenter;
import app.base.ui.BaseMvpActivity;
import app.base.util.AppPrefs;
import app.base.util.CommonUtilsKt;
import app.base.util.ImageLoaderImpl;
import app.base.util.ImageUtils;
import app.base.util.LogUtils;
import app.base.util.ServiceActions;
import app.res3.ColorRes;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import app.client.android.profile.StringIds;
import app.ui.adapter.ImageGridAdapter;
import app.ui.adapter.TimeSelectAdapter;
import app.presenter.LicensePresenter;
import app.view.AvatarView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Implements AvatarView so the presenter can report upload and submit results back through
 * showImage, showImageError, showImageUrl and hideAvatarProgress. The activity is also the single
 * click listener for several views, and onClick tells them apart by view id.
 */
public final class MyReportActivity extends BaseMvpActivity<AvatarView> implements AvatarView, View.OnClickListener {
    public static final Companion companion = new Companion(null);
    /**
     * Two request codes tell results apart in onActivityResult: this one for the Matisse image
     * picker and requestCodeHouse for the house list screen.
     */
    public final int requestCodeImage = 3333;
    public final int requestCodeHouse = 1234;
    /**
     * imageUrls and imageKeys are parallel lists: entry i of one belongs with entry i of the
     * other. showImage appends to both together, and a new pick clears both together. A "1" entry
     * is treated as the add-photo placeholder and is skipped when counting photos and joining
     * keys.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();
    public ArrayList<String> imageKeys = new ArrayList<>();
    public ImageGridAdapter imageAdapter;
    public TimeSelectAdapter timeAdapter;
    /**
     * Holds "0", "1" or "2" for today, tomorrow or the day after. The groupTime listener sets it;
     * it is sent as "day" and chooses the label prefix when the picker is confirmed.
     */
    public String dayType = "0";
    /**
     * The radio listener overwrites this with localized resource strings. At submit, its position
     * in CommonUtilsKt.getRepairTypes() is sent as "type", so it must match an entry of that list.
     */
    public String serviceType = "其他";
    public UserInfoEntity userInfo;
    /**
     * Typed reference set in createPresenter, so that uploadLicense and submitForm can be called
     * without casting the base presenter.
     */
    public LicensePresenter mPresenter;
    /**
     * Maps a view id to the looked-up View; it is filled lazily by findView.
     */
    public HashMap viewCache;

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Opens the screen with no extras and no request code.
         */
        public final void start(Context context) {
            Intent intent = new Intent(context, MyReportActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Keeps the LicensePresenter in mPresenter as well as returning it, because the upload and
     * submit calls need the concrete type.
     */
    @Override
    public BasePresenter<AvatarView> createPresenter() {
        this.mPresenter = new LicensePresenter(this);
        return this.mPresenter;
    }

    @Override
    public int getLayoutId() {
        // Changes how the window reacts to the soft keyboard as a side effect before the layout id
        // is returned.
        getWindow().setSoftInputMode(32);
        return LayoutIds.activity_report;
    }

    /**
     * Setup order matters: loadUserInfo fills the header, both adapters are created, and only then
     * does bindListeners run, since it attaches item and delete listeners only when the adapters
     * are non-null. The placeholder texts and counters are set last.
     */
    @Override
    @SuppressLint({"SetTextI18n"})
    public void initData() {
        setTitleText("新增报修");
        setBackVisible(true);
        loadUserInfo();

        // === 图片上传列表初始化 ===
        ArrayList<String> images = new ArrayList<>();
        // The grid starts with a single "1" entry, the placeholder that the adapter shows as the
        // add-photo cell.
        images.add("1");
        this.imageAdapter = new ImageGridAdapter(this, images);
        getMContext();
        Context context2 = this;
        // Three columns, so the three photos allowed by the picker fit in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context2, 3);
        RecyclerView recyImg = (RecyclerView) findView(ViewIds.recyImg);
        recyImg.setLayoutManager(gridLayoutManager);
        RecyclerView recyImg2 = (RecyclerView) findView(ViewIds.recyImg);
        recyImg2.setAdapter(this.imageAdapter);

        // === 时间选择列表初始化 ===
        ArrayList<String> times = new ArrayList<>();
        // Today's slots start with the two-hour visit option; the tomorrow and day-after lists in
        // the groupTime listener leave it out. This list must stay in the same order as those
        // rebuilt lists and the ones used to restore the selection in onClick.
        times.add("2小时上门");
        times.add("9:00-11:00");
        times.add("11:00-13:00");
        times.add("13:00-15:00");
        times.add("15:00-17:00");
        times.add("17:00-19:00");
        this.timeAdapter = new TimeSelectAdapter(context2, times);
        LinearLayoutManager linearM = new LinearLayoutManager(context2);
        linearM.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView recyTimer = (RecyclerView) findView(ViewIds.recyTimer);
        recyTimer.setLayoutManager(linearM);
        RecyclerView recyTimer2 = (RecyclerView) findView(ViewIds.recyTimer);
        recyTimer2.setAdapter(this.timeAdapter);

        // === 事件绑定 ===
        bindListeners();

        // === 页面初始文案与提示 ===
        TextView tvWorkTime = (TextView) findView(ViewIds.tvWorkTime);
        // This placeholder also marks "no appointment chosen". Submit rejects the form while the
        // label still equals it, and because it contains no space, reopening the picker matches no
        // day prefix and falls back to today with the first slot.
        tvWorkTime.setText("期待上门时间");
        ((TextView) findView(ViewIds.tvWorkTime)).setTextColor(getResources().getColor(ColorRes.tvColor30));
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String string = getResources().getString(StringIds.input_problem_description);
        // The description counter starts at zero characters; onTextChanged updates it from then
        // on.
        String format = String.format(string, Arrays.copyOf(new Object[]{"0"}, 1));
        TextView tvQuestHint = (TextView) findView(ViewIds.tvQuestHint);
        tvQuestHint.setText(format);

        // === 上传图片计数提示 ===
        updatePhotoCount();
    }

    /**
     * Shows how many photos are uploaded, leaving out the placeholder. For example, imageUrls
     * ["1", a, b] has size 3 but shows 2, while [a] shows 1.
     */
    public final void updatePhotoCount() {
        int count = imageUrls.size();
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String template = getResources().getString(StringIds.add_photo_info);
        Object[] args = new Object[1];
        // "1" is the add-photo placeholder, not an uploaded photo
        args[0] = imageUrls.contains("1") ? String.valueOf(count - 1) : String.valueOf(count);
        String msg = String.format(template, Arrays.copyOf(args, args.length));
        TextView tvFour = (TextView) findView(ViewIds.tvFour);
        tvFour.setText(msg);
    }

    /**
     * Fills the reporter header from stored preferences. A stored community text (getStringThree)
     * shows the commit button and pre-fills tvComMsg, which submit later checks and sends as the
     * address. When that text is empty, the commit button is hidden.
     */
    public final void loadUserInfo() {
        // === 读取用户信息 ===
        this.userInfo = AppPrefs.Companion.builds().getUserInfo();
        String compStr = AppPrefs.Companion.builds().getStringThree();
        if (compStr != null && compStr.length() > 0) {
            Button btRealCommit = (Button) findView(ViewIds.btRealCommit);
            btRealCommit.setVisibility(View.VISIBLE);
            TextView tvComMsg = (TextView) findView(ViewIds.tvComMsg);
            tvComMsg.setText(compStr);
        } else {
            Button btRealCommit2 = (Button) findView(ViewIds.btRealCommit);
            btRealCommit2.setVisibility(View.GONE);
        }
        TextView tvIden = (TextView) findView(ViewIds.tvIden);
        String reIcd2 = AppPrefs.Companion.builds().getStringSeven();
        getMContext();
        Context context2 = this;
        // Shows the identity label from the stored relation code; the house-list result later
        // replaces it through the same helper.
        CommonUtilsKt.setIdentity(tvIden, reIcd2, context2);
        TextView tvName = (TextView) findView(ViewIds.tvName);
        UserInfoEntity userInfoEntity = this.userInfo;
        tvName.setText(userInfoEntity != null ? userInfoEntity.getRealName() : null);
        UserInfoEntity userInfoEntity2 = this.userInfo;
        // The phone is masked and shown only when userInfo has one; otherwise tvPhone keeps its
        // layout text.
        if ((userInfoEntity2 != null ? userInfoEntity2.getPhone() : null) != null) {
            TextView tvPhone = (TextView) findView(ViewIds.tvPhone);
            UserInfoEntity userInfoEntity3 = this.userInfo;
            String phoneStr = userInfoEntity3 != null ? userInfoEntity3.getPhone() : null;
            tvPhone.setText(CommonUtilsKt.maskPhone(phoneStr));
        }
    }

    /**
     * Wires every control on the screen. Clicks on the buttons, labels and overlay are routed to
     * onClick, while radio changes, list taps, photo deletes and text edits get their own
     * listeners that change the shared fields and adapters.
     */
    public final void bindListeners() {
        // === 【绑定事件】 ===
        ((Button) findView(ViewIds.btChangeCom)).setOnClickListener(this);
        ((TextView) findView(ViewIds.tvWorkTime)).setOnClickListener(this);
        ((RadioGroup) findView(ViewIds.radioService)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Maps the checked service radio to a localized type name. An id that matches none of
            // the four radios leaves serviceType unchanged.
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == ViewIds.radioOther) {
                    MyReportActivity activity = MyReportActivity.this;
                    String text = activity.getResources().getString(StringIds.other);
                    serviceType = text;
                } else if (checkedId == ViewIds.radioNetworkReport) {
                    MyReportActivity activity = MyReportActivity.this;
                    String text = activity.getResources().getString(StringIds.network_failure_report);
                    serviceType = text;
                } else if (checkedId == ViewIds.radioElevatorReport) {
                    MyReportActivity activity = MyReportActivity.this;
                    String text = activity.getResources().getString(StringIds.elevator_report);
                    serviceType = text;
                } else if (checkedId == ViewIds.radioTrashChange) {
                    MyReportActivity activity = MyReportActivity.this;
                    String text = activity.getResources().getString(StringIds.trash_change);
                    serviceType = text;
                }
            }
        });
        ((Button) findView(ViewIds.btRealCommit)).setOnClickListener(this);
        ((TextView) findView(ViewIds.tvBg)).setOnClickListener(this);
        ((TextView) findView(ViewIds.tvCancel)).setOnClickListener(this);
        ((TextView) findView(ViewIds.btConfirm)).setOnClickListener(this);
        // swallows taps so they don't reach the background behind the time list
        ((ConstraintLayout) findView(ViewIds.conTimeList)).setOnClickListener(v -> { });
        HeaderFooterAdapter headerFooterAdapter = this.imageAdapter;
        if (headerFooterAdapter != null) {
            headerFooterAdapter.setOnClickItemListener(new OnItemClickListener() {
                // Looks up the tapped cell through the RecyclerView's attached children and opens
                // the picker only when that cell's add-hint icon is visible, that is, when the
                // add-photo cell was tapped. Taps on photo cells do nothing here.
                @Override
                public void onItemClick(View v, int position) {
                    View childAt = ((RecyclerView) MyReportActivity.this.findView(ViewIds.recyImg)).getChildAt(position);
                    if (childAt != null) {
                        ImageView imgAddHint = (ImageView) childAt.findViewById(ViewIds.imgAddHint);
                        if (imgAddHint.getVisibility() == View.VISIBLE) {
                            CommonUtilsKt.requestStoragePermissions(MyReportActivity.this, new Function1<Boolean, Unit>() {
                                @Override
                                public Unit invoke(Boolean granted) {
                                    onResult(granted);
                                    return Unit.INSTANCE;
                                }

                                // Denied permission ends with a short toast asking the user to
                                // allow it. When granted, Matisse is set up for images only, with
                                // numbered selection, camera capture through the app's
                                // FileProvider authority, at most three picks and thumbnails at
                                // 0.85 scale; the result arrives in onActivityResult under
                                // requestCodeImage.
                                public final void onResult(boolean isOk) {
                                    if (!isOk) {
                                        ToastUtils.showShort("请先允许权限", new Object[0]);
                                        return;
                                    }
                                    SelectionCreator selectImg = Matisse.from(MyReportActivity.this).choose(MimeType.ofImage());
                                    selectImg.countable(true);
                                    selectImg.capture(true);
                                    CaptureStrategy captureConfig = new CaptureStrategy(true, ServiceActions.INSTANCE.getFileProviderAuthority());
                                    selectImg.captureStrategy(captureConfig);
                                    selectImg.maxSelectable(3);
                                    selectImg.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                    selectImg.thumbnailScale(0.85f);
                                    selectImg.imageEngine(new ImageLoaderImpl());
                                    selectImg.forResult(MyReportActivity.this.requestCodeImage);
                                }
                            });
                        }
                    }
                }
            });
        }
        ImageGridAdapter imageGridAdapter = this.imageAdapter;
        if (imageGridAdapter != null) {
            imageGridAdapter.setDeleteListener(new ImageGridAdapter.OnDeleteListener() {
                // Drops any "1" placeholder from imageUrls first, so that the index found lines up
                // with imageKeys. For example, urls [a, b, c] with keys [ka, kb, kc]: deleting b
                // finds index 1 and leaves [a, c] and [ka, kc]. The grid and the counter are then
                // refreshed.
                @Override
                public void onDelete(String str) {
                    if (imageUrls.contains("1")) {
                        imageUrls.remove("1");
                    }
                    int index = imageUrls.indexOf(str);
                    imageUrls.remove(str);
                    imageKeys.remove(index);
                    ImageGridAdapter imageAdapter = MyReportActivity.this.imageAdapter;
                    if (imageAdapter != null) {
                        imageAdapter.setImages(imageUrls.size(), imageUrls);
                    }
                    updatePhotoCount();
                }
            });
        }
        ((RadioGroup) findView(ViewIds.groupTime)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Switching the day rebuilds the slot list (only today includes the two-hour option),
            // resets the selection to the first slot and records dayType. The tvWorkTime label is
            // not touched here; only the confirm button writes it.
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                ArrayList<String> times;
                if (checkedId == ViewIds.radioToday) {
                    TimeSelectAdapter timeAdapter = MyReportActivity.this.timeAdapter;
                    if (timeAdapter != null) {
                        times = new ArrayList<>();
                        times.add("2小时上门");
                        times.add("9:00-11:00");
                        times.add("11:00-13:00");
                        times.add("13:00-15:00");
                        times.add("15:00-17:00");
                        times.add("17:00-19:00");
                        timeAdapter.setData(times);
                    }
                    TimeSelectAdapter timeAdapter2 = MyReportActivity.this.timeAdapter;
                    if (timeAdapter2 != null) {
                        timeAdapter2.setSelectPosition(0);
                    }
                    dayType = "0";
                } else if (checkedId == ViewIds.radioTomorrow) {
                    TimeSelectAdapter timeAdapter3 = MyReportActivity.this.timeAdapter;
                    if (timeAdapter3 != null) {
                        times = new ArrayList<>();
                        times.add("9:00-11:00");
                        times.add("11:00-13:00");
                        times.add("13:00-15:00");
                        times.add("15:00-17:00");
                        times.add("17:00-19:00");
                        timeAdapter3.setData(times);
                    }
                    TimeSelectAdapter timeAdapter4 = MyReportActivity.this.timeAdapter;
                    if (timeAdapter4 != null) {
                        timeAdapter4.setSelectPosition(0);
                    }
                    dayType = "1";
                } else if (checkedId == ViewIds.radioDayTomorrow) {
                    TimeSelectAdapter timeAdapter5 = MyReportActivity.this.timeAdapter;
                    if (timeAdapter5 != null) {
                        times = new ArrayList<>();
                        times.add("9:00-11:00");
                        times.add("11:00-13:00");
                        times.add("13:00-15:00");
                        times.add("15:00-17:00");
                        times.add("17:00-19:00");
                        timeAdapter5.setData(times);
                    }
                    TimeSelectAdapter timeAdapter6 = MyReportActivity.this.timeAdapter;
                    if (timeAdapter6 != null) {
                        timeAdapter6.setSelectPosition(0);
                    }
                    dayType = "2";
                }
            }
        });
        HeaderFooterAdapter headerFooterAdapter2 = this.timeAdapter;
        if (headerFooterAdapter2 != null) {
            headerFooterAdapter2.setOnClickItemListener(new OnItemClickListener() {
                // Tapping a slot only moves the highlighted selection; the choice takes effect
                // when the user confirms.
                @Override
                public void onItemClick(View view, int position) {
                    TimeSelectAdapter timeAdapter = MyReportActivity.this.timeAdapter;
                    if (timeAdapter != null) {
                        timeAdapter.setSelectPosition(position);
                    }
                }
            });
        }
        ((EditText) findView(ViewIds.editQuest)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int textLength, int after) {
            }

            // Recomputes the counter from the whole text on every change. For example, typing a
            // four-character description shows 4. A null sequence leaves the hint as it is.
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int textLength) {
                if (charSequence == null) {
                    return;
                }
                int count = charSequence.toString().length();
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String template = getResources().getString(StringIds.input_problem_description);
                String format = String.format(template, Arrays.copyOf(new Object[]{String.valueOf(count)}, 1));
                TextView tvQuestHint = (TextView) findView(ViewIds.tvQuestHint);
                tvQuestHint.setText(format);
            }
        });
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void initView() {
    }

    /**
     * Handles the callback as a finished submission: it re-enables the commit button that was
     * disabled at submit, hides the loading dialog, shows a success toast and closes the screen.
     */
    @Override
    public void hideAvatarProgress() {
        Button btRealCommit = (Button) findView(ViewIds.btRealCommit);
        CommonUtilsKt.setCanClick(btRealCommit, true);
        dismissLoading();
        ToastUtils.showShort("提交成功", new Object[0]);
        finish();
    }

    /**
     * Failure path for both upload and submit: it restores the commit button, hides loading and
     * shows the message, and the screen stays open so the user can retry.
     */
    @Override
    public void showImageError(String str) {
        Button btRealCommit = (Button) findView(ViewIds.btRealCommit);
        CommonUtilsKt.setCanClick(btRealCommit, true);
        dismissLoading();
        ToastUtils.showShort(str, new Object[0]);
    }

    /**
     * Called once per uploaded image. The URL and key are appended together so the two lists stay
     * aligned, then the grid receives the new count and list, and the photo counter is refreshed.
     */
    @Override
    public void showImage(UploadImgEntity uploadImgEntity) {
        dismissLoading();
        imageUrls.add(uploadImgEntity.getUrl());
        imageKeys.add(uploadImgEntity.getKey());
        ImageGridAdapter imageGridAdapter = this.imageAdapter;
        if (imageGridAdapter != null) {
            imageGridAdapter.setImages(imageUrls.size(), imageUrls);
        }
        updatePhotoCount();
    }

    /**
     * Only clears loading and shows the given message; the image lists are left unchanged.
     */
    @Override
    public void showImageUrl(String str) {
        dismissLoading();
        ToastUtils.showShort(str, new Object[0]);
    }

    /**
     * The nested id checks work as a dispatch. btChangeCom drops to the house-list launch at the
     * end. tvBg and tvCancel restore the picker from the label and close it. tvWorkTime opens the
     * picker. btConfirm writes the label. btRealCommit validates and submits. A null view or any
     * other id returns without doing anything.
     */
    @Override
    public void onClick(View view) {
        String currentText;
        Integer id = view != null ? Integer.valueOf(view.getId()) : null;
        if (id == null || id.intValue() != ViewIds.btChangeCom) {
            if (id == null || id.intValue() != ViewIds.tvBg) {
                if (id == null || id.intValue() != ViewIds.tvCancel) {
                    if (id == null || id.intValue() != ViewIds.tvWorkTime) {
                        if (id == null || id.intValue() != ViewIds.btConfirm) {
                            if (id == null || id.intValue() != ViewIds.btRealCommit) {
                                return;
                            }
                            // Checks run in order — appointment chosen, description of at least
                            // five characters, community set — and each failure shows its own
                            // toast and stops.
                            EditText editQuest = (EditText) findView(ViewIds.editQuest);
                            String editText = editQuest.getText().toString();
                            TextView tvWorkTime = (TextView) findView(ViewIds.tvWorkTime);
                            if ("期待上门时间".equals(tvWorkTime.getText().toString())) {
                                ToastUtils.showShort("请选择上门时间", new Object[0]);
                                return;
                            } else if (editText.length() < 5) {
                                ToastUtils.showShort("问题描述不得小于5个字", new Object[0]);
                                return;
                            } else {
                                TextView tvComMsg = (TextView) findView(ViewIds.tvComMsg);
                                CharSequence text = tvComMsg.getText().toString();
                                CharSequence comId;
                                // Both the visible community text and the stored community id
                                // (getStringFour) must be non-empty before the form is built.
                                if ((text == null || text.length() == 0)
                                        || (comId = AppPrefs.Companion.builds().getStringFour()) == null
                                        || comId.length() == 0) {
                                    ToastUtils.showShort("请选择小区", new Object[0]);
                                    return;
                                } else {
                                    String stringFour = AppPrefs.Companion.builds().getStringFour();
                                    HashMap<String, String> submitParamsMap = new HashMap<>();
                                    submitParamsMap.put("communityId", stringFour);
                                    UserInfoEntity userInfoEntity = this.userInfo;
                                    submitParamsMap.put("customerId", String.valueOf(userInfoEntity != null ? Integer.valueOf(userInfoEntity.getCustomerId()) : null));
                                    submitParamsMap.put("day", this.dayType);
                                    TextView tvComMsg2 = (TextView) findView(ViewIds.tvComMsg);
                                    submitParamsMap.put("address", tvComMsg2.getText().toString());
                                    submitParamsMap.put("detail", editText);
                                    UserInfoEntity userInfoEntity2 = this.userInfo;
                                    submitParamsMap.put("phone", String.valueOf(userInfoEntity2 != null ? userInfoEntity2.getPhone() : null));
                                    String stringOne = AppPrefs.Companion.builds().getStringOne();
                                    submitParamsMap.put("estateId", stringOne);
                                    // "type" is the index of the selected service name in the
                                    // shared repair-type list.
                                    submitParamsMap.put("type", String.valueOf(CommonUtilsKt.getRepairTypes().indexOf(this.serviceType)));
                                    TextView tvWorkTime2 = (TextView) findView(ViewIds.tvWorkTime);
                                    // The label has the form "<day prefix> <slot>", and token 1 is
                                    // the slot. For example, a label of tomorrow plus "9:00-11:00"
                                    // gives timeType "0", startTime "9:00" and endTime "11:00".
                                    // The two-hour option gives timeType "1" and no start or end
                                    // time.
                                    String time = StringsKt.split(tvWorkTime2.getText().toString(), new String[]{" "}, false, 0).get(1);
                                    if ("2小时上门".equals(time)) {
                                        submitParamsMap.put("timeType", "1");
                                    } else {
                                        submitParamsMap.put("timeType", "0");
                                        submitParamsMap.put("startTime", StringsKt.split(time, new String[]{"-"}, false, 0).get(0));
                                        submitParamsMap.put("endTime", StringsKt.split(time, new String[]{"-"}, false, 0).get(1));
                                    }
                                    // Joins the keys with commas, skipping the placeholder, and
                                    // then drops the trailing comma: [k1, k2] becomes "k1,k2," and
                                    // then "k1,k2".
                                    if (imageKeys.size() > 0) {
                                        String picStr = "";
                                        for (String key : imageKeys) {
                                            if (!"1".equals(key)) {
                                                picStr = picStr + key + ",";
                                            }
                                        }
                                        int length = picStr.length() - 1;
                                        picStr = picStr.substring(0, length);
                                        submitParamsMap.put("pics", picStr);
                                    } else {
                                        submitParamsMap.put("pics", "");
                                    }
                                    // The button stays disabled until hideAvatarProgress or
                                    // showImageError re-enables it, which blocks double submission
                                    // while the request runs.
                                    Button btRealCommit = (Button) findView(ViewIds.btRealCommit);
                                    CommonUtilsKt.setCanClick(btRealCommit, false);
                                    showLoading("提交中...");
                                    this.mPresenter.submitForm(submitParamsMap);
                                    return;
                                }
                            }
                        } else {
                            // Confirm closes the overlay, shows the commit button again, and
                            // writes the day prefix plus the selected slot into tvWorkTime.
                            TextView tvBg = (TextView) findView(ViewIds.tvBg);
                            tvBg.setVisibility(View.GONE);
                            ViewGroup conTimeList = (ConstraintLayout) findView(ViewIds.conTimeList);
                            conTimeList.setVisibility(View.GONE);
                            Button btRealCommit2 = (Button) findView(ViewIds.btRealCommit);
                            btRealCommit2.setVisibility(View.VISIBLE);
                            String day = this.dayType;
                            // The cases 48, 49 and 50 are the Java hash codes of "0", "1" and "2",
                            // and each case re-checks the value with equals. Any other dayType
                            // leaves the label text unchanged, but the colour below is still
                            // switched.
                            switch (day.hashCode()) {
                                case 48:
                                    if (day.equals("0")) {
                                        TextView tvWorkTime3 = (TextView) findView(ViewIds.tvWorkTime);
                                        StringBuilder builder = new StringBuilder();
                                        builder.append("预约今天 ");
                                        TimeSelectAdapter timeAdapter = this.timeAdapter;
                                        if (timeAdapter != null) {
                                            currentText = timeAdapter.getSelectedItem();
                                        } else {
                                            currentText = null;
                                        }
                                        builder.append((String) currentText);
                                        tvWorkTime3.setText(builder.toString());
                                        break;
                                    }
                                    break;
                                case 49:
                                    if (day.equals("1")) {
                                        TextView tvWorkTime4 = (TextView) findView(ViewIds.tvWorkTime);
                                        StringBuilder builder = new StringBuilder();
                                        builder.append("预约明天 ");
                                        TimeSelectAdapter timeAdapter2 = this.timeAdapter;
                                        if (timeAdapter2 != null) {
                                            currentText = timeAdapter2.getSelectedItem();
                                        } else {
                                            currentText = null;
                                        }
                                        builder.append((String) currentText);
                                        tvWorkTime4.setText(builder.toString());
                                        break;
                                    }
                                    break;
                                case 50:
                                    if (day.equals("2")) {
                                        TextView tvWorkTime5 = (TextView) findView(ViewIds.tvWorkTime);
                                        StringBuilder builder = new StringBuilder();
                                        builder.append("预约后天 ");
                                        TimeSelectAdapter timeAdapter3 = this.timeAdapter;
                                        if (timeAdapter3 != null) {
                                            currentText = timeAdapter3.getSelectedItem();
                                        } else {
                                            currentText = null;
                                        }
                                        builder.append((String) currentText);
                                        tvWorkTime5.setText(builder.toString());
                                        break;
                                    }
                                    break;
                            }
                            ((TextView) findView(ViewIds.tvWorkTime)).setTextColor(getResources().getColor(ColorRes.tvColor));
                            return;
                        }
                    }
                    // Opening the picker shows the dimmed background and the slot list, and hides
                    // the commit button while the overlay is up.
                    TextView tvBg2 = (TextView) findView(ViewIds.tvBg);
                    tvBg2.setVisibility(View.VISIBLE);
                    ViewGroup conTimeList2 = (ConstraintLayout) findView(ViewIds.conTimeList);
                    conTimeList2.setVisibility(View.VISIBLE);
                    Button btRealCommit3 = (Button) findView(ViewIds.btRealCommit);
                    btRealCommit3.setVisibility(View.GONE);
                    return;
                }
            }
            // Cancel or a tap on the background throws away any unconfirmed changes by restoring
            // the day radio and slot from the current label. The radio is checked before the slot
            // is set, because a change of checked radio runs the groupTime listener, which resets
            // the list, the selection and dayType.
            TextView tvWorkTime6 = (TextView) findView(ViewIds.tvWorkTime);
            List<String> split = StringsKt.split(tvWorkTime6.getText().toString(), new String[]{" "}, false, 0);
            String dayPrefix = split.get(0);
            String tempTxt = dayPrefix;
            int hashCode = tempTxt.hashCode();
            // Each recognized prefix breaks out of this labelled block and skips the default at
            // its end. Each hash branch is confirmed with equals on the prefix, and a prefix that
            // matches no branch, such as the placeholder, falls through to the default.
            restoreSelection:
            {
                if (hashCode != 1194965441) {
                    if (hashCode != 1195007229) {
                        if (hashCode == 1195150077 && tempTxt.equals("预约明天")) {
                            RadioButton radioTomorrow = (RadioButton) findView(ViewIds.radioTomorrow);
                            radioTomorrow.setChecked(true);
                            TimeSelectAdapter timeAdapter5 = this.timeAdapter;
                            if (timeAdapter5 != null) {
                                String slot = split.get(1);
                                ArrayList times = new ArrayList();
                                times.add("9:00-11:00");
                                times.add("11:00-13:00");
                                times.add("13:00-15:00");
                                times.add("15:00-17:00");
                                times.add("17:00-19:00");
                                timeAdapter5.setSelectPosition(times.indexOf(slot));
                            }
                            break restoreSelection;
                        }
                    } else if (tempTxt.equals("预约后天")) {
                        RadioButton radioDayTomorrow = (RadioButton) findView(ViewIds.radioDayTomorrow);
                        radioDayTomorrow.setChecked(true);
                        TimeSelectAdapter timeAdapter6 = this.timeAdapter;
                        if (timeAdapter6 != null) {
                            String slot = split.get(1);
                            ArrayList times = new ArrayList();
                            times.add("9:00-11:00");
                            times.add("11:00-13:00");
                            times.add("13:00-15:00");
                            times.add("15:00-17:00");
                            times.add("17:00-19:00");
                            timeAdapter6.setSelectPosition(times.indexOf(slot));
                        }
                        break restoreSelection;
                    }
                } else if (tempTxt.equals("预约今天")) {
                    RadioButton radioToday = (RadioButton) findView(ViewIds.radioToday);
                    radioToday.setChecked(true);
                    TimeSelectAdapter timeAdapter7 = this.timeAdapter;
                    if (timeAdapter7 != null) {
                        String slot = split.get(1);
                        ArrayList times = new ArrayList();
                        times.add("2小时上门");
                        times.add("9:00-11:00");
                        times.add("11:00-13:00");
                        times.add("13:00-15:00");
                        times.add("15:00-17:00");
                        times.add("17:00-19:00");
                        timeAdapter7.setSelectPosition(times.indexOf(slot));
                    }
                    break restoreSelection;
                }
                // no appointment chosen yet: default to today, first slot
                RadioButton radioToday2 = (RadioButton) findView(ViewIds.radioToday);
                radioToday2.setChecked(true);
                TimeSelectAdapter timeAdapter8 = this.timeAdapter;
                if (timeAdapter8 != null) {
                    timeAdapter8.setSelectPosition(0);
                }
            }
            TextView tvBg3 = (TextView) findView(ViewIds.tvBg);
            tvBg3.setVisibility(View.GONE);
            ViewGroup conTimeList3 = (ConstraintLayout) findView(ViewIds.conTimeList);
            conTimeList3.setVisibility(View.GONE);
            Button btRealCommit4 = (Button) findView(ViewIds.btRealCommit);
            btRealCommit4.setVisibility(View.VISIBLE);
            return;
        }
        // Opens the house list for a result; onActivityResult handles it under requestCodeHouse.
        MyHouseListActivity.Companion.start(this, this.requestCodeHouse);
    }

    /**
     * Handles two results. A picked image batch replaces all current photos and uploads them one
     * by one. A picked house updates the identity and community labels.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCodeImage && resultCode == Activity.RESULT_OK) {
            List<String> toBatchImagePath = Matisse.obtainPathResult(data);
            // A non-empty pick clears both lists and the adapter's data before uploading, so the
            // new selection replaces the old photos instead of adding to them. An empty result
            // leaves them untouched.
            if (toBatchImagePath.size() > 0) {
                imageUrls.clear();
                imageKeys.clear();
                HeaderFooterAdapter headerFooterAdapter = this.imageAdapter;
                if (headerFooterAdapter != null) {
                    ArrayList adapterData = headerFooterAdapter.getData2();
                    if (adapterData != null) {
                        adapterData.clear();
                    }
                }
                for (String path : toBatchImagePath) {
                    LogUtils.instance.logError("选择图片地址", path);
                    // A path that fails to decode is skipped without any message. Each decoded
                    // image is sent as Base64, and its URL and key come back through showImage.
                    Bitmap decodeBitmap = ImageUtils.ImageHelper.decodeBitmap(path);
                    if (decodeBitmap != null) {
                        showLoading("图片上传中...");
                        this.mPresenter.uploadLicense("oss", ImageUtils.ImageHelper.toBase64(decodeBitmap), "androidQueIcon2", 0);
                    }
                }
            }
        } else if (requestCode == this.requestCodeHouse && resultCode == Activity.RESULT_OK) {
            String.valueOf(data != null ? data.getStringExtra("communityId") : null);
            String.valueOf(data != null ? data.getStringExtra("id") : null);
            // Only the "str" and "relCd" extras are applied: "str" becomes the community text that
            // submit sends as the address, and "relCd" sets the identity label.
            String name = String.valueOf(data != null ? data.getStringExtra("str") : null);
            String relCd = String.valueOf(data != null ? data.getStringExtra("relCd") : null);
            TextView tvIden = (TextView) findView(ViewIds.tvIden);
            getMContext();
            Context context2 = this;
            CommonUtilsKt.setIdentity(tvIden, relCd, context2);
            TextView tvComMsg = (TextView) findView(ViewIds.tvComMsg);
            tvComMsg.setText(name);
        }
    }

    /**
     * Lazily creates the cache and stores each lookup by id, so later calls for the same id return
     * the stored View without searching the hierarchy again.
     */
    @Override
    public View findView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
