// Obfuscated library name (see README, "Obfuscated names"): com.scwang.smart.refresh.layout.listener.OnRefreshListener,
// whose onRefresh is named b(f_2).
package d.n.a.b.d.d;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import d.n.a.b.d.a.f_2;

public interface g_2 extends OnRefreshListener {

    /** onRefresh */
    void b(f_2 refreshLayout);

    @Override
    default void onRefresh(RefreshLayout refreshLayout) {
        b(new f_2(refreshLayout));
    }
}
