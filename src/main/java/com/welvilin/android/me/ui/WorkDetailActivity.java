/*
 * Shows one work order or repair report in detail, in one of two modes chosen by the "funType"
 * extra. When funType equals "报修详情", the screen is set up as a repair report and loaded with
 * loadWorkDetail(id, status). Any other value loads the order by id alone and shows its address,
 * contact, time window, type and a state-dependent action button. Companion.start packs the
 * extras, and initData reads them, wires the photo grid, shows the loading dialog and asks the
 * presenter for data. The presenter answers through the WorkDetailView callbacks, and
 * showWorkDetail fills the views through bindDetail.
 */
package com.welvilin.android.me.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.WorkDetailEntity;

import app.base.ui.BaseMvpActivity;
import app.base.adapter.HeaderFooterAdapter;
import app.mvp.base.BasePresenter;
import app.base.util.CommonUtilsKt;
import app.core.android.me.R;
import app.ui.adapter.ImageGridAdapter;
import app.presenter.WorkDetailPresenter;
import app.view.WorkDetailView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Desc 报修详情、工单详情
 */
public final class WorkDetailActivity extends BaseMvpActivity<WorkDetailView> implements WorkDetailView {

    /**
     * Single holder for start(), which builds the Intent with the three extras that initData
     * reads.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Decides the mode in initData, bindDetail and the click handler; stays "" until initData
     * copies it from the Intent.
     */
    public String funType = "";
    /**
     * Order id passed unchanged to every presenter call made from this screen.
     */
    public String id = "";
    /**
     * Read from the Intent only in "报修详情" mode and stays "" otherwise; bindDetail compares it with
     * FINISHED and CANNOT_DO.
     */
    public String status = "";
    /**
     * Created in initData with an empty list; bindDetail later replaces its data with the photo
     * URLs.
     */
    public ImageGridAdapter imgAdapter;
    /**
     * Assigned in createPresenter; every read checks it and throws
     * UninitializedPropertyAccessException while it is still null.
     */
    public WorkDetailPresenter mPresenter;
    /**
     * Cache for findView, mapping a view id to the view found for it; created on first use.
     */
    public HashMap viewCache39;

    /**
     * Static getter that lets the anonymous click listener in initData read funType.
     */
    public static final String access$getFunType$p(final WorkDetailActivity act) {
        return act.funType;
    }

    /**
     * Static getter that lets the click listener read the order id.
     */
    public static final String access$getId$p(final WorkDetailActivity act) {
        return act.id;
    }

    /**
     * Static getter for the presenter with the same uninitialized check as direct reads, used by
     * the click listener.
     */
    public static final WorkDetailPresenter access$getMPresenter$p(final WorkDetailActivity act) {
        final WorkDetailPresenter presenter
                = act.mPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }

        return presenter;
    }

    /**
     * 获取布局文件ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_work_detail;
    }

    /**
     * 是否需要启用事件处理器
     */
    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * 创建并绑定Presenter
     */
    @Override
    public BasePresenter<WorkDetailView> createPresenter() {
        // The same instance is returned as a BasePresenter and kept typed in mPresenter, so
        // loadWorkDetail, finishOrder and the other order calls can be made on it directly.
        WorkDetailPresenter presenter = new WorkDetailPresenter(this);
        mPresenter = presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }

        return presenter;
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // The funType and id extras are required: if either is missing, the check throws before
        // any view is touched.
        String extra = this.getIntent().getStringExtra("funType");
        Intrinsics.checkNotNullExpressionValue(extra, "intent.getStringExtra(\"funType\")");
        this.funType = extra;
        extra = this.getIntent().getStringExtra("id");
        Intrinsics.checkNotNullExpressionValue(extra, "intent.getStringExtra(\"id\")");
        this.id = extra;
        // The page title is the funType text itself, so the two modes get different titles.
        this.setTitleText(this.funType);
        this.setBackVisible(true);
        ArrayList<String> imageList = new ArrayList<>();
        // Starts empty; the grid stays blank until bindDetail hands it picture URLs.
        this.imgAdapter = new ImageGridAdapter(this, imageList, false);
        this.getContext();
        // Lays out three photos per row, so four URLs fill one row and start a second.
        GridLayoutManager gridManager = new GridLayoutManager(this, 3);
        RecyclerView recyclerView = (RecyclerView) this.findView(R.id.recyWorkImg);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyWorkImg");
        recyclerView.setLayoutManager(gridManager);
        RecyclerView imageRecycler = (RecyclerView) this.findView(R.id.recyWorkImg);
        Intrinsics.checkNotNullExpressionValue(imageRecycler, "recyWorkImg");
        imageRecycler.setAdapter(this.imgAdapter);
        // Shown before the request is sent; showWorkDetail and the result callbacks below dismiss
        // it.
        this.showLoading("加载中...");
        // In repair mode, the address block and bottom button are hidden before any data arrives,
        // and the status extra becomes required. The other mode loads by id only and leaves status
        // as "".
        if (Intrinsics.areEqual(this.funType, "报修详情")) {
            ConstraintLayout addressLayout = (ConstraintLayout) this.findView(R.id.conAddress);
            Intrinsics.checkNotNullExpressionValue(addressLayout, "conAddress");
            addressLayout.setVisibility(View.GONE);
            Button cancelButton = (Button) this.findView(R.id.btCancel);
            Intrinsics.checkNotNullExpressionValue(cancelButton, "btCancel");
            cancelButton.setVisibility(View.GONE);
            extra = this.getIntent().getStringExtra("status");
            Intrinsics.checkNotNullExpressionValue(extra, "intent.getStringExtra(\"status\")");
            this.status = extra;
            // The status just read is passed along with the id so the presenter can fetch the
            // repair report in that state.
            WorkDetailPresenter presenter = this.mPresenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            }
            presenter.loadWorkDetail(this.id, extra);
        } else {
            WorkDetailPresenter presenter = this.mPresenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            }
            presenter.loadWorkDetailById(this.id);
        }

        ((Button) this.findView(R.id.btCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Button button = (Button) WorkDetailActivity.this.findView(R.id.btCancel);
                Intrinsics.checkNotNullExpressionValue(button, "btCancel");
                CommonUtilsKt.setCanClick(button, false);
                // In repair mode, a tap asks the presenter to finish the order with position 0 and
                // the "CANCEL" action.
                if (Intrinsics.areEqual(WorkDetailActivity.access$getFunType$p(WorkDetailActivity.this), "报修详情")) {
                    final WorkDetailPresenter presenter = WorkDetailActivity.access$getMPresenter$p(WorkDetailActivity.this);
                    final int position = 0;
                    final String orderId = WorkDetailActivity.access$getId$p(WorkDetailActivity.this);
                    final String action = "CANCEL";
                    presenter.finishOrder(position, orderId, action);
                } else {
                    button = (Button) WorkDetailActivity.this.findView(R.id.btCancel);
                    Intrinsics.checkNotNullExpressionValue(button, "btCancel");
                    // In the other mode, the action follows the label bindDetail gave the button
                    // from the order state. "取消申报" (state "0") deletes the order, and any other
                    // label, such as "确认完成" for state "1", submits the report.
                    if (Intrinsics.areEqual(button.getText().toString(), "取消申报")) {
                        final WorkDetailPresenter presenter = WorkDetailActivity.access$getMPresenter$p(WorkDetailActivity.this);
                        final int position = 0;
                        final String orderId = WorkDetailActivity.access$getId$p(WorkDetailActivity.this);
                        presenter.deleteOrder(position, orderId);
                    } else {
                        final WorkDetailPresenter presenter = WorkDetailActivity.access$getMPresenter$p(WorkDetailActivity.this);
                        final String orderId = WorkDetailActivity.access$getId$p(WorkDetailActivity.this);
                        presenter.submitReport(orderId);
                    }
                }

            }
        });
    }

    /**
     * 显示数据
     */
    @Override
    public void showWorkDetail(WorkDetailEntity entity) {
        // A null entity throws here, before the loading dialog is dismissed.
        Intrinsics.checkNotNullParameter(entity, "entity");
        this.dismissLoading();
        this.bindDetail(entity);
    }

    /**
     * Fills the shared layout from entity according to funType. Repair mode relabels reused rows
     * (tvFunOne, tvFunTwo, tvDoorTime, tvWorkType) for device location and community and hides the
     * bottom bar. The other mode shows the address block and sets the action button from the order
     * state.
     */
    public final void bindDetail(WorkDetailEntity entity) {
        if (Intrinsics.areEqual(this.funType, "报修详情")) {
            ConstraintLayout addressLayout = (ConstraintLayout) this.findView(R.id.conAddress);
            Intrinsics.checkNotNullExpressionValue(addressLayout, "conAddress");
            addressLayout.setVisibility(View.GONE);
            TextView textView = (TextView) this.findView(R.id.tvH1);
            Intrinsics.checkNotNullExpressionValue(textView, "tvH1");
            textView.setVisibility(View.GONE);
            View divider = this.findView(R.id.viewH1);
            Intrinsics.checkNotNullExpressionValue(divider, "viewH1");
            divider.setVisibility(View.GONE);
            textView = (TextView) this.findView(R.id.tvFunOne);
            Intrinsics.checkNotNullExpressionValue(textView, "tvFunOne");
            textView.setText("设备位置");
            textView = (TextView) this.findView(R.id.tvFunTwo);
            Intrinsics.checkNotNullExpressionValue(textView, "tvFunTwo");
            textView.setText("投放小区");
            textView = (TextView) this.findView(R.id.tvDoorTime);
            Intrinsics.checkNotNullExpressionValue(textView, "tvDoorTime");
            // In repair mode, tvDoorTime holds the community name rather than a time range;
            // String.valueOf turns a null name into the text "null".
            textView.setText(String.valueOf(entity.getComName()));

            // tvWorkType is only made visible and filled when the address is non-empty; otherwise
            // it keeps the visibility the layout gave it.
            if (entity.getAddress() != null && entity.getAddress().length() > 0) {
                textView = (TextView) this.findView(R.id.tvWorkType);
                Intrinsics.checkNotNullExpressionValue(textView, "tvWorkType");
                textView.setVisibility(View.VISIBLE);
                textView = (TextView) this.findView(R.id.tvWorkType);
                Intrinsics.checkNotNullExpressionValue(textView, "tvWorkType");
                textView.setText(String.valueOf(entity.getAddress()));
            }

            // The result rows appear only for FINISHED or CANNOT_DO. A null resultDes shows the
            // fixed text "已完成", while an empty string is shown as empty.
            if (Intrinsics.areEqual(this.status, "FINISHED") || Intrinsics.areEqual(this.status, "CANNOT_DO")) {
                if (entity.getResultDes() != null) {
                    textView = (TextView) this.findView(R.id.tvH3);
                    Intrinsics.checkNotNullExpressionValue(textView, "tvH3");
                    textView.setVisibility(View.VISIBLE);
                    textView = (TextView) this.findView(R.id.tvWorkResult);
                    Intrinsics.checkNotNullExpressionValue(textView, "tvWorkResult");
                    textView.setVisibility(View.VISIBLE);
                    textView = (TextView) this.findView(R.id.tvWorkResult);
                    Intrinsics.checkNotNullExpressionValue(textView, "tvWorkResult");
                    textView.setText(String.valueOf(entity.getResultDes()));
                } else {
                    textView = (TextView) this.findView(R.id.tvH3);
                    Intrinsics.checkNotNullExpressionValue(textView, "tvH3");
                    textView.setVisibility(View.VISIBLE);
                    textView = (TextView) this.findView(R.id.tvWorkResult);
                    Intrinsics.checkNotNullExpressionValue(textView, "tvWorkResult");
                    textView.setVisibility(View.VISIBLE);
                    textView = (TextView) this.findView(R.id.tvWorkResult);
                    Intrinsics.checkNotNullExpressionValue(textView, "tvWorkResult");
                    textView.setText("已完成");
                }
            }

            textView = (TextView) this.findView(R.id.tvWorkDes);
            Intrinsics.checkNotNullExpressionValue(textView, "tvWorkDes");
            textView.setText(String.valueOf(entity.getOrderDes()));
            textView = (TextView) this.findView(R.id.tvPhotoHint);
            Intrinsics.checkNotNullExpressionValue(textView, "tvPhotoHint");
            textView.setText("问题照片");
            // Repair reports never show the bottom bar here, whatever their status.
            ConstraintLayout layout = (ConstraintLayout) this.findView(R.id.conBottom);
            Intrinsics.checkNotNullExpressionValue(layout, "conBottom");
            layout.setVisibility(View.GONE);
            // getPicUrls must return a non-null list; an empty list hides the whole photo block
            // instead of showing an empty grid.
            if (entity.getPicUrls().size() > 0) {
                layout = (ConstraintLayout) this.findView(R.id.conPhoto);
                Intrinsics.checkNotNullExpressionValue(layout, "conPhoto");
                layout.setVisibility(View.VISIBLE);
                // The adapter is null only if initData has not run yet, and then the URLs are
                // dropped.
                HeaderFooterAdapter adapter = this.imgAdapter;
                if (adapter != null) {
                    adapter.setData(entity.getPicUrls());
                }
            } else {
                layout = (ConstraintLayout) this.findView(R.id.conPhoto);
                Intrinsics.checkNotNullExpressionValue(layout, "conPhoto");
                layout.setVisibility(View.GONE);
            }
        } else {
            // Work order mode: the address block is shown again, since it may have been hidden by
            // the layout.
            ConstraintLayout addressLayout = (ConstraintLayout) this.findView(R.id.conAddress);
            Intrinsics.checkNotNullExpressionValue(addressLayout, "conAddress");
            addressLayout.setVisibility(View.VISIBLE);
            // 根据工单状态设置底部按钮，其他状态隐藏按钮和底部栏
            String state = entity.getState();
            // Switch on the hash, then confirm with equals: "0".hashCode() is 48 and
            // "1".hashCode() is 49, and equals rules out other strings with the same hash. state
            // must be non-null, or hashCode throws.
            switch (state.hashCode()) {
                case 48:
                    // State "0" turns the button into a cancel action with outlined colors. It
                    // also hides the handler and repair-time rows.
                    if (state.equals("0")) {
                        Button cancelButton = (Button) this.findView(R.id.btCancel);
                        Intrinsics.checkNotNullExpressionValue(cancelButton, "btCancel");
                        cancelButton.setText("取消申报");
                        ((Button) this.findView(R.id.btCancel)).setTextColor(this.getResources().getColor(R.color.font_17bab9));
                        ((Button) this.findView(R.id.btCancel)).setBackgroundResource(R.drawable.shape_26_17bab9);
                        cancelButton = (Button) this.findView(R.id.btCancel);
                        Intrinsics.checkNotNullExpressionValue(cancelButton, "btCancel");
                        cancelButton.setVisibility(View.VISIBLE);
                        TextView hintView = (TextView) this.findView(R.id.tvPresHint);
                        Intrinsics.checkNotNullExpressionValue(hintView, "tvPresHint");
                        hintView.setVisibility(View.GONE);
                        hintView = (TextView) this.findView(R.id.tvWoekPers);
                        Intrinsics.checkNotNullExpressionValue(hintView, "tvWoekPers");
                        hintView.setVisibility(View.GONE);
                        hintView = (TextView) this.findView(R.id.tvTimeHint);
                        Intrinsics.checkNotNullExpressionValue(hintView, "tvTimeHint");
                        hintView.setVisibility(View.GONE);
                        hintView = (TextView) this.findView(R.id.tvWorkTime);
                        Intrinsics.checkNotNullExpressionValue(hintView, "tvWorkTime");
                        hintView.setVisibility(View.GONE);
                        break;
                    } else {
                        Button hiddenButton = (Button) this.findView(R.id.btCancel);
                        Intrinsics.checkNotNullExpressionValue(hiddenButton, "btCancel");
                        hiddenButton.setVisibility(View.GONE);
                        ConstraintLayout bottomLayout = (ConstraintLayout) this.findView(R.id.conBottom);
                        Intrinsics.checkNotNullExpressionValue(bottomLayout, "conBottom");
                        bottomLayout.setVisibility(View.GONE);
                        break;
                    }
                // State "1" turns the button into the confirm action with white text. A string
                // that hashes to 49 but is not "1" reaches no break and falls into default.
                case 49:
                    if (state.equals("1")) {
                        Button confirmButton = (Button) this.findView(R.id.btCancel);
                        Intrinsics.checkNotNullExpressionValue(confirmButton, "btCancel");
                        confirmButton.setText("确认完成");
                        ((Button) this.findView(R.id.btCancel)).setTextColor(this.getResources().getColor(R.color.white));
                        ((Button) this.findView(R.id.btCancel)).setBackgroundResource(R.drawable.shape_agree_bg);
                        confirmButton = (Button) this.findView(R.id.btCancel);
                        Intrinsics.checkNotNullExpressionValue(confirmButton, "btCancel");
                        confirmButton.setVisibility(View.VISIBLE);
                        break;
                    }
                // Any other state, for example "2", hides the action button and the whole bottom
                // bar.
                default:
                    Button otherButton = (Button) this.findView(R.id.btCancel);
                    Intrinsics.checkNotNullExpressionValue(otherButton, "btCancel");
                    otherButton.setVisibility(View.GONE);
                    ConstraintLayout otherBottom = (ConstraintLayout) this.findView(R.id.conBottom);
                    Intrinsics.checkNotNullExpressionValue(otherBottom, "conBottom");
                    otherBottom.setVisibility(View.GONE);
            }

            // A non-empty refuse reason reuses the result rows: it sets the header to "拒绝原因" and
            // shows the reason in red. Otherwise only tvWorkResult is hidden, and tvH3 keeps its
            // layout state.
            if (entity.getRefuseReason() != null && entity.getRefuseReason().length() > 0) {
                TextView resultView = (TextView) this.findView(R.id.tvWorkResult);
                Intrinsics.checkNotNullExpressionValue(resultView, "tvWorkResult");
                resultView.setVisibility(View.VISIBLE);
                resultView = (TextView) this.findView(R.id.tvH3);
                Intrinsics.checkNotNullExpressionValue(resultView, "tvH3");
                resultView.setVisibility(View.VISIBLE);
                resultView = (TextView) this.findView(R.id.tvH3);
                Intrinsics.checkNotNullExpressionValue(resultView, "tvH3");
                resultView.setText("拒绝原因");
                ((TextView) this.findView(R.id.tvWorkResult)).setTextColor(this.getResources().getColor(R.color.font_fe0349));
                resultView = (TextView) this.findView(R.id.tvWorkResult);
                Intrinsics.checkNotNullExpressionValue(resultView, "tvWorkResult");
                resultView.setText(String.valueOf(entity.getRefuseReason()));
            } else {
                TextView resultView = (TextView) this.findView(R.id.tvWorkResult);
                Intrinsics.checkNotNullExpressionValue(resultView, "tvWorkResult");
                resultView.setVisibility(View.GONE);
            }

            // The optional contact fields below only overwrite their views when non-empty, so null
            // or "" leaves the layout's text in place.
            if (entity.getAddress() != null && entity.getAddress().length() > 0) {
                TextView addressView = (TextView) this.findView(R.id.tvAddress);
                Intrinsics.checkNotNullExpressionValue(addressView, "tvAddress");
                addressView.setText(entity.getAddress());
            }

            if (entity.getIdentity() != null && entity.getIdentity().length() > 0) {
                TextView identityView = (TextView) this.findView(R.id.tvIdentity);
                Intrinsics.checkNotNullExpressionValue(identityView, "tvIdentity");
                String identity = entity.getIdentity();
                this.getContext();
                // Passes the row, the raw identity value and this activity to setIdentity, which
                // renders it.
                CommonUtilsKt.setIdentity(identityView, identity, this);
            }

            if (entity.getRelName() != null && entity.getRelName().length() > 0) {
                TextView nameView = (TextView) this.findView(R.id.tvName);
                Intrinsics.checkNotNullExpressionValue(nameView, "tvName");
                nameView.setText(entity.getRelName());
            }

            if (entity.getPhone() != null && entity.getPhone().length() > 0) {
                TextView phoneView = (TextView) this.findView(R.id.tvPhone);
                Intrinsics.checkNotNullExpressionValue(phoneView, "tvPhone");
                // The phone number is shown through maskPhone rather than as stored.
                phoneView.setText(CommonUtilsKt.maskPhone(entity.getPhone()));
            }

            TextView textView = (TextView) this.findView(R.id.tvDoorTime);
            Intrinsics.checkNotNullExpressionValue(textView, "tvDoorTime");
            // Joins start and end with " - ", so "09:00" and "11:00" become "09:00 - 11:00"; a
            // null part appears as "null".
            textView.setText(entity.getStart() + " - " + entity.getEnd());
            textView = (TextView) this.findView(R.id.tvWorkType);
            Intrinsics.checkNotNullExpressionValue(textView, "tvWorkType");
            // type must be a decimal integer string, or Integer.parseInt throws
            // NumberFormatException. For example, "2" is parsed to 2, and the value
            // getRepairTypes().get(2) returns is shown.
            textView.setText(String.valueOf(CommonUtilsKt.getRepairTypes().get(Integer.parseInt(entity.getType()))));
            textView = (TextView) this.findView(R.id.tvWorkDes);
            Intrinsics.checkNotNullExpressionValue(textView, "tvWorkDes");
            textView.setText(String.valueOf(entity.getDetail()));
            // Collects up to three pictures in order and skips null or empty ones. For example,
            // pic1 "a", pic2 "" and pic3 "c" give ["a", "c"].
            ArrayList picList = new ArrayList();
            if (entity.getPic1() != null && entity.getPic1().length() > 0) {
                picList.add(entity.getPic1());
            }
            if (entity.getPic2() != null && entity.getPic2().length() > 0) {
                picList.add(entity.getPic2());
            }
            if (entity.getPic3() != null && entity.getPic3().length() > 0) {
                picList.add(entity.getPic3());
            }
            if (picList.size() > 0) {
                ConstraintLayout photoLayout = (ConstraintLayout) this.findView(R.id.conPhoto);
                Intrinsics.checkNotNullExpressionValue(photoLayout, "conPhoto");
                photoLayout.setVisibility(View.VISIBLE);
                HeaderFooterAdapter adapter = this.imgAdapter;
                if (adapter != null) {
                    adapter.setData(picList);
                }
            } else {
                ConstraintLayout photoLayout = (ConstraintLayout) this.findView(R.id.conPhoto);
                Intrinsics.checkNotNullExpressionValue(photoLayout, "conPhoto");
                photoLayout.setVisibility(View.GONE);
            }

            // Cleared to "" when absent, so no earlier text stays in the handler row.
            if (entity.getRepairName() != null && entity.getRepairName().length() > 0) {
                TextView workerView = (TextView) this.findView(R.id.tvWoekPers);
                Intrinsics.checkNotNullExpressionValue(workerView, "tvWoekPers");
                workerView.setText(String.valueOf(entity.getRepairName()));
            } else {
                TextView workerView = (TextView) this.findView(R.id.tvWoekPers);
                Intrinsics.checkNotNullExpressionValue(workerView, "tvWoekPers");
                workerView.setText("");
            }

            // Cleared to "" when absent, like the handler name above.
            if (entity.getRepairTime() != null && entity.getRepairTime().length() > 0) {
                TextView timeView = (TextView) this.findView(R.id.tvWorkTime);
                Intrinsics.checkNotNullExpressionValue(timeView, "tvWorkTime");
                timeView.setText(String.valueOf(entity.getRepairTime()));
            } else {
                TextView timeView = (TextView) this.findView(R.id.tvWorkTime);
                Intrinsics.checkNotNullExpressionValue(timeView, "tvWorkTime");
                timeView.setText("");
            }
        }

    }

    /**
     * 显示信息
     */
    @Override
    public void showWorkError(String str) {
        // Hides the loading dialog and toasts the message; the action button is left in whatever
        // state it was.
        Intrinsics.checkNotNullParameter(str, "str");
        this.dismissLoading();
        ToastUtils.showShort(str, new Object[0]);
    }

    /**
     * 取消成功后提示并关闭页面
     */
    @Override
    public void setWorkStatus(int position) {
        // Cancel succeeded: re-enables the button, toasts "取消成功" and closes the screen.
        Button cancelButton = (Button) this.findView(R.id.btCancel);
        Intrinsics.checkNotNullExpressionValue(cancelButton, "btCancel");
        CommonUtilsKt.setCanClick(cancelButton, true);
        this.dismissLoading();
        ToastUtils.showShort("取消成功", new Object[0]);
        this.finish();
    }

    /**
     * 显示信息
     */
    @Override
    public void showWorkMessage(String str) {
        // Re-enables the button so the user can retry, hides loading and toasts the message while
        // the screen stays open.
        Intrinsics.checkNotNullParameter(str, "str");
        Button cancelButton = (Button) this.findView(R.id.btCancel);
        Intrinsics.checkNotNullExpressionValue(cancelButton, "btCancel");
        CommonUtilsKt.setCanClick(cancelButton, true);
        this.dismissLoading();
        ToastUtils.showShort(str, new Object[0]);
    }

    /**
     * 完成后提示并关闭页面
     */
    @Override
    public void hideWorkDetail() {
        // Completion path: re-enables the button, toasts "已完成" and closes the screen.
        Button cancelButton = (Button) this.findView(R.id.btCancel);
        Intrinsics.checkNotNullExpressionValue(cancelButton, "btCancel");
        CommonUtilsKt.setCanClick(cancelButton, true);
        this.dismissLoading();
        ToastUtils.showShort("已完成", new Object[0]);
        this.finish();
    }

    /**
     * 显示信息
     */
    @Override
    public void showWorkWarning(String str) {
        // Same handling as showWorkMessage: the button is re-enabled and the screen stays open.
        Intrinsics.checkNotNullParameter(str, "str");
        Button cancelButton = (Button) this.findView(R.id.btCancel);
        Intrinsics.checkNotNullExpressionValue(cancelButton, "btCancel");
        CommonUtilsKt.setCanClick(cancelButton, true);
        this.dismissLoading();
        ToastUtils.showShort(str, new Object[0]);
    }

    /**
     * 带缓存的 findViewById
     */
    @Override
    public View findView(int viewId) {
        // The cache is created on the first lookup, so views are only searched for when first
        // asked for.
        if (this.viewCache39 == null) {
            this.viewCache39 = new HashMap();
        }

        // Looks up by the boxed id and on a miss asks findViewById and stores the result. A null
        // result is stored too but reads as a miss, so that id is searched for again next time.
        View view = (View) this.viewCache39.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache39.put(viewId, view);
        }

        return view;
    }

    /**
     * Holds the entry point for opening this screen.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Constructor taking a marker argument that is ignored; the Companion field above passes
         * null to it.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * All four arguments must be non-null. status is always put into the Intent, though
         * initData reads it only in "报修详情" mode.
         */
        public final void start(Context context, String funType, String id, String status) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(funType, "funType");
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(status, "status");
            Intent intent = new Intent(context, WorkDetailActivity.class);
            intent.putExtra("funType", funType);
            intent.putExtra("id", id);
            intent.putExtra("status", status);
            // Starts the screen from the caller's context; initData then reads these three extras
            // by the same keys.
            context.startActivity(intent);
        }
    }
}
