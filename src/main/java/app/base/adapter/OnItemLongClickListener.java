/*
 * Long-press callback that receives the pressed view and its position.
 */
package app.base.adapter;

import android.view.View;

public interface OnItemLongClickListener {

   void onItemLongClick(View view, int position);//长按事件
}
