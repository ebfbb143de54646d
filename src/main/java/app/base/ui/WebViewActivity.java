/*
 * Shows a web page whose source is chosen from the launching intent. A serialized banner extra
 * takes priority, then a menu extra, and otherwise the plain title and webUrl string extras are
 * used. initData sets the title and calls show, which loads the URL when one is present and
 * otherwise, given an id, asks the presenter for detail content. The presenter answers through
 * showBannerDes, which replaces the title and loads the returned HTML, or through showError, which
 * shows a toast. show relies on mPresenter, which is set only in createPresenter.
 */
package app.base.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.BannerDesEntity;
import com.welvilin.android.commonmodule.entity.BannerEntity;
import com.welvilin.android.commonmodule.entity.HomeMenuDesEntity;
import com.welvilin.android.futurecommunity52.R;

import app.banner.presenter.BannerDesPresenter;
import app.banner.view.BannerDesView;
import app.base.util.HtmlUtils;
import app.flags.ViewIds;
import app.mvp.base.BasePresenter;

/**
 * 网页: 协议、政策 (title, webUrl), 首页广告 (banner), 生活服务 (menu); 没有链接的广告和服务显示其图文详情
 */
@Route(path = "/baseWeb/webView")
public final class WebViewActivity extends BaseMvpActivity<BannerDesView> implements BannerDesView {
    /**
     * Set in createPresenter and used by show to request detail content when there is no URL.
     */
    public BannerDesPresenter mPresenter;

    @Override
    public int getLayoutId() {
        backVisible = true;
        return R.layout.activity_web_view;
    }

    @Override
    public BasePresenter<BannerDesView> createPresenter() {
        mPresenter = new BannerDesPresenter(this);
        return mPresenter;
    }

    @Override
    public boolean needEventBus() {
        return false;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        WebView webView = (WebView) findView(ViewIds.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        BannerEntity banner = (BannerEntity) getIntent().getSerializableExtra("banner");
        HomeMenuDesEntity menu = (HomeMenuDesEntity) getIntent().getSerializableExtra("menu");
        if (banner != null) {
            setTitleText(banner.getAdName());
            show(banner.getUrl(), String.valueOf(banner.getId()), "banner");
        } else if (menu != null) {
            setTitleText(menu.getMenuName());
            // A menu passes its own place to the presenter, while a banner always uses the fixed
            // place "banner".
            show(menu.getMenuUrl(), String.valueOf(menu.getId()), menu.getPlace());
        } else {
            setTitleText(getIntent().getStringExtra("title"));
            // No id is passed in this case, so a missing webUrl leaves the page blank and no
            // details are fetched.
            show(getIntent().getStringExtra("webUrl"), null, null);
        }
    }

    private void show(String url, String id, String place) {
        // A missing or empty URL falls through to the detail request; e.g. a banner with no url
        // and id 12 calls loadBannerDes("12", "banner").
        if (url != null && url.length() > 0) {
            ((WebView) findView(ViewIds.webView)).loadUrl(url);
        } else if (id != null) {
            mPresenter.loadBannerDes(id, place);
        }
    }

    @Override
    public void showBannerDes(BannerDesEntity requestEntity) {
        // The response title replaces the title taken from the intent, and the images in its HTML
        // go through resizeImages before loading with no base URL.
        setTitleText(requestEntity.getModName());
        ((WebView) findView(ViewIds.webView)).loadDataWithBaseURL(null,
                HtmlUtils.companion.resizeImages(requestEntity.getModDes()), "text/html", "utf-8", null);
    }

    @Override
    public void showError(String errorMessage) {
        ToastUtils.showShort(errorMessage);
    }
}
