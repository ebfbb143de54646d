/*
 * Community picker screen with two stacked lists: a grouped full list loaded when the view starts,
 * and a keyword search result list. initView asks the presenter for the grouped data, and
 * showTestComs fills comList and groupNames; the side index bar and the scroll listener both read
 * these by position. Typing switches which list is visible, and the search key sends the keyword
 * to the presenter, whose answer arrives in showNearbyComs. Tapping an entry in either list stores
 * its name and id in AppPrefs, puts them in the result intent, closes SelectComActivity through
 * AppManager, posts an UpdateState on EventBus and finishes.
 */
package com.welvilin.android.home.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilin.android.commonmodule.entity.ComMsgEntity;
import com.welvilin.android.commonmodule.entity.NearByComEntity;
import com.welvilin.android.commonmodule.entity.TestCom;
import com.welvilin.android.commonmodule.widget.SlideView;

import app.base.ui.BaseMvpActivity;
import app.base.adapter.OnItemClickListener;
import app.mvp.base.BasePresenter;
import app.base.util.AppManager;
import app.base.util.AppPrefs;
import app.base.util.ServiceActions;
import app.base.util.UpdateState;
import app.core.mobile.home.R;
import app.adapter.ComAdapter2;
import app.adapter.ComMsgListAdapter;
import app.customer.presenter.NearbyComPresenter;
import app.ui.view.NearbyComView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import org.greenrobot.eventbus.EventBus;

@Route(path = "/home/searchCom")
public final class SearchComActivity extends BaseMvpActivity<NearbyComView> implements NearbyComView {
    /**
     * Assigned in createPresenter. It is used by the search action and by initView.
     */
    public NearbyComPresenter mPresenter;
    public ComAdapter2 searchAdapter;
    public LinearLayoutManager comLayoutManager;
    public ComMsgListAdapter comAdapter;
    /**
     * Groups are appended in the same loop that fills groupNames, so index i in both lists refers
     * to the same group. Adapter positions are used directly as indexes into this list.
     */
    public final ArrayList<ComMsgEntity> comList = new ArrayList<>();
    public final ArrayList<String> groupNames = new ArrayList<>();
    /**
     * Lazily created map from a view id to the view found for it. findView fills it.
     */
    public HashMap viewCache;

    @Override
    public BasePresenter<NearbyComView> createPresenter() {
        mPresenter = new NearbyComPresenter(this);
        return mPresenter;
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_com;
    }

    @Override
    public void initData() {
        setTitleText("查找小区");
        setBackVisible(true);
        comLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ((RecyclerView) findView(R.id.recyclerCom)).setLayoutManager(comLayoutManager);
        comAdapter = new ComMsgListAdapter(this, new ArrayList<>());
        ((RecyclerView) findView(R.id.recyclerCom)).setAdapter(comAdapter);
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ((RecyclerView) findView(R.id.recycler_search)).setLayoutManager(searchLayoutManager);
        searchAdapter = new ComAdapter2(this, new ArrayList<>());
        ((RecyclerView) findView(R.id.recycler_search)).setAdapter(searchAdapter);
        // Runs after both adapters exist, because setupListeners only attaches item listeners to
        // adapters that are non-null.
        setupListeners();
    }

    @SuppressLint("WrongConstant")
    public final void setupListeners() {
        ((EditText) findView(R.id.editInput))
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the search IME action starts a query, and empty text is ignored.
                        // Returning false leaves the event unconsumed, so default handling still
                        // runs.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            EditText editInput = (EditText) findView(R.id.editInput);
                            String keyword = editInput.getText().toString();
                            boolean hasKeyword = keyword.length() > 0;
                            if (hasKeyword) {
                                ServiceActions.INSTANCE.hideKeyboard(SearchComActivity.this);
                                mPresenter.loadNearbyComs(keyword);
                                // The loading indicator is dismissed again in showNearbyComs or
                                // showNearbyError.
                                showLoading("加载中");
                            }
                        }
                        return false;
                    }
                });
        ((SlideView) findView(R.id.slide)).setOnCharClickListener(new SlideView.OnCharClickListener() {
            @Override
            public void onCharClick(String c) {
                // indexOf returns the first group whose key equals the tapped text. For example,
                // with groups [A, B, C], tapping "B" gives 1 and scrolls to group 1, while a key
                // with no group gives -1 and nothing scrolls.
                int startPosition = SearchComActivity.this.getGroupNames().indexOf(c);
                if (startPosition >= 0) {
                    // A plain smooth scroll stops as soon as the item is visible. This scroller
                    // pins the group to the top edge instead.
                    SearchComActivity.TopSmoothScroller topSmoothScroller = new SearchComActivity.TopSmoothScroller(SearchComActivity.this);
                    topSmoothScroller.setTargetPosition(startPosition);
                    RecyclerView.LayoutManager layoutManager = ((RecyclerView) SearchComActivity.this.findView(R.id.recyclerCom)).getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.startSmoothScroll(topSmoothScroller);
                    }
                }
            }
        });
        ((RecyclerView) findView(R.id.recyclerCom)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                    // The floating tag shows the group name of the first visible row. NO_POSITION,
                    // which an empty list returns, leaves the tag unchanged.
                    int firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (firstPosition != RecyclerView.NO_POSITION) {
                        ((TextView) SearchComActivity.this.findView(R.id.tvLayoutTag))
                                .setText(SearchComActivity.this.getComList().get(firstPosition).getString());
                    }
                }
            }
        });
        ((EditText) findView(R.id.editInput)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // no-op
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Null, empty, or a single space shows the grouped list, and any other text shows
                // the search list. For example, two spaces count as a keyword and show the search
                // list.
                if (s == null) {
                    updateListVisibility(true);
                } else if ("".equals(s.toString()) || " ".equals(s.toString())) {
                    updateListVisibility(true);
                } else {
                    updateListVisibility(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // no-op
            }
        });
        if (searchAdapter != null) {
            searchAdapter.setOnClickItemListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ServiceActions.INSTANCE.hideKeyboard(SearchComActivity.this);
                    // The position indexes the search adapter's current data. entity is null only
                    // when the adapter or its list is missing, and String.valueOf then turns it
                    // into the text "null".
                    ArrayList<NearByComEntity> list = searchAdapter != null ? searchAdapter.getData2() : null;
                    NearByComEntity entity = list != null ? list.get(position) : null;
                    Intent intent = new Intent();
                    AppPrefs.Companion.getInstance().setStringTwo(String.valueOf(entity != null ? entity.getCommunityName() : null));
                    AppPrefs.Companion.getInstance().setStringFour(String.valueOf(entity != null ? Integer.valueOf(entity.getId()) : null));
                    intent.putExtra("comName", String.valueOf(entity != null ? entity.getCommunityName() : null));
                    intent.putExtra("comId", String.valueOf(entity != null ? entity.getId() : null));
                    // RESULT_OK is the inherited Activity constant, reached through
                    // SelectComActivity.
                    setResult(SelectComActivity.RESULT_OK, intent);
                    // Closes every tracked SelectComActivity. The choice is also broadcast below
                    // as an UpdateState so other EventBus subscribers receive it.
                    AppManager.getInstance().finishActivities(SelectComActivity.class);
                    UpdateState eventBusControl = new UpdateState();
                    // UpdateState carries the choice: forced is true, content holds the community
                    // name and version holds the id.
                    eventBusControl.setForced(true);
                    eventBusControl.setContent(String.valueOf(entity != null ? entity.getCommunityName() : null));
                    eventBusControl.setVersion(String.valueOf(entity != null ? entity.getId() : null));
                    EventBus.getDefault().post(eventBusControl);
                    finish();
                }
            });
        }
        if (comAdapter != null) {
            comAdapter.setClickListener(new ComMsgListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int groupPosition, int childPosition) {
                    ServiceActions.INSTANCE.hideKeyboard(SearchComActivity.this);
                    // Two-level lookup: first the group at groupPosition in the adapter data, then
                    // the child at childPosition in that group's list.
                    ArrayList<ComMsgEntity> groups = comAdapter != null ? comAdapter.getData2() : null;
                    ComMsgEntity group = groups != null ? groups.get(groupPosition) : null;
                    ArrayList<TestCom> children = group != null ? group.getList() : null;
                    TestCom testCom = children != null ? children.get(childPosition) : null;
                    Intent intent = new Intent();
                    AppPrefs.Companion.getInstance().setStringTwo(String.valueOf(testCom != null ? testCom.getComName() : null));
                    // Uses the same AppPrefs keys, extras and event fields as the search-list tap,
                    // so both paths leave the same state behind.
                    AppPrefs.Companion.getInstance().setStringFour(String.valueOf(testCom != null ? testCom.getComId() : null));
                    intent.putExtra("comName", String.valueOf(testCom != null ? testCom.getComName() : null));
                    intent.putExtra("comId", String.valueOf(testCom != null ? testCom.getComId() : null));
                    setResult(SelectComActivity.RESULT_OK, intent);
                    AppManager.getInstance().finishActivities(SelectComActivity.class);
                    UpdateState eventBusControl = new UpdateState();
                    eventBusControl.setForced(true);
                    eventBusControl.setContent(String.valueOf(testCom != null ? testCom.getComName() : null));
                    eventBusControl.setVersion(String.valueOf(testCom != null ? testCom.getComId() : null));
                    EventBus.getDefault().post(eventBusControl);
                    finish();
                }
            });
        }
        ((android.widget.TextView) findView(R.id.tvCancel)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                ((EditText) findView(R.id.editInput)).setText(("" ));
                EditText editInput = (EditText) findView(R.id.editInput);
                editInput.setHint(("请输入小区名称"));
            }
        });
    }

    @Override
    public void initView() {
        // Requests the grouped list. The answer arrives in showTestComs.
        mPresenter.loadTestComs();
    }

    /**
     * true shows the grouped list and hides the search list; false does the reverse. After any
     * call exactly one of the two is visible.
     */
    public final void updateListVisibility(boolean hideList) {
        if (hideList) {
            RecyclerView recyclerSearch = (RecyclerView) findView(R.id.recycler_search);
            recyclerSearch.setVisibility(View.GONE);
            RecyclerView recyclerCom = (RecyclerView) findView(R.id.recyclerCom);
            recyclerCom.setVisibility(View.VISIBLE);
        } else {
            RecyclerView recyclerSearch = (RecyclerView) findView(R.id.recycler_search);
            recyclerSearch.setVisibility(View.VISIBLE);
            RecyclerView recyclerCom = (RecyclerView) findView(R.id.recyclerCom);
            recyclerCom.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNearbyComs(ArrayList<NearByComEntity> msg) {
        dismissLoading();
        // A non-empty result forces the search list visible. An empty result still reaches the
        // adapter so old rows are replaced, but visibility stays as it was.
        if (msg.size() > 0) {
            RecyclerView recyclerSearch = (RecyclerView) findView(R.id.recycler_search);
            recyclerSearch.setVisibility(View.VISIBLE);
            if (searchAdapter == null) {
                Log.e("适配器", "为空");
            }
            if (searchAdapter != null) {
                searchAdapter.setData(msg);
            }
        } else if (searchAdapter != null) {
            searchAdapter.setData(msg);
        }
    }

    @Override
    public void showNearbyError(String str) {
        // Only hides the loading indicator. The search list keeps whatever it showed before.
        dismissLoading();
    }

    @Override
    public void showTestComs(Map<String, ? extends ArrayList<TestCom>> any) {
        // Each map entry becomes one group, with the key as the group name and the value as its
        // children. Group order follows the map's iteration order.
        Set<? extends Map.Entry<String, ? extends ArrayList<TestCom>>> entries = any.entrySet();
        for (Map.Entry<String, ? extends ArrayList<TestCom>> entry : entries) {
            ComMsgEntity msgEntity = new ComMsgEntity();
            groupNames.add(entry.getKey());
            msgEntity.setString(entry.getKey());
            msgEntity.setList(entry.getValue());
            comList.add(msgEntity);
        }
        if (comAdapter != null) {
            // The same comList instance goes to both the adapter and the side index bar.
            comAdapter.setData(comList);
        }
        ((SlideView) findView(R.id.slide)).setMsg(comList);
    }

    @Override
    public void showSearchError(String str) {
        SlideView slide = (SlideView) findView(R.id.slide);
        // A search error hides the side index bar.
        slide.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        // Hides the keyboard before the screen leaves the foreground.
        ServiceActions.INSTANCE.hideKeyboard(this);
        super.onPause();
    }

    @Override
    public View findView(int id) {
        // The first lookup of an id calls findViewById and stores the result. A null result is
        // stored too, but get returns null for it again, so that id is searched on every call.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Read by the anonymous listeners, which index it by adapter position.
     */
    public final ArrayList<ComMsgEntity> getComList() {
        return comList;
    }

    public final ArrayList<String> getGroupNames() {
        return groupNames;
    }

    /** Scrolls so that the target item snaps to the top of the list. */
    public static final class TopSmoothScroller extends LinearSmoothScroller {
        /**
         * The context is passed to LinearSmoothScroller, which uses it to work out scroll speed.
         */
        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int getVerticalSnapPreference() {
            // -1 is LinearSmoothScroller's SNAP_TO_START, which aligns the target item's top with
            // the list's top.
            return -1;
        }
    }

    public static final class Launcher {
        public Launcher() {
        }

        /**
         * Starts the screen with plain startActivity, so no result is requested from it.
         */
        public final void launch(Context context) {
            context.startActivity(new Intent(context, SearchComActivity.class));
        }
    }

    /**
     * Shared instance that SelectComActivity uses to open this screen.
     */
    public static final Launcher launcher = new Launcher();
}
