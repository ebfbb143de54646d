// Stand-in for marqueen's OnItemClickListener (com.gongwen.marqueen.util, not served): told which item was tapped.
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V mView, E mData, int mPosition);
}
