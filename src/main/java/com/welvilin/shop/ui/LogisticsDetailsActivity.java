/*
 * Screen showing the shipping progress of one order. initView reads the order id from the
 * launching intent and asks the presenter to load it, and the presenter answers through
 * showLogistics with the order summary and the courier's tracking entries. showLogistics appends
 * those entries only if initData has already built the adapter, because the null check skips them
 * otherwise. The copy, dial and expand controls act on the tracking number text and on that
 * adapter. Companion.start is the launch path that puts the order id into the intent.
 */
package com.welvilin.shop.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welvilin.android.commonmodule.entity.Express;
import com.welvilin.android.commonmodule.entity.ExpressEntity;
import com.welvilin.android.commonmodule.entity.LogisticsDetailsEntity;
import com.welvilin.android.commonmodule.entity.OrderInfo;

import app.base.adapter.HeaderFooterAdapter;
import app.mvp.base.BasePresenter;
import app.base.ui.BaseMvpActivity;
import app.base.util.ServiceActions;
import com.mall.shop.ColorRes;
import com.mall.shop.LayoutRes;
import app.res4.StringRes;
import app.res4.ViewIds;
import app.adapter2.LogisticsAdapter;
import app.contract.LogisticsView;
import app.presenter2.LogisticsPresenter;

import java.util.ArrayList;
import java.util.Arrays;

public final class LogisticsDetailsActivity extends BaseMvpActivity<LogisticsView> implements LogisticsView {

    /**
     * Holds the launcher, so callers can write LogisticsDetailsActivity.Companion.start(context,
     * id).
     */
    public static final Companion Companion = new Companion();

    /**
     * Set in createPresenter and used unchecked by initView, so the presenter must exist before
     * initView runs.
     */
    public LogisticsPresenter mPresenter;

    public LogisticsAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_logistics_details;
    }

    @Override
    public boolean needEventBus() {
        return false;
    }

    @Override
    public BasePresenter<LogisticsView> createPresenter() {
        mPresenter = new LogisticsPresenter(this);
        return mPresenter;
    }

    @Override
    public void initData() {
        setTitleText(getString(StringRes.logistics_details));
        setBackVisible(true);
        ((RecyclerView) findViewById(ViewIds.recyclerView)).setLayoutManager(new LinearLayoutManager(this));
        getMContext();
        // The adapter starts empty, and showLogistics later appends the tracking entries to this
        // list.
        ArrayList<ExpressEntity> mData = new ArrayList<>();
        mAdapter = new LogisticsAdapter(this, mData);
        ((RecyclerView) findViewById(ViewIds.recyclerView)).setAdapter(mAdapter);

        setListeners();
    }

    public final void setListeners() {
        ((ImageView) findViewById(ViewIds.img_copy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TextView textExpressNum = (TextView) findViewById(ViewIds.text_express_num);
                // Before showLogistics fills the number, the text is empty, so a tap neither
                // copies anything nor shows the toast.
                if (textExpressNum.getText().toString().length() != 0) {
                    ClipboardUtils.copyText(textExpressNum.getText().toString());
                    ToastUtils.showShort("已复制至粘贴板", new Object[0]);
                }
            }
        });
        ((ImageView) findViewById(ViewIds.img_cus_server)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ServiceActions companion = ServiceActions.INSTANCE;
                LogisticsDetailsActivity context = LogisticsDetailsActivity.this;
                // Always dials the same fixed service number through ServiceActions, whatever the
                // order.
                companion.dial(context, "400-000-0000");
            }
        });
        ((LinearLayout) findViewById(ViewIds.lin_open)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The toggle runs before the item count is read, so the label and arrow below
                // reflect the new state.
                LogisticsAdapter adapter = mAdapter;
                if (adapter != null) {
                    adapter.toggleExpanded();
                }
                // For example, one visible item gives the full-info label and an arrow at 0
                // degrees, and any other count gives the collapse label and 180 degrees. A null
                // adapter also falls into the else branch.
                LogisticsAdapter adapter2 = mAdapter;
                // A single visible item means the list is collapsed
                if (adapter2 != null && adapter2.getItemCount() == 1) {
                    ((TextView) findViewById(ViewIds.text_open)).setText("完整物流信息");
                    ((ImageView) findViewById(ViewIds.img_open)).setRotation(0.0f);
                } else {
                    ((TextView) findViewById(ViewIds.text_open)).setText("收起物流信息");
                    ((ImageView) findViewById(ViewIds.img_open)).setRotation(180.0f);
                }
            }
        });
    }

    @Override
    public void initView() {
        Intent context = getIntent();
        // A missing extra gives 0, and 0 is still passed to the presenter as the order id.
        int orderId = context.getIntExtra("orderId", 0);
        mPresenter.loadLogistics(orderId);
    }

    @Override
    public void showLogistics(LogisticsDetailsEntity entity) {
        // The entity, its express and its order info are all dereferenced without checks, so any
        // null among them throws here.
        Express express = entity.getExpress();
        OrderInfo orderInfo = entity.getOrderInfo();
        ((TextView) findViewById(ViewIds.text_name)).setText(orderInfo.getName());
        ((TextView) findViewById(ViewIds.text_product_num)).setText(String.format("共%s件", Arrays.copyOf(new Object[]{Integer.valueOf(orderInfo.getCount())}, 1)));
        ((TextView) findViewById(ViewIds.text_product_num)).setBackground(ServiceActions.INSTANCE.createRoundedDrawable(5, ColorRes.black_40));
        ((TextView) findViewById(ViewIds.text_address)).setText(orderInfo.getAddress());
        ((TextView) findViewById(ViewIds.text_company_name)).setText(express.getDeliveryCompany());
        ((TextView) findViewById(ViewIds.text_express_num)).setText(express.getNu());
        final ImageView image = (ImageView) findViewById(ViewIds.image);
        getMContext();
        String imgUrl = orderInfo.getPic();
        // Radius in pixels handed to CircularBitmapTarget.
        final float corner = 5.0f;
        // asBitmap makes Glide decode to a Bitmap, the type CircularBitmapTarget accepts.
        // centerCrop then crops it to the view's bounds before the target rounds it.
        RequestBuilder requestBuilder = Glide.with(this).asBitmap();
        requestBuilder.load(imgUrl);
        ((RequestBuilder) requestBuilder.centerCrop()).into(new CircularBitmapTarget(image, this, corner));
        // Entries are appended to whatever the adapter already holds, which initData leaves empty.
        HeaderFooterAdapter adapter = mAdapter;
        if (adapter != null) {
            adapter.addItems(express.getData());
        }
    }

    public static final class Companion {
        public Companion() {}

        /**
         * Only the order id travels in the intent, and initView reads it back under the same
         * "orderId" key.
         */
        public final void start(Context context, int orderId) {
            Intent intent = new Intent(context, LogisticsDetailsActivity.class);
            intent.putExtra("orderId", orderId);
            context.startActivity(intent);
        }
    }
}
