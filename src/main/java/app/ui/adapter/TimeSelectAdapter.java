/*
 * Adapter for a time-slot picker. Each row shows one slot string. The row at selectPosition is
 * styled as selected, and slots whose start hour is not later than the current hour are greyed out
 * and made unclickable. A list of exactly 5 entries, and the 2小时上门 entry in any list, skip this
 * clock check. A permitted tap stores the slot string through setSelectedTime and passes the
 * position to the base adapter's item-click listener. The same clock rule is checked again at tap
 * time, so a slot that expires after binding ignores taps.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.res3.ColorRes;
import app.res3.LayoutIds;
import app.flags.ViewIds;

import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * @desc: 时间选择适配器
 */
public  final class TimeSelectAdapter extends HeaderFooterAdapter<String> {
    /**
     * Index into getData2() of the highlighted row, starting at the first entry. getSelectedItem
     * reads it, so it must stay within the list's bounds.
     */
    public int selectPosition=0;
    /**
     * Last tapped slot string, written by the click listener. It stays null until a permitted tap,
     * and a tap does not move selectPosition.
     */
    public String selectedTime;

    /**
     * Static helper that lets the anonymous click listener store the tapped slot on this adapter.
     */
    public static final void setSelectedTime(TimeSelectAdapter adapter, String selectedTime) {
        adapter.selectedTime = selectedTime;
    }

    public TimeSelectAdapter( Context context,ArrayList<String> list) {
        super(context,LayoutIds.item_time_work,list);

    }

    /**
     * Throws IndexOutOfBoundsException when the list is empty or shorter than selectPosition.
     */
    public final String getSelectedItem(){
        return getData2().get(selectPosition);
    }

    /**
     * Redraws the whole list because both the old and the new highlighted rows need rebinding.
     */
    public final void setSelectPosition(int pos) {
        selectPosition=pos;
        notifyDataSetChanged();
    }

  @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
      TextView tvTime=holder.findTextView(ViewIds.tvTime);
      String  strTime=getData2().get(position);
      tvTime.setText(strTime);
      // The highlighted row is styled as available even when its hour has already passed.
      if (selectPosition== position) {
          tvTime.setTextColor(getContextCopy().getResources().getColor(ColorRes.selecteColor));
          tvTime.setSelected(true);
          tvTime.setClickable(true);
      }
      else{
          if (getData2().size()==5){
              tvTime.setTextColor(getContextCopy().getResources().getColor(ColorRes.black));
              tvTime.setSelected(true);
              tvTime.setClickable(true);
          }else{
              if (strTime.equals("2小时上门")){
                  tvTime.setTextColor(getContextCopy().getResources().getColor(ColorRes.black));
                  tvTime.setSelected(true);
                  tvTime.setClickable(true);

              }else {
                  // The start hour is the text before the first '-', then before the first ':'.
                  // For example, "14:00-16:00" gives 14. A string without that shape throws
                  // NumberFormatException.
                  int firstTime= Integer.parseInt(StringsKt.split(StringsKt.split(strTime, new String[]{"-"}, false, 0).get(0), new String[]{":"}, false, 0).get(0));
                  SimpleDateFormat ft = new SimpleDateFormat("HH");
                  Calendar calendarEnd = Calendar.getInstance();
                  calendarEnd.setTime(new Date(System.currentTimeMillis()));
                  // Current hour of day (0-23) from the device clock, using the HH pattern in the
                  // default time zone.
                  int n = Integer.parseInt(ft.format(calendarEnd.getTime()));
                  // Only a strictly later hour is available. At 14:30, slot 14:00-16:00 tests
                  // 14>14, which is false, so it is greyed out; slot 15:00-17:00 stays available.
                  if (firstTime>n){
                      tvTime.setTextColor(getContextCopy().getResources().getColor(ColorRes.black));
                      tvTime.setSelected(true);
                      tvTime.setClickable(true);
                  }else{
                      tvTime.setTextColor(getContextCopy().getResources().getColor(ColorRes.detailTextColor45));
                      tvTime.setSelected(false);
                      tvTime.setClickable(false);
                  }
              }
          }
      }
      // Tap rules mirror the styling. A 6-entry list re-checks the hour at tap time. Any other
      // size accepts a tap only when the list has 5 entries or the slot is 2小时上门.
      tvTime.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View it) {
              if (getData2().size()==6) {
                  if (strTime.equals("2小时上门")){
                      setSelectedTime(TimeSelectAdapter.this, strTime);
                      if (getOnClickItemListener()!=null){
                          getOnClickItemListener().onItemClick(it, position);
                      }
                  }else{

                      int firstTime= Integer.parseInt(StringsKt.split(StringsKt.split(strTime, new String[]{"-"}, false, 0).get(0), new String[]{":"}, false, 0).get(0));
                      SimpleDateFormat ft = new SimpleDateFormat("HH");
                      Calendar calendarEnd = Calendar.getInstance();
                      calendarEnd.setTime(new Date(System.currentTimeMillis()));
                      int n = Integer.parseInt(ft.format(calendarEnd.getTime()));
                      // A tap on a past slot falls through with no stored value and no callback.
                      if (firstTime>n) {
                          setSelectedTime(TimeSelectAdapter.this, strTime);

                          if (getOnClickItemListener()!=null){
                              getOnClickItemListener().onItemClick(it, position);
                          }


                      }
                  }
              }
              else {
                  if (getData2().size()==5 || strTime.equals("2小时上门")){
                      setSelectedTime(TimeSelectAdapter.this, strTime);
                      if (getOnClickItemListener()!=null){
                          getOnClickItemListener().onItemClick(it, position);
                      }
                  }
              }
          }
      });
    }
}
