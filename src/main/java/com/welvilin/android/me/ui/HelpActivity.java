/*
 * Shows a list of questions and opens a detail screen for the one tapped. initData colors the
 * title bar, fills the title, wires the back arrow, attaches an empty QuestAdapter to a vertical
 * list, sets the item click handler and then asks QuestionPresenter to load questions. The
 * presenter answers through showQuests, which hands the list to the adapter, or through
 * showQuestError, which shows the message as a toast.
 */
package com.welvilin.android.me.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.QuestListEntity;

import org.jetbrains.annotations.NotNull;

import app.base.adapter.OnItemClickListener;
import app.base.ui.BaseMvpActivity;
import app.mvp.base.BasePresenter;
import app.presenter.QuestionPresenter;
import app.res3.ColorRes;
import app.res.DrawableIds;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import app.ui.adapter.QuestAdapter;
import app.view.QuestListView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/me/help")
public final class HelpActivity extends BaseMvpActivity<QuestListView> implements QuestListView {

    public QuestAdapter adapter;
    public QuestionPresenter mPresenter;

    @NotNull
    @Override
    public BasePresenter<QuestListView> createPresenter() {
        mPresenter = new QuestionPresenter(this);
        return mPresenter;
    }


    @Override
    public int getLayoutId() {
        // The status bar color is set as a side effect before the layout id is returned, and it
        // matches the title bar color that initData applies.
        setStatusBarColor(ColorRes.font_191B21);
        return LayoutIds.activity_help;
    }

    @Override
    public void initView() {
    }


    @Override
    public void initData() {
        ((ConstraintLayout) findViewById(ViewIds.questTitle)).setBackgroundColor(getResources().getColor(ColorRes.font_191B21));
        TextView tvTitle = findViewById(ViewIds.tvTitle);
        tvTitle.setText("门禁教程");
        tvTitle.setTextColor(getResources().getColor(ColorRes.white));
        ImageView imgLeft = findViewById(ViewIds.imgLeft);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setImageResource(DrawableIds.img_left_white);
        imgLeft.setOnClickListener(view -> finish());
        // The adapter starts empty and is filled only when showQuests receives data.
        adapter = new QuestAdapter(this, new ArrayList<>());
        LinearLayoutManager linM = new LinearLayoutManager(this);
        linM.setOrientation(RecyclerView.VERTICAL);
        ((RecyclerView) findView(ViewIds.recyQuest)).setLayoutManager(linM);
        ((RecyclerView) findView(ViewIds.recyQuest)).setAdapter(adapter);

        if (adapter != null) {
            adapter.setOnClickItemListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NotNull View viewA, final int position) {
                    // Id and title come from the same row of the adapter data; an index outside
                    // the list throws, and a missing list or row leaves them null, which throws
                    // below instead of opening the detail screen.
                    Integer id = null;
                    String title;
                    title = null;
                    if (getAdapter(HelpActivity.this) != null) {
                        ArrayList<QuestListEntity> arrayList = getAdapter(HelpActivity.this).getData2();
                        QuestListEntity result;
                        if (arrayList != null) {
                            result = arrayList.get(position);
                            if (result != null) id = result.getId();
                        }
                        ArrayList<QuestListEntity> arrayList2 = getAdapter(HelpActivity.this).getData2();
                        if (arrayList2 != null) {
                            result = arrayList2.get(position);
                            if (result != null) title = result.getTitle();
                        }
                    }
                    QuestDetailsActivity.Companion companion = QuestDetailsActivity.Companion;
                    HelpActivity activity = HelpActivity.this;
                    if (id == null) {
                        throw new NullPointerException();
                    }
                    if (title == null) {
                        throw new NullPointerException();
                    }
                    // The detail screen receives the question's id and its title.
                    companion.start(activity, id, title);
                }
            });
        }

        // Loading starts after the click handler is set, so rows that arrive can be tapped right
        // away.
        mPresenter.loadQuestions();
    }

    @Override
    public void showQuests(@NotNull ArrayList<QuestListEntity> msg) {
        // Each call replaces the shown list with the presenter's result.
        if (adapter != null)
            adapter.setData(msg);
    }


    @Override
    public boolean needEventBus() {
        // This screen does not ask the base activity for event bus handling.
        return false;
    }

    @Override
    public void showQuestError(@NotNull String str) {
        ToastUtils.showShort(str, new Object[0]);
    }

    /**
     * Maps view ids to views for findView, created on first lookup.
     */
    public HashMap viewCache;

    @Override
    public View findView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();

        }
        // A null lookup is stored but retried next time, because a null entry is treated as a
        // miss.
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }


    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    static {
        new HelpActivity.Companion((DefaultConstructorMarker) null);
    }

    /**
     * Static accessor used by the click handler to reach this activity's adapter.
     */
    public static final QuestAdapter getAdapter(HelpActivity adapter) {
        return adapter.adapter;
    }
}
