/*
 * Lists group-buy offers, each row with a per-second countdown run by its own CountdownHandler. A
 * bind fills the size, price and remaining-members text, stops any handler still writing to the
 * row's end-time view, and starts a new handler stored under the row's position. Each tick lowers
 * the entity's time by one and reposts itself until the time reaches zero. At zero, stopCountdown
 * zeroes the entity, refreshes the row and calls onEmptyCallback if the list is empty. setData,
 * clearData and removeItem stop handlers and keep the map keys aligned with data indices.
 */
package app.adapter2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.base.adapter.OnItemLongClickListener;
import app.res4.ColorRes;
import app.res4.LayoutRes;
import app.res4.ViewIds;
import com.welvilin.android.commonmodule.entity.GroupEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @Description :拼团好物
 */
public final class GroupAdapter extends HeaderFooterAdapter<GroupEntity> {
    /**
     * Keys must match indices into getData(), because stopCountdown reads getData().get(key) for
     * the handler it finds.
     */
    public LinkedHashMap<Integer, CountdownHandler> countdownHandlers = new LinkedHashMap<>();
    /**
     * Invoked from stopCountdown when a finished countdown finds the data list empty.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onEmptyCallback;

    public GroupAdapter(Context context, ArrayList<GroupEntity> list, kotlin.jvm.functions.Function0<kotlin.Unit> callBack) {
        super(context, LayoutRes.item_small_group, list);
        onEmptyCallback = callBack;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        GroupEntity groupEntity = getData().get(position);
        holder.findTextView(ViewIds.text_name).setText(groupEntity.getGroupNum() + "人团 ¥" + groupEntity.getPrice());
        // The remain count sits between a two-character prefix and a three-character suffix, so
        // the span from 2 to length minus 3 colors just the number. For remain 3, the text 还差3人成团
        // has length 6 and the span covers index 2 only.
        SpannableStringBuilder builder = new SpannableStringBuilder("还差" + groupEntity.getRemain() + "人成团");
        builder.setSpan(new ForegroundColorSpan(getContextCopy().getResources().getColor(ColorRes.font_fe0349)), 2, builder.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.findTextView(ViewIds.text_group_disparity).setText(builder);

        TextView endTimeView = holder.findTextView(ViewIds.text_group_end_time);
        // A view can be rebound to another position while an older handler still posts ticks to
        // it. So every handler whose timeView is this view is stopped first. Those entries stay in
        // the map.
        for (CountdownHandler boundHandler : countdownHandlers.values()) {
            if (boundHandler != null && boundHandler.timeView == endTimeView) {
                boundHandler.removeCallbacksAndMessages(null);
            }
        }
        if (groupEntity.getTime() > 0) {
            holder.findView(ViewIds.clickButton).setVisibility(View.VISIBLE);
            CountdownHandler countdownHandler = new CountdownHandler(this, groupEntity, holder.findTextView(ViewIds.text_group_end_time), onEmptyCallback);
            // Any handler already stored at this position is stopped before being replaced, so its
            // queued tick does not keep counting alongside the new one.
            if (countdownHandlers.get(position) == null) {
                countdownHandlers.put(position, countdownHandler);
            } else {
                CountdownHandler oldCountdownHandler = countdownHandlers.get(position);
                if (oldCountdownHandler != null) {
                    oldCountdownHandler.removeMessages(10001);
                }
                CountdownHandler otherCountdownHandler1 = countdownHandlers.get(position);
                if (otherCountdownHandler1 != null) {
                    otherCountdownHandler1.removeCallbacksAndMessages(null);
                }
                countdownHandlers.put(position, countdownHandler);
            }
            // The first message is handled at once, so each bind immediately lowers the entity's
            // time by one. Rebinding a row therefore also advances its countdown.
            countdownHandler.sendEmptyMessage(10001);
        } else {
            holder.findView(ViewIds.clickButton).setVisibility(View.INVISIBLE);
            holder.findTextView(ViewIds.text_group_end_time).setText("已结束");
        }

        // Taps on clickButton go to the listener from getOnChildClickListener, with the position
        // captured at this bind.
        holder.findView(ViewIds.clickButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                OnItemLongClickListener onChildClickListener = getOnChildClickListener();
                if (onChildClickListener != null) {
                    onChildClickListener.onItemLongClick(it, position);
                }
            }
        });

    }

    @Override
    public void setData(ArrayList<GroupEntity> t) {
        // Every pending tick is removed before the list is replaced. Otherwise a handler could
        // keep changing an old entity, or call stopCountdown with a position that now indexes the
        // new data.
        for (CountdownHandler countdownHandler : countdownHandlers.values()) {
            countdownHandler.removeMessages(10001);
            countdownHandler.removeCallbacksAndMessages(null);
        }
        countdownHandlers.clear();
        super.setData(t);
    }

    @Override
    public void removeItem(int position) {
        CountdownHandler oldCountdownHandler = countdownHandlers.get(position);
        if (oldCountdownHandler != null) {
            oldCountdownHandler.removeMessages(10001);
        }
        CountdownHandler otherCountdownHandler1 = countdownHandlers.get(position);
        if (otherCountdownHandler1 != null) {
            otherCountdownHandler1.removeCallbacksAndMessages(null);
        }
        countdownHandlers.remove(position);
        countdownHandlers.keySet().remove(position);
        // Keys above the removed position move down by one to follow the shift in the data. For
        // keys 0, 2 and 3 with position 2 removed, the map becomes 0 and 2, where 2 now holds the
        // handler that was at 3.
        LinkedHashMap<Integer, CountdownHandler> shifted = new LinkedHashMap<>();
        for (Map.Entry<Integer, CountdownHandler> entry : countdownHandlers.entrySet()) {
            int key = entry.getKey();
            shifted.put(key > position ? key - 1 : key, entry.getValue());
        }
        countdownHandlers.clear();
        countdownHandlers.putAll(shifted);
        super.removeItem(position);

    }

    @Override
    public void clearData() {
        // The same stop-and-clear as setData, so an emptied list leaves no handler running.
        for (CountdownHandler countdownHandler : countdownHandlers.values()) {
            countdownHandler.removeMessages(10001);
            countdownHandler.removeCallbacksAndMessages(null);
        }
        countdownHandlers.clear();
        super.clearData();
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * creates it, and that thread must have one.
     */
    public static final class CountdownHandler extends Handler {
        public GroupAdapter adapter;
        public GroupEntity entity;
        /**
         * Final so that onBindViewHolder can match handlers to a reused view by identity.
         */
        public final TextView timeView;

        public CountdownHandler(GroupAdapter groupAdapter, GroupEntity groupEntity, TextView textView, kotlin.jvm.functions.Function0<kotlin.Unit> callBack1) {
            adapter = new WeakReference<>(groupAdapter).get();
            entity = groupEntity;
            timeView = textView;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10001) {
                // Time counts seconds and is decremented before display, so an entity at 1 shows
                // 已结束 on its first tick.
                entity.setTime(entity.getTime() - 1);
                updateCountdown(entity.getTime());
            }
        }

        public final void updateCountdown(int time) {
            String stringFormat;
            if (time > 0) {
                // For 90060 seconds: day is 1, and the remainder 3660 gives hour 1, minute 1 and
                // second 0. This is shown as 拼团倒计时 1天01时01分00秒.
                int day = time / (24 * 60 * 60);
                if (day > 0) {
                    int hour = (time % (24 * 60 * 60)) / (60 * 60);
                    int minute = (time % (24 * 60 * 60) % (60 * 60)) / 60;
                    int second = ((time % (24 * 60 * 60) % (60 * 60)) % 60);

                    String hourStr;
                    String minuteStr;
                    String secondStr;
                    if (hour >= 10) {
                        hourStr = String.valueOf(hour);
                    } else {
                        hourStr = "0" + hour;
                    }
                    if (minute >= 10) {
                        minuteStr = String.valueOf(minute);
                    } else {
                        minuteStr = "0" + minute;
                    }
                    if (second >= 10) {
                        secondStr = String.valueOf(second);
                    } else {
                        secondStr = "0" + second;
                    }

                    String format = "拼团倒计时 %s天%s时%s分%s秒";
                    Object[] args = new Object[]{day, hourStr, minuteStr, secondStr};
                    stringFormat = String.format(format, Arrays.copyOf(args, args.length));
                } else {
                    // Below one day the hour stays under 24. For example, 3725 seconds shows as
                    // 01:02:05.
                    int hour = time / (60 * 60);
                    int minute = (time % (60 * 60)) / 60;
                    int second = ((time % (60 * 60)) % 60);

                    String hourStr;
                    String minuteStr;
                    String secondStr;
                    if (hour >= 10) {
                        hourStr = String.valueOf(hour);
                    } else {
                        hourStr = "0" + hour;
                    }
                    if (minute >= 10) {
                        minuteStr = String.valueOf(minute);
                    } else {
                        minuteStr = "0" + minute;
                    }
                    if (second >= 10) {
                        secondStr = String.valueOf(second);
                    } else {
                        secondStr = "0" + second;
                    }

                    String format = "拼团倒计时 %s:%s:%s";
                    Object[] args = new Object[]{hourStr, minuteStr, secondStr};
                    stringFormat = String.format(format, Arrays.copyOf(args, args.length));
                }
                // The next tick is posted only while time is positive, so the countdown stops by
                // itself at zero.
                sendEmptyMessageDelayed(10001, 1000L);
            } else {
                stringFormat = "已结束";
                GroupAdapter groupAdapter = adapter;
                if (groupAdapter != null) {
                    groupAdapter.stopCountdown(this);
                }
            }
            timeView.setText(stringFormat);
        }
    }

    /**
     * 停止倒计时
     */
    public final void stopCountdown(CountdownHandler handler) {
        // Matches map entries by hashCode; the last matching key wins. A result of -1 means no
        // entry matched, so only the empty check runs.
        int position = -1;
        for (Map.Entry<Integer, CountdownHandler> entry : countdownHandlers.entrySet()) {
            CountdownHandler countdownHandler = entry.getValue();
            if ((countdownHandler != null ? countdownHandler.hashCode() : 0) == handler.hashCode()) {
                position = entry.getKey();
            }
        }
        if (position >= 0) {
            Handler targetCountdownHandler = countdownHandlers.get(position);
            if (targetCountdownHandler != null) {
                targetCountdownHandler.removeMessages(10001);
            }
            Handler targetCountdownHandler1 = countdownHandlers.get(position);
            if (targetCountdownHandler1 != null) {
                targetCountdownHandler1.removeCallbacksAndMessages(null);
            }
            GroupEntity groupEntity = getData().get(position);
            // With the time at zero, the rebind from notifyItemChanged takes the ended branch,
            // which hides clickButton and shows 已结束.
            groupEntity.setTime(0);
            notifyItemChanged(position);
        }
        // Only an empty data list triggers onEmptyCallback. A finished countdown does not remove
        // its item.
        if (getData().size() <= 0) {
            onEmptyCallback.invoke();
        }
    }

}
