// Obfuscated name of flowlayout's SpaceItemDecoration (com.library.flowlayout.SpaceItemDecoration).
package d.l.a;

import com.library.flowlayout.SpaceItemDecoration;

public final class a extends SpaceItemDecoration {
    public a(int space) {
        super(space);
    }
}
