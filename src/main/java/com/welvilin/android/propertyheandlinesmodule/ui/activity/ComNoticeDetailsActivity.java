/*
 * Shows one notice's details: the title passed in the route extras is shown first, then the
 * presenter loads the notice by id and showNoticeDetail fills in the title, publisher, issue time
 * and an HTML body in a WebView. The loaded HTML is kept in a field, so the page can be blanked in
 * onStop and reloaded in onRestart. findView caches view lookups by id for all of these steps.
 */
package com.welvilin.android.propertyheandlinesmodule.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilin.android.commonmodule.entity.NoticeDesEntity;

import app.base.ui.BaseMvpActivity;
import app.base.util.HtmlUtils;
import app.base.util.LogUtils;
import app.mvp.base.BasePresenter;
import app.resource.ids.ResourceIds;
import app.lib.android.headlines.ResourceLayouts;
import notice.presenter.NoticeDetailPresenter;
import notice.view.NoticeDetailView;

import java.util.HashMap;

/**
 * @Description :  公告、提醒详情
 */
@Route(path = "/homeComNoticeDetails/activity")
public final class ComNoticeDetailsActivity extends BaseMvpActivity<NoticeDetailView> implements NoticeDetailView {
    /**
     * Filled by the generated injector from the intent extra, and stays 0 when the extra is
     * missing.
     */
    @Autowired(name = "noticeId")
    public int noticeId;
    @Autowired(name = "noticeTitle")
    public String noticeTitle = "";
    /**
     * Assigned in createPresenter, and initData uses it, so createPresenter must have run before
     * initData.
     */
    public NoticeDetailPresenter mPresenter;

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public BasePresenter<NoticeDetailView> createPresenter() {
        mPresenter = new NoticeDetailPresenter(this);
        return mPresenter;
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.activity_com_notice_details;
    }

    @Override
    public void initView() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        setTitleText("每日关注");
        setBackVisible(true);
        TextView tvNoticeTitle = (TextView) findView(ResourceIds.tvNoticeTitle);
        // Shows the passed-in title right away, until showNoticeDetail replaces it with the loaded
        // one.
        tvNoticeTitle.setText(noticeTitle);
        WebView webView = (WebView) findView(ResourceIds.webTest);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);  //缩放
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // 加载需要显示的网页
        LogUtils.Companion.logInfo("接收到的noticeId", "=" + noticeId);
        // The result comes back through showNoticeDetail.
        mPresenter.loadNoticeDetail(noticeId);
    }

    @Override
    public void showNoticeDetail(NoticeDesEntity msg) {
        TextView tvNoticeTitle = (TextView) findView(ResourceIds.tvNoticeTitle);
        tvNoticeTitle.setText(msg.getTitle());
        TextView tvNoticeUserName = (TextView) findView(ResourceIds.tvNoticeUserName);
        tvNoticeUserName.setText(msg.getPublisher());
        TextView tvIssueTime = (TextView) findView(ResourceIds.tvIssueTime);
        tvIssueTime.setText(msg.getOnTime());
        WebView webView = (WebView) findView(ResourceIds.webTest);
        // Kept in noticeHtml so that onRestart can reload the same content after onStop has
        // blanked the page.
        noticeHtml = HtmlUtils.companion.resizeImages(msg.getAnnouceDesc());
        webView.loadDataWithBaseURL(null, noticeHtml, "text/html", "utf-8", null);

    }

    @Override
    public void showMessage(String str) {

    }

    @Override
    public void onStop() {
        super.onStop();
        WebView webView = (WebView) findView(ResourceIds.webTest);
        // Loading an empty document clears the page while the activity is stopped.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
    }

    private String noticeHtml;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Still null if no detail has arrived yet, and then there is nothing to reload.
        if (noticeHtml != null) {
            WebView webView = (WebView) findView(ResourceIds.webTest);
            webView.loadDataWithBaseURL(null, noticeHtml, "text/html", "utf-8", null);
        }
    }

    public HashMap viewCache49;

    @Override
    public View findView(int id) {
        // Created lazily on the first lookup.
        if (viewCache49 == null) {
            viewCache49 = new HashMap();
        }
        // Keys are boxed ids. If findViewById returns null, that null is stored, so the next call
        // for the same id misses again and repeats the lookup.
        View view = (View) viewCache49.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache49.put(id, view);
        }
        return (View) view;
    }
}
