/*
 * A fragment that only supplies the fragment_pager_two layout to BaseFragment; its view, data and
 * release hooks are empty, so the layout is shown as it is.
 */
package app.pager2;

import com.welvilin.android.futurecommunity52.R;

import app.ui.base.BaseFragment;

/**
 * 引导页
 */
public final class PagerTwoFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pager_two;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void releaseView() {
    }
}
