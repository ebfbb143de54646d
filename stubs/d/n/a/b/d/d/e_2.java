// Obfuscated library name (see README, "Obfuscated names"): com.scwang.smart.refresh.layout.listener.OnLoadMoreListener,
// whose onLoadMore is named a(f_2).
package d.n.a.b.d.d;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import d.n.a.b.d.a.f_2;

public interface e_2 extends OnLoadMoreListener {

    /** onLoadMore */
    void a(f_2 refreshLayout);

    @Override
    default void onLoadMore(RefreshLayout refreshLayout) {
        a(new f_2(refreshLayout));
    }
}
