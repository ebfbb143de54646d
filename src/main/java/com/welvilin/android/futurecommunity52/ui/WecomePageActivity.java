/*
 * Welcome pager shown on first launch, with a privacy consent overlay on top. initData routes by
 * two stored flags. If flag one is set by the skip view, it opens the splash screen and finishes.
 * Otherwise, if flag two is unset, it shows the overlay. The overlay has two states toggled by
 * agreed. Disagreeing on the first text switches to showSecondHint. From the second text, agree
 * goes back to setupHintContent and disagree finishes the activity. Agreeing on the first text
 * stores flag two and hides the overlay. findView caches every lookup.
 */
package com.welvilin.android.futurecommunity52.ui;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilin.android.futurecommunity52.R;

import app.base.ui.BaseActivity;
import app.base.util.AppPrefs;
import app.base.util.DensityUtils;
import app.flags.ViewIds;
import app.pager.SimpleFragmentAdapter;
import app.pager2.PagerOneFragment;
import app.pager2.PagerThreeFragment;
import app.pager2.PagerTwoFragment;

import java.util.ArrayList;
import java.util.HashMap;

public final class WecomePageActivity extends BaseActivity {
    // true while the second, confirm-to-quit hint is shown
    public boolean agreed;
    /**
     * Created by findView on first use and maps view ids to Views, so repeated lookups in the hint
     * methods are cheap.
     */
    public HashMap viewCache4;

    @Override
    public void initView() {
        View skipView = this.findView(ViewIds.tvSkip);
        ((TextView) skipView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Once flag one is stored, later launches go straight from initData to the splash
                // screen and skip this pager.
                AppPrefs.Companion.getInstance().setFlagOne(true);
                MainActivity.Companion.start(WecomePageActivity.this);
                WecomePageActivity.this.finish();
            }
        });
    }

    @Override
    public void initData() {
        // Flag one takes precedence. When it is set, the consent check is skipped entirely, even
        // if flag two was never stored.
        if (AppPrefs.Companion.getInstance().getFlagOne(false)) {
            StartPagerActivity.Companion.start(this);
            finish();
        } else if (!AppPrefs.Companion.getInstance().getFlagTwo(false)) {
            this.showPrivacyHint();
        }

        // There is no return after finish() above, so the pager is built and filled on every path.
        FragmentManager fragmentManager = getSupportFragmentManager();
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new PagerOneFragment());
        fragmentList.add(new PagerTwoFragment());
        fragmentList.add(new PagerThreeFragment());
        // The pager shows the three fragments in list order.
        SimpleFragmentAdapter adapter = new SimpleFragmentAdapter(this, fragmentManager, fragmentList);
        ViewPager wecomePager = (ViewPager) this.findView(ViewIds.wecomePager);
        wecomePager.setAdapter(adapter);
    }

    /**
     * Puts the overlay in its first state: a 350 dp panel, disagree and agree labels, and the hint
     * text with three tappable link ranges.
     */
    public final void setupHintContent() {
        ConstraintLayout conContent = (ConstraintLayout) this.findView(ViewIds.conContent);
        ViewGroup.LayoutParams conParams = conContent.getLayoutParams();
        // dpToPx converts to pixels for this screen's density. The new height applies only once
        // the params are set back on the view below.
        conParams.height = DensityUtils.instance.dpToPx(this, 350.0F);
        conContent = (ConstraintLayout) this.findView(ViewIds.conContent);
        conContent.setLayoutParams(conParams);
        View textView = this.findView(ViewIds.tv_disagree);
        ((TextView) textView).setText("不同意");
        textView = this.findView(ViewIds.tv_agree);
        ((TextView) textView).setText("同意并继续");
        // setSpan takes start and end character offsets into the hint string resource. If that
        // text is edited, these offsets must move with it, or the links will cover the wrong
        // characters.
        String content = this.getResources().getString(R.string.hint);
        SpannableString string = new SpannableString(content);
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the in-app web view route, passing the page address and title as extras.
                ARouter.getInstance().build("/baseWeb/webView").withString("webUrl", "https://activity.community.example/useragreement").withString("title", "用户协议").navigation(WecomePageActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The superclass styles the span as a link first. The two lines after it then
                // override that styling with the app colour and no underline.
                super.updateDrawState(ds);
                ds.setColor(WecomePageActivity.this.getResources().getColor(R.color.selecteColor));
                ds.setUnderlineText(false);
            }
        }, 77, 86, 33);
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build("/baseWeb/webView").withString("webUrl", "https://activity.community.example/privacypolicy").withString("title", "隐私政策").navigation(WecomePageActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(WecomePageActivity.this.getResources().getColor(R.color.selecteColor));
                ds.setUnderlineText(false);
            }
        }, 87, 96, 33);
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build("/baseWeb/webView").withString("webUrl", "https://www.umeng.com/page/policy").withString("title", "隐私政策").navigation(WecomePageActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(WecomePageActivity.this.getResources().getColor(R.color.selecteColor));
                ds.setUnderlineText(false);
            }
        }, 86, 104, 33);
        textView = this.findView(ViewIds.tv_hint_content);
        ((TextView) textView).setMovementMethod(LinkMovementMethod.getInstance());
        textView = this.findView(ViewIds.tv_hint_content);
        ((TextView) textView).setText(string);
    }

    /**
     * Shows the overlay and wires both buttons. Each button reads agreed, so its action depends on
     * which text is on screen.
     */
    public final void showPrivacyHint() {
        ConstraintLayout conHint = (ConstraintLayout) this.findView(ViewIds.con_hint);
        conHint.setVisibility(View.VISIBLE);
        conHint = (ConstraintLayout) this.findView(ViewIds.con_hint);
        // A no-op listener makes the overlay clickable, so touches on it are consumed and do not
        // reach the pager underneath.
        conHint.setOnClickListener(EmptyClickListener.instance);
        View disagreeView = this.findView(ViewIds.tv_disagree);
        View.OnClickListener disagreeListener = new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // A second disagree quits. The first one only switches to the second text and sets
                // agreed to true.
                if (WecomePageActivity.this.agreed) {
                    WecomePageActivity.this.finish();
                } else {
                    WecomePageActivity.this.agreed = true;
                    WecomePageActivity.this.showSecondHint();
                }

            }
        };
        ((TextView) disagreeView).setOnClickListener(disagreeListener);
        View agreeView = this.findView(ViewIds.tv_agree);
        ((TextView) agreeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // On the second text, agree returns to the first text without storing consent, so
                // the user still has to agree there to dismiss the overlay.
                if (WecomePageActivity.this.agreed) {
                    WecomePageActivity.this.agreed = false;
                    WecomePageActivity.this.setupHintContent();
                } else {
                    // This is the only place consent is stored. After it, initData no longer shows
                    // the overlay on later launches.
                    AppPrefs.Companion.getInstance().setFlagTwo(true);
                    ConstraintLayout hintLayout = (ConstraintLayout) WecomePageActivity.this.findView(ViewIds.con_hint);
                    hintLayout.setVisibility(View.GONE);
                }

            }
        });
        // agreed starts false, so the overlay always opens on the first text.
        this.setupHintContent();
    }

    /**
     * Puts the overlay in its second state: a shorter 225 dp panel, relabelled buttons, a new
     * title, and two links into the hintAgain string.
     */
    public final void showSecondHint() {
        ConstraintLayout conContent = (ConstraintLayout) this.findView(ViewIds.conContent);
        ViewGroup.LayoutParams conParams = conContent.getLayoutParams();
        conParams.height = DensityUtils.instance.dpToPx(this, 225.0F);
        conContent = (ConstraintLayout) this.findView(ViewIds.conContent);
        conContent.setLayoutParams(conParams);
        View textView = this.findView(ViewIds.tv_disagree);
        ((TextView) textView).setText("退出应用");
        textView = this.findView(ViewIds.tv_agree);
        ((TextView) textView).setText("去同意");
        textView = this.findView(ViewIds.tv_hint_title);
        ((TextView) textView).setText("我们将充分尊重并保护您的隐私，请您放心");
        // These offsets index hintAgain, not hint, which is why they differ from those in
        // setupHintContent. They must be kept in step with that resource.
        String secondHint = this.getResources().getString(R.string.hintAgain);
        SpannableString string = new SpannableString(secondHint);
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build("/baseWeb/webView").withString("webUrl", "https://activity.community.example/useragreement").withString("title", "用户协议").navigation(WecomePageActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(WecomePageActivity.this.getResources().getColor(R.color.selecteColor));
                ds.setUnderlineText(false);
            }
        }, 7, 15, 33);
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build("/baseWeb/webView").withString("webUrl", "https://activity.community.example/privacypolicy").withString("title", "隐私政策").navigation(WecomePageActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(WecomePageActivity.this.getResources().getColor(R.color.selecteColor));
                ds.setUnderlineText(false);
            }
        }, 17, 25, 33);
        textView = this.findView(ViewIds.tv_hint_content);
        ((TextView) textView).setMovementMethod(LinkMovementMethod.getInstance());
        textView = this.findView(ViewIds.tv_hint_content);
        ((TextView) textView).setText(string);
    }

    @Override
    public int getLayoutId() {
        // The window setup matches the splash screen: the layout fits the system windows and the
        // status bar is white.
        setFitsSystemWindows(true);
        setStatusBarColor(R.color.white);
        return R.layout.activity_wecome_page;
    }

    @Override
    public View findView(int id) {
        // Same lazy cache as in StartPagerActivity. Ids whose lookup returns null are searched
        // again on each call.
        if (this.viewCache4 == null) {
            this.viewCache4 = new HashMap();
        }

        View view = (View) this.viewCache4.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache4.put(id, view);
        }

        return view;
    }
}
