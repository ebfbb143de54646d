/*
 * Adapter for the visitor-pass history list. Each row shows a pass's password, address and end
 * time, a status badge, and a remove control that reports the pass id to the registered
 * OnRemoveListener. The last position in the data list is drawn as a blank transparent spacer:
 * every field is hidden and no remove handler is attached. The badge is chosen by checking isUsed,
 * then getStatus, then getState, in that order. The remove control is shown for voided or expired
 * passes and hidden for visited or pending ones.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.res3.ColorRes;
import app.res3.DrawableIds;
import app.res3.LayoutIds;
import app.flags.ViewIds;

import com.welvilin.android.commonmodule.entity.VisitorEntity;

import java.util.ArrayList;

//访客记录适配器
public  final class VisitorHistoryAdapter extends HeaderFooterAdapter<VisitorEntity> {
    /**
     * Receiver for remove taps. It may be null, in which case a tap does nothing.
     */
    public  OnRemoveListener listener;

    public static final OnRemoveListener getListener(VisitorHistoryAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Receives the entity id parsed as an int, or -1 when the entity has no id.
     */
    public interface OnRemoveListener{
        public void onRemove(int id);
    }

    public VisitorHistoryAdapter(Context context, ArrayList<VisitorEntity> msg) {
        super(context,LayoutIds.item_visitor_history,msg);

    }

    public final void setListener(OnRemoveListener lisenter) {
        listener = lisenter;
    }

    @SuppressLint("SetTextI18n")
    @Override public void onBindViewHolder(ItemViewHolder holder, int position) {

        VisitorEntity entity= getData2().get(position);
        ImageView headImg=holder.findImageView(ViewIds.headImg);
        TextView name=holder.findTextView(ViewIds.tvName);
        TextView address=holder.findTextView(ViewIds.tv_address);
        TextView time=holder.findTextView(ViewIds.tvTime);
        TextView statu=holder.findTextView(ViewIds.tvStatu);
        TextView remove=holder.findTextView(ViewIds.tvRemove);
        View conGourp=holder.findView(ViewIds.conGourp);
        // The last element is a placeholder. Its views become INVISIBLE, which keeps their space,
        // and the card background is cleared. The else branch restores visibility and background,
        // so a holder reused for a real row displays correctly.
        if (position==getData2().size()-1){
            remove.setVisibility(View.INVISIBLE);
            name.setVisibility(View.INVISIBLE);
            address.setVisibility(View.INVISIBLE);
            time.setVisibility(View.INVISIBLE);
            statu.setVisibility(View.INVISIBLE);
            headImg.setVisibility(View.INVISIBLE);
            conGourp.setBackgroundResource(ColorRes.transparent);
        }else{
            conGourp.setBackgroundResource(DrawableIds.shape_white_8);
            headImg.setVisibility(View.VISIBLE);
            name.setVisibility(View.VISIBLE);
            address.setVisibility(View.VISIBLE);
            time.setVisibility(View.VISIBLE);
            statu.setVisibility(View.VISIBLE);
            remove.setVisibility(View.VISIBLE);
            // A null field still writes its label, so a recycled holder never keeps text from a
            // previously bound entity.
            if (entity.getPASSWORD()!=null) {
                name.setText("访客密码：" + entity.getPASSWORD());
            }else{
                name.setText("访客密码：");
            }
            if (entity.getAddress()!=null) {
                address.setText("地址：" + entity.getAddress());
            }else{
                address.setText("地址：");
            }
            if (entity.getEndTime()!=null) {
                time.setText("截至时间：" + entity.getEndTime());
            }else{
                time.setText("截至时间：");
            }
            // A visited pass overrides every other flag: once isUsed is 1, status and state are
            // not consulted.
            if (entity.isUsed() == 1) {
                remove.setVisibility(View.GONE);
                statu.setText("已到访");
                statu.setBackgroundResource(DrawableIds.shape_visitor_used);
                statu.setTextColor(getContextCopy().getResources().getColor(ColorRes.font_17bab9));

            } else {
                // Examples: isUsed 0 with status 1 shows 已作废 and the remove control. isUsed 0,
                // status 0 and state "0" shows 已失效. isUsed 0, status 0 and any other state shows
                // 未到访 with remove hidden.
                if (entity.getStatus() == 1) {
                    remove.setVisibility(View.VISIBLE);
                    statu.setText("已作废");
                    statu.setBackgroundResource(DrawableIds.shape_visitor_expired);
                    statu.setTextColor(getContextCopy().getResources().getColor(ColorRes.tvDesColor));

                }else if ("0".equals(entity.getState()) && entity.getStatus()==0){
                    if (entity.getStatus()==0){
                        remove.setVisibility(View.VISIBLE);
                        statu.setText("已失效");
                        statu.setBackgroundResource(DrawableIds.shape_visitor_expired);
                        statu.setTextColor(getContextCopy().getResources().getColor(ColorRes.tvDesColor));

                    }
                }
                else if (entity.isUsed() == 0) {
                    remove.setVisibility(View.GONE);
                    statu.setText("未到访");
                    statu.setBackgroundResource(DrawableIds.shape_visitor_notused);
                    statu.setTextColor(getContextCopy().getResources().getColor(ColorRes.redsA6));

                } else {
                    // Reached only when isUsed is neither 0 nor 1 and neither earlier status/state
                    // test matched.
                    remove.setVisibility(View.VISIBLE);
                    statu.setText("已失效");
                    statu.setBackgroundResource(DrawableIds.shape_visitor_expired);
                    statu.setTextColor(getContextCopy().getResources().getColor(ColorRes.tvDesColor));
                }
            }

            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                   // The entity is looked up again by the bound position at tap time. An id that
                   // is not a decimal integer makes Integer.parseInt throw NumberFormatException.
                   if (getData2().get(position).getId()==null){
                       if (getListener(VisitorHistoryAdapter.this) != null)
                           getListener(VisitorHistoryAdapter.this).onRemove(-1);

                   }else{
                       if (getListener(VisitorHistoryAdapter.this) != null)
                           getListener(VisitorHistoryAdapter.this).onRemove(Integer.parseInt(getData2().get(position).getId()));

                   }

                }
            });
        }
    }
}
