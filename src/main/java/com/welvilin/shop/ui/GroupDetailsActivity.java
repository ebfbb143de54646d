/*
 * Shows one group-buy order: the product name, a saved amount, the attribute text and a horizontal
 * list of group entries. initView takes the order id from a link or from the "orderId" extra and
 * asks GroupDetailsPresenter for the order. showGroupDetails fills the views and hands the entries
 * to the adapter created in initData.
 */
package com.welvilin.shop.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilin.android.commonmodule.entity.Attribute;
import com.welvilin.android.commonmodule.entity.GroupDetailsEntity;
import com.welvilin.android.commonmodule.entity.GroupList;

import app.base.ui.BaseMvpActivity;
import app.mvp.base.BasePresenter;
import app.module.shop.R;
import app.adapter2.GroupDetailsAdapter;
import app.contract.GroupDetailsView;
import app.presenter2.GroupDetailsPresenter;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.text.StringsKt;

/**
 * 拼团详情
 */
public final class GroupDetailsActivity extends BaseMvpActivity<GroupDetailsView> implements GroupDetailsView {

    public HashMap _$_findViewCache;
    public GroupDetailsPresenter mPresenter;

    static {
        new Companion();
    }

    @Override
    public BasePresenter<GroupDetailsView> createPresenter() {
        GroupDetailsPresenter groupDetailsPresenter = new GroupDetailsPresenter(this);
        this.mPresenter = groupDetailsPresenter;
        return groupDetailsPresenter;
    }

    public static final class Companion {
        public Companion() {
        }
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_details;
    }

    @Override
    public void initData() {
        setTitleText(getString(R.string.group_details));
        setBackVisible(true);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerview);
        // Orientation 0 is horizontal, and the layout is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        getMActivity();
        this.adapter = new GroupDetailsAdapter(this, new ArrayList<GroupList>());
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.recyclerview);
        recyclerView2.setAdapter(this.adapter);
    }

    public GroupDetailsAdapter adapter;

    @Override
    public void initView() {
        int i;
        Intent intent = getIntent();
        if (intent.getData() != null) {
            Intent intent2 = getIntent();
            // opened from a link: the id is the value after "groupDetail?" and "="
            try {
                // Example: a link ending in "groupDetail?id=42" leaves "id=42" after the first
                // split, and the part after "=" parses to 42. If the link lacks "groupDetail?" or
                // "=", or the value is not a number, as with "42&x" from "id=42&x=1", the error is
                // caught and the "orderId" extra is used instead, with 0 when that extra is
                // missing.
                i = Integer.parseInt((String) StringsKt.split((CharSequence) StringsKt.split(String.valueOf(intent2.getData()), new String[]{"groupDetail?"}, false, 0).get(1), new String[]{"="}, false, 0).get(1));
            } catch (IndexOutOfBoundsException | NumberFormatException e) {
                i = intent2.getIntExtra("orderId", 0);
            }
        } else {
            i = getIntent().getIntExtra("orderId", 0);
        }
        GroupDetailsPresenter groupDetailsPresenter = this.mPresenter;
        groupDetailsPresenter.loadGroupDetails(i);
    }

    @Override
    public void showGroupDetails(GroupDetailsEntity groupDetailsEntity) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.text_name);
        textView.setText(groupDetailsEntity.getProductInfo().getProductName());
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.textGroupNum);
        // The text is "已省" followed by the product's group price and "元".
        textView2.setText("已省" + groupDetailsEntity.getProductInfo().getGroupPrice() + "元");
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.text_name);
        textView3.setText(groupDetailsEntity.getProductInfo().getProductName());
        String str2 = "";
        // Each attribute adds "key:value " with a trailing space, and no attributes leave the text
        // empty.
        for (Attribute attribute : groupDetailsEntity.getProductInfo().getAttribute()) {
            str2 = str2 + attribute.getKey() + ":" + attribute.getValue() + " ";
        }
        TextView textView4 = (TextView) _$_findCachedViewById(R.id.text_attribute);
        textView4.setText(str2);
        // Passes a new ArrayList of the entries rather than the entity's own list.
        this.adapter.setData(new ArrayList<>(groupDetailsEntity.getList()));
    }

    /**
     * Looks each view up once and caches it by id; a null result is stored and then looked up
     * again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
