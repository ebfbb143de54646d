/*
 * Screen that shows one help article and lets the user send a question. initData reads the article
 * id, sets up the WebView, asks QuestPresenter for the article, and wires a live character counter
 * and the submit button. showQuestDetail shows the title and renders the article HTML. Submitting
 * disables the button until hideQuestDetail (toast, then close) or showDetailError turns it back
 * on.
 */
package com.welvilin.android.me.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.QuestDetailEntity;
import com.welvilin.android.commonmodule.entity.UserInfoEntity;

import app.mvp.base.BasePresenter;
import app.base.ui.BaseMvpActivity;
import app.base.util.AppPrefs;
import app.base.util.CommonUtilsKt;
import app.base.util.HtmlUtils;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import app.presenter.QuestPresenter;
import app.view.QuestDetailView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

@Route(
        path = "/me/helpDes"
)
public final class QuestDetailsActivity extends BaseMvpActivity<QuestDetailView> implements QuestDetailView {

    public static final Companion Companion = new Companion(null);
    public QuestPresenter mPresenter;
    /**
     * Filled by the ARouter injector from the "id" extra, and -1 when that extra is absent.
     */
    @Autowired(
            name = "id"
    )
    public int questId = -1;

    /**
     * Lets the anonymous click listener reach mPresenter, and throws if the presenter has not been
     * created.
     */
    public static final QuestPresenter getPresenter(QuestDetailsActivity activity) {
        QuestPresenter presenter = activity.mPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }

        return presenter;
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public BasePresenter<QuestDetailView> createPresenter() {
        QuestPresenter presenter = new QuestPresenter(this);
        this.mPresenter = presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }

        return presenter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_quest_des;
    }

    @Override
    public void initData() {
        // Reads the id extra again, replacing any injected value with the intent's value, or with
        // -1 when it is absent.
        this.questId = this.getIntent().getIntExtra("id", -1);
        // Throws if the "name" extra is missing, and Companion.start always puts one. The value
        // itself is not kept.
        Intrinsics.checkExpressionValueIsNotNull(this.getIntent().getStringExtra("name"), "intent.getStringExtra(\"name\")");
        this.setTitleText("教程详情");
        this.setBackVisible(true);
        WebView webQDes = (WebView) this.findView(ViewIds.webQDes);
        Intrinsics.checkExpressionValueIsNotNull(webQDes, "webQDes");
        WebSettings setting = webQDes.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(setting, "settings");
        // JavaScript is on for the article HTML, zoom is fully disabled, and overview mode zooms
        // the page out to fit the view's width.
        setting.setJavaScriptEnabled(true);
        setting.setSupportZoom(false);    //用于设置webview是否支持缩放
        setting.setBuiltInZoomControls(false);     //是否使用webview内置的缩放
        setting.setDisplayZoomControls(false);      //隐藏原生的缩放控件
        setting.setLoadWithOverviewMode(true);
        QuestPresenter presenter = this.mPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }

        // Requests the article for questId, which is -1 when no id was passed.
        presenter.loadQuestDetail(this.questId);
        EditText editInput = (EditText) this.findView(ViewIds.editInput);
        editInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the typed length over 200; for example, 37 characters give "37/200". The
                // listener only updates the counter and does not cap the input.
                if (s != null) {
                    int size = s.length();
                    TextView tvPutSize = (TextView) QuestDetailsActivity.this.findView(ViewIds.tvPutSize);
                    Intrinsics.checkExpressionValueIsNotNull(tvPutSize, "tvPutSize");
                    tvPutSize.setText("" + size + "/200");
                }

            }
        });
        Button btCommit = (Button) this.findView(ViewIds.btCommit);
        btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                EditText editInput = (EditText) QuestDetailsActivity.this.findView(ViewIds.editInput);
                Intrinsics.checkExpressionValueIsNotNull(editInput, "editInput");
                // Text shorter than 5 characters, counted as UTF-16 units (for example "abcd"),
                // shows a toast and stops before any request.
                if (editInput.getText().toString().length() < 5) {
                    ToastUtils.showShort("问题描述不得小于5个字", new Object[0]);
                    return;
                }

                EditText input = (EditText) QuestDetailsActivity.this.findView(ViewIds.editInput);
                Intrinsics.checkExpressionValueIsNotNull(input, "editInput");
                String editString = input.getText().toString();
                if (editString != null) {
                    UserInfoEntity userInfo = AppPrefs.Companion.getInstance().getUserInfo();
                    // Without a stored user, nothing is sent and the button stays enabled.
                    if (userInfo != null) {
                        int customerId = userInfo.getCustomerId();
                        Button commitButton = (Button) QuestDetailsActivity.this.findView(ViewIds.btCommit);
                        Intrinsics.checkExpressionValueIsNotNull(commitButton, "btCommit");
                        // Disabled to block repeat submits until hideQuestDetail or
                        // showDetailError turns it back on.
                        CommonUtilsKt.setCanClick(commitButton, false);
                        QuestDetailsActivity.getPresenter(QuestDetailsActivity.this).submitQuestion(String.valueOf(customerId), editString);
                    }
                }

            }

        });
    }

    @Override
    public void initView() {
    }

    @Override
    public void showQuestDetail(QuestDetailEntity entity) {
        Intrinsics.checkParameterIsNotNull(entity, "entity");
        TextView tvQueTitle = (TextView) this.findView(ViewIds.tvQueTitle);
        Intrinsics.checkExpressionValueIsNotNull(tvQueTitle, "tvQueTitle");
        tvQueTitle.setText(entity.getTitle());
        WebView webQDes = (WebView) this.findView(ViewIds.webQDes);
        // The solution HTML passes through HtmlUtils.resizeImages and is loaded as UTF-8 text/html
        // with no base URL.
        webQDes.loadDataWithBaseURL(null, HtmlUtils.companion.resizeImages(entity.getSolution()), "text/html", "utf-8", null);
    }

    @Override
    public void showQuestFailure(String str) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        ToastUtils.showShort(str, new Object[0]);
    }

    @Override
    public void hideQuestDetail() {
        // Turns the submit button back on, confirms with a toast and closes the screen.
        Button btCommit = (Button) this.findView(ViewIds.btCommit);
        Intrinsics.checkExpressionValueIsNotNull(btCommit, "btCommit");
        CommonUtilsKt.setCanClick(btCommit, true);
        ToastUtils.showShort("问题反馈成功", new Object[0]);
        this.finish();
    }

    @Override
    public void showDetailError(String str) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        Button btCommit = (Button) this.findView(ViewIds.btCommit);
        Intrinsics.checkExpressionValueIsNotNull(btCommit, "btCommit");
        CommonUtilsKt.setCanClick(btCommit, true);
        ToastUtils.showShort(str, new Object[0]);
    }

    /**
     * Caches views by id in viewCache31. A null lookup is stored but searched for again on the
     * next call.
     */
    @Override
    public View findView(int id) {
        if (this.viewCache31 == null) {
            this.viewCache31 = new HashMap();
        }

        View view = (View) this.viewCache31.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache31.put(id, view);
        }

        return view;
    }

    public HashMap viewCache31;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Starts the screen with both extras that initData reads. The name must be non-null, or
         * the parameter check throws.
         */
        public final void start(Context context, int id, String name) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(name, "name");
            Intent intent = new Intent(context, QuestDetailsActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("name", name);
            context.startActivity(intent);
        }
    }
}
