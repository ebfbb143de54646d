/*
 * Binds MyDoorEntity rows to the item_accees layout, each with a device name and an open button in
 * tvOpen. The button state comes from the entity's online flag, except on the row at
 * clickedPosition, which shows openState instead. A tap on an enabled button calls listener.onOpen
 * with the row's position. Progress is then shown by calling updateStatus, which records the row
 * and state and rebinds that row.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.res2.DrawableIds;
import app.res2.DrawableIds2;
import app.res2.LayoutIds;
import app.res2.ViewIds;

import com.welvilin.android.commonmodule.entity.MyDoorEntity;

import java.util.ArrayList;

public final class DoorAdapter extends HeaderFooterAdapter<MyDoorEntity> {
  // -1 failed, 1 opening, 2 opened; any other value shows the idle state
  public int openState;
  
  /**
   * -1 matches no row position, so until updateStatus runs, every row shows its online or offline
   * state.
   */
  public int clickedPosition = -1;
  
  /**
   * May stay null, in which case clicks do nothing.
   */
  public OpenListener listener;
  
  public DoorAdapter(Context context, ArrayList<MyDoorEntity> list) {
    super(context, LayoutIds.item_accees, list);
  }
  
  @Override
  public void onBindViewHolder(ItemViewHolder holder, final int position) {
    MyDoorEntity entity = (MyDoorEntity)getData2().get(position);
    TextView tvStatu = holder.findTextView(ViewIds.tvOpen);
    String str = entity.getDeviceName();
    boolean bool;
    if (str.length() == 0) {
      bool = true;
    } else {
      bool = false;
    } 
    if (!bool) {
      holder.findTextView(ViewIds.tvAcceesName).setText(entity.getDeviceName());
    } else {
      holder.findTextView(ViewIds.tvAcceesName).setText("");
    } 
    // Rows other than clickedPosition switch on 0. For example, after updateStatus(3, 1), row 3
    // shows the disabled opening text while rows 0 to 2 show open or offline from isOnline. Case 0
    // and default draw the same.
    switch ((position == this.clickedPosition) ? this.openState : 0) {
      case 2:
        tvStatu.setText("开门成功");
        tvStatu.setClickable(false);
        tvStatu.setEnabled(false);
        tvStatu.setBackgroundResource(DrawableIds.shape_open_suc);
        break;
      case 1:
        tvStatu.setText("开门中....");
        tvStatu.setClickable(false);
        tvStatu.setEnabled(false);
        tvStatu.setBackgroundResource(DrawableIds2.img_open_bg);
        break;
      case 0:
        if (entity.isOnline()) {
          tvStatu.setText("开门");
          tvStatu.setClickable(true);
          tvStatu.setEnabled(true);
          tvStatu.setBackgroundResource(DrawableIds2.img_open_bg);
          break;
        } 
        tvStatu.setText("设备离线");
        tvStatu.setClickable(false);
        tvStatu.setEnabled(false);
        tvStatu.setBackgroundResource(DrawableIds.shape_dev_unonline);
        break;
      case -1:
        tvStatu.setText("开门失败");
        tvStatu.setClickable(false);
        tvStatu.setEnabled(false);
        tvStatu.setBackgroundResource(DrawableIds.shape_open_fail);
        break;
      default:
        if (entity.isOnline()) {
          tvStatu.setText("开门");
          tvStatu.setClickable(true);
          tvStatu.setEnabled(true);
          tvStatu.setBackgroundResource(DrawableIds2.img_open_bg);
          break;
        } 
        tvStatu.setText("设备离线");
        tvStatu.setClickable(false);
        tvStatu.setEnabled(false);
        tvStatu.setBackgroundResource(DrawableIds.shape_dev_unonline);
        break;
    } 
    // The listener field is read at click time, so setListener takes effect even after rows are
    // bound. position is the value captured when the row was bound. Buttons disabled above do not
    // fire this on tap.
    tvStatu.setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            DoorAdapter.OpenListener openListener = DoorAdapter.this.listener;
            if (openListener != null)
              openListener.onOpen(position); 
          }
        });
  }
  
  /**
   * Only position is rebound. A row clicked earlier keeps its drawn state until it is rebound for
   * another reason, when it falls back to its online or offline look.
   */
  public final void updateStatus(int position, int msg) {
    this.clickedPosition = position;
    this.openState = msg;
    notifyItemChanged(position);
  }
  
  public final void setListener(OpenListener listener) {
    this.listener = listener;
  }
  
  public static interface OpenListener {
    void onOpen(int position);
  }
}
