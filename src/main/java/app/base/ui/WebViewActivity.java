package app.base.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilin.android.futurecommunity52.R;

import app.flags.ViewIds;

/**
 * 网页: 协议、政策等, 标题取 title, 地址取 webUrl
 */
@Route(path = "/baseWeb/webView")
public final class WebViewActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        showBack = true;
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        setTitleText(getIntent().getStringExtra("title"));
    }

    @Override
    public void initData() {
        WebView webView = (WebView) findView(ViewIds.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String webUrl = getIntent().getStringExtra("webUrl");
        if (webUrl != null) {
            webView.loadUrl(webUrl);
        }
    }
}
