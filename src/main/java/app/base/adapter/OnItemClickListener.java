/*
 * Callback that receives the clicked row view and its position.
 */
package app.base.adapter;

import android.view.View;

public interface OnItemClickListener {

   //点击事件
   void onItemClick(View view, int position);
}
