// Obfuscated name of marqueen's SimpleMF (com.gongwen.marqueen.SimpleMF): setData under its shrunk name a(List).
package d.h.a;

import android.content.Context;

import com.gongwen.marqueen.SimpleMF;

import java.util.List;

public final class e_2<E> extends SimpleMF<E> {
    public e_2(Context context) {
        super(context);
    }

    /** setData(List) */
    public void a(List<E> datas) {
        setData(datas);
    }
}
