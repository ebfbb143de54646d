/*
 * Shows the wallet page from the user info stored in AppPrefs: the avatar through a
 * CircleBitmapTarget with radius 8, the points, the real name, and a fixed list of five grade
 * names in a four-column grid.
 */
package com.welvilin.android.me.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilin.android.commonmodule.entity.UserInfoEntity;

import app.base.ui.BaseActivity;
import app.base.util.AppPrefs;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import app.ui.adapter.WalletAdapter;

import d.f.a.i_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class MyWalletActivity extends BaseActivity {
    public HashMap viewCache;

    static {
        new Companion();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_wallet;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        setTitleText("我的钱包");
        setBackVisible(true);
        ImageView imgIcon = (ImageView) this.findView(ViewIds.imgIcon);
        String url;
        UserInfoEntity userInfo = AppPrefs.Companion.getInstance().getUserInfo();
        if (userInfo != null) {
            url = userInfo.getAvatarUrl();
        } else {
            url = null;
        }
        // Without an avatar url the image is cleared first, but the request below still runs with
        // a null url.
        if (url == null) {
            imgIcon.setImageDrawable(null);
        }

        float radius = 8.0F;
        // The request chain from b_2 is given the url and ends by receiving a CircleBitmapTarget
        // that draws into imgIcon.
        i_2 request = d.f.a.b_2.e(this).e();
        request.a(url);
        ((i_2) request.b()).a(new CircleBitmapTarget(imgIcon, this, radius, imgIcon));

        TextView tvJifen = (TextView) this.findView(ViewIds.tvJifen);
        StringBuilder builder = new StringBuilder().append("我的积分: ");
        UserInfoEntity pointsInfo = AppPrefs.Companion.getInstance().getUserInfo();
        // Appending a null Integer gives the text "我的积分: null" when no user info is stored.
        tvJifen.setText(builder.append(pointsInfo != null ? Integer.valueOf(pointsInfo.getPoints()) : null).toString());

        TextView tvUserName = (TextView) this.findView(ViewIds.tvUserName);
        UserInfoEntity nameInfo = AppPrefs.Companion.getInstance().getUserInfo();
        tvUserName.setText(nameInfo != null ? nameInfo.getRealName() : null);

        // Five grade names in a grid of 4 columns fill one full row and put the fifth, 钻石, alone
        // on a second row.
        ArrayList<String> data = new ArrayList<>();
        data.add("黑铁");
        data.add("青铜");
        data.add("白银");
        data.add("黄金");
        data.add("钻石");

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        WalletAdapter adapter = new WalletAdapter(this, data);

        RecyclerView recyclerView = (RecyclerView) findView(ViewIds.recyGrade);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView = (RecyclerView) findView(ViewIds.recyGrade);
        recyclerView.setAdapter(adapter);
    }

    public static final class Companion {
        public Companion() {
        }
    }

    /**
     * Same lazy per-id view cache as the other screens: the first lookup goes through findViewById
     * and later ones come from viewCache.
     */
    @Override
    public View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
