/*
 * Adapter for a list of work orders with two row layouts, chosen by funType. In 設备报修 mode each
 * row's content follows that entity's status string. In any other mode every row follows the
 * adapter-wide workType, which is set through updateWorkData. Both paths toggle the visibility and
 * text of one shared set of views, and each branch sets what it shows because holders are
 * recycled. The last list position is a hidden spacer that returns before any data binding. Taps
 * on the card or the detail button report the position through OnWorkClickListener.onItemClick.
 * The action button reports its current label through onActionClick, so the listener tells actions
 * apart by that text.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.base.util.CommonUtilsKt;
import app.res3.ColorRes;
import app.res3.DrawableIds;
import app.res3.LayoutIds;
import app.flags.ViewIds;

import com.welvilin.android.commonmodule.entity.WorkEntity;

import kotlin.text.StringsKt;

import java.util.ArrayList;

/**
 * @desc: 进度适配器
 */
public final class WorkProgressAdapter  extends HeaderFooterAdapter<WorkEntity> {

     /**
      * Mode string set by the constructor. Only the exact value 设备报修 selects the status-driven
      * layout; any other value, including the empty default, selects the workType layout.
      */
     public String funType="";
     /**
      * Tap receiver. Null is allowed, and every click handler checks for it before calling.
      */
     public OnWorkClickListener listener;
     /**
      * Mode shared by all rows in the non-设备报修 layout. "0", "1" and "2" each select a branch
      * below; any other value leaves the views as they were last bound.
      */
     public String  workType="0";

    public static final OnWorkClickListener getListener(WorkProgressAdapter adapter) {
        return adapter.listener;
    }

     /**
      * funType is stored so onBindViewHolder can choose the layout for every row.
      */
     public WorkProgressAdapter(Context context,String funType, ArrayList<WorkEntity> msg) {
        super(context,LayoutIds.item_work_progress,msg);
        this.funType=funType;

    }
    /**
     * onItemClick receives the row position. onActionClick receives the action button's displayed
     * text together with the position.
     */
    public interface OnWorkClickListener{
        void onItemClick(int postion);
        void onActionClick(String action,int postion);
    }
    public final void setListener(OnWorkClickListener clickLsenter) {
        listener = clickLsenter;
    }

  @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
      TextView tvWorkName=holder.findTextView(ViewIds.tvWorkName);
      TextView tvRepairPerVillage=holder.findTextView(ViewIds.tvRepairPerVillage);
      TextView tvRepairPeo=holder.findTextView(ViewIds.tvRepairPeo);
      TextView tvContact=holder.findTextView(ViewIds.tvContact);
      TextView tvPhone=holder.findTextView(ViewIds.tvPhone);
      TextView tvWorkTime=holder.findTextView(ViewIds.tvWorkTime);
      View conFunction=holder.findView(ViewIds.conFunction);
      View inHLine=holder.findView(ViewIds.inHLine);
      TextView tvStatu=holder.findTextView(ViewIds.tvStatu);
      TextView btDetail=holder.findTextView(ViewIds.btDetail);
      TextView btCancel = holder.findTextView(ViewIds.btCancel);
      // The last element is never shown. conWork is hidden, and the method returns before data is
      // read or click listeners are attached. Real rows set conWork back to VISIBLE, because a
      // holder may have been used for the spacer before.
      if (position==getData2().size()-1){
           holder.findView(ViewIds.conWork).setVisibility(View.INVISIBLE);
           return;
      }else{
          holder.findView(ViewIds.conWork).setVisibility(View.VISIBLE);
      }
      WorkEntity entity=getData2().get(position);
      // Putting the constant first means a null funType selects the other layout instead of
      // throwing.
      if ("设备报修".equals(funType)){
          // A switch on a null status throws NullPointerException. Statuses other than the four
          // cases leave the views as previously bound.
          switch (entity.getStatus()){
              // Pending order: the action button reads 取消申报, which is the exact text onActionClick
              // will receive.
              case "INIT":
                  tvStatu.setVisibility(View.GONE);
                  inHLine.setVisibility(View.VISIBLE);
                  conFunction.setVisibility(View.VISIBLE);
                  tvWorkName.setVisibility(View.VISIBLE);
                  tvRepairPerVillage.setVisibility(View.VISIBLE);
                  tvRepairPeo.setVisibility(View.VISIBLE);
                  tvContact.setVisibility(View.GONE);
                  tvWorkTime.setVisibility(View.GONE);
                  btDetail.setVisibility(View.GONE);
                  btCancel.setVisibility(View.VISIBLE);
                  btCancel.setText("取消申报");
                  btCancel.setTextColor(getContextCopy().getResources().getColor(ColorRes.ajlblue));
                  btDetail.setVisibility(View.GONE);
                  btCancel.setBackgroundResource(DrawableIds.shape_15_17bab9_70);
                  tvRepairPeo.setText("维修人员: 待接单");
                  tvWorkName.setText("设备位置: "+entity.getAddress());
                  tvRepairPerVillage.setText("投放小区: "+entity.getComName());
                  break;
              // Rejected order: the action row is removed, and the divider is INVISIBLE, so it is
              // hidden but keeps its space.
              case "CANNOT_DO":
                  tvStatu.setVisibility(View.VISIBLE);
                  inHLine.setVisibility(View.INVISIBLE);
                  conFunction.setVisibility(View.GONE);
                  tvWorkName.setVisibility(View.VISIBLE);
                  tvRepairPerVillage.setVisibility(View.VISIBLE);
                  tvRepairPeo.setVisibility(View.GONE);
                  tvContact.setVisibility(View.GONE);
                  tvWorkTime.setVisibility(View.VISIBLE);
                  btCancel.setVisibility(View.GONE);
                  tvWorkName.setText("设备位置: "+entity.getAddress());
                  tvRepairPerVillage.setText("投放小区: "+entity.getComName());
                  // handlerDes is split on a space into the handler's name and phone. For example,
                  // "A 555" gives A as the name and 555 as the phone. A value without a space is
                  // used as the name alone, and a null value hides both lines.
                  if (entity.getHandlerDes()!=null&&entity.getHandlerDes().contains(" ")) {
                      tvRepairPeo.setText("维修人员: " + StringsKt.split(entity.getHandlerDes(), new String[]{" "}, false, 0).get(0));
                      tvContact.setText("联系电话: " + StringsKt.split(entity.getHandlerDes(),new String[]{" "}, false, 0).get(1));
                  }else if(entity.getHandlerDes()!=null){
                      tvRepairPeo.setText("维修人员: " + entity.getHandlerDes());
                      tvContact.setText("联系电话: ");
                  }else{
                      tvRepairPeo.setVisibility(View.GONE);
                      tvContact.setVisibility(View.GONE);
                  }
                  tvWorkTime.setText("完成时间: "+entity.getTime());
                  tvStatu.setText("已拒绝");
                  tvStatu.setTextColor(getContextCopy().getResources().getColor(ColorRes.font_fe0439));
                  tvStatu.setBackgroundResource(DrawableIds.shape_visitor_notused);
                  break;
              // In-progress order: the handler and contact lines are shown; the action row and the
              // time line are hidden.
              case "DOING":
                  tvStatu.setVisibility(View.GONE);
                  inHLine.setVisibility(View.VISIBLE);
                  conFunction.setVisibility(View.GONE);
                  tvWorkName.setVisibility(View.VISIBLE);
                  tvRepairPerVillage.setVisibility(View.VISIBLE);
                  tvRepairPeo.setVisibility(View.VISIBLE);
                  tvContact.setVisibility(View.VISIBLE);
                  tvWorkTime.setVisibility(View.GONE);
                  btCancel.setVisibility(View.GONE);
                  tvWorkName.setText("设备位置: "+entity.getAddress());
                  tvRepairPerVillage.setText("投放小区: "+entity.getComName());
                  if (entity.getHandlerDes()!=null &&entity.getHandlerDes().contains(" ")) {
                      tvRepairPeo.setText("维修人员: " + StringsKt.split(entity.getHandlerDes(), new String[]{" "}, false, 0).get(0));
                      tvContact.setText("联系电话: " + StringsKt.split(entity.getHandlerDes(),new String[]{" "}, false, 0).get(1));
                  }else if(entity.getHandlerDes()!=null){
                      tvRepairPeo.setText("维修人员: " + entity.getHandlerDes());
                      tvContact.setText("联系电话: ");
                  }else{
                      tvRepairPeo.setVisibility(View.GONE);
                      tvContact.setVisibility(View.GONE);
                  }
                  break;
              // Finished order. Unlike the other statuses, a handler without a phone hides the
              // contact line instead of showing an empty label.
              case "FINISHED":
                  tvStatu.setVisibility(View.VISIBLE);
                  tvWorkName.setVisibility(View.VISIBLE);
                  tvRepairPerVillage.setVisibility(View.VISIBLE);
                  tvRepairPeo.setVisibility(View.VISIBLE);
                  tvContact.setVisibility(View.VISIBLE);
                  tvWorkTime.setVisibility(View.VISIBLE);
                  btCancel.setVisibility(View.GONE);
                  btDetail.setVisibility(View.GONE);
                  conFunction.setVisibility(View.GONE);
                  inHLine.setVisibility(View.INVISIBLE);
                  tvWorkName.setText("设备位置: "+entity.getAddress());
                  tvRepairPerVillage.setText("投放小区: "+entity.getComName());
                  if (entity.getHandlerDes()!=null &&entity.getHandlerDes().contains(" ")) {
                      tvRepairPeo.setText("维修人员: " + StringsKt.split(entity.getHandlerDes(), new String[]{" "}, false, 0).get(0));
                      tvContact.setText("联系电话: " + StringsKt.split(entity.getHandlerDes(),new String[]{" "}, false, 0).get(1));
                      tvContact.setVisibility(View.VISIBLE);
                  }else if (entity.getHandlerDes()!=null){
                      tvRepairPeo.setText("维修人员: "+entity.getHandlerDes());
                      tvContact.setVisibility(View.GONE);
                  }else{
                      tvRepairPeo.setVisibility(View.GONE);
                      tvContact.setVisibility(View.GONE);
                  }
                  tvWorkTime.setText("完成时间: "+entity.getTime());
                  tvStatu.setText("已完成");
                  tvStatu.setTextColor(getContextCopy().getResources().getColor(ColorRes.tvColor40));
                  tvStatu.setBackgroundResource(DrawableIds.shape_visitor_expired);
                  break;

          }
      }else{
          tvRepairPerVillage.setVisibility(View.GONE);
          tvRepairPeo.setVisibility(View.VISIBLE);
          // getType is parsed as an int to look up the repair-type label. A non-numeric type
          // throws NumberFormatException. Appending "" turns a null lookup result into the text
          // null.
          tvWorkName.setText(CommonUtilsKt.getRepairTypes().get(Integer.parseInt(entity.getType()))+"");
          switch (workType){
              // Accepted order: the action button reads 确认完成, so onActionClick receives that text
              // in this mode.
              case "1":
                  tvStatu.setVisibility(View.GONE);
                  inHLine.setVisibility(View.VISIBLE);
                  conFunction.setVisibility(View.VISIBLE);
                  tvPhone.setVisibility(View.VISIBLE);
                  // A null or empty name leaves only the label, so a recycled holder does not keep
                  // an earlier name.
                  if (entity.getName()==null|| entity.getName().length()==0) {
                      tvRepairPeo.setText("维修人员: ");
                  }else{
                      tvRepairPeo.setText("维修人员: " + entity.getName()+" ");
                  }
                  tvPhone.setText("电话: "+entity.getPhone());
                  tvContact.setText("上门时间: "+entity.getStart()+"-"+entity.getEnd());
                  btCancel.setVisibility(View.VISIBLE);
                  btCancel.setText("确认完成");
                  btCancel.setTextColor(getContextCopy().getResources().getColor(ColorRes.white));
                  btDetail.setVisibility(View.GONE);
                  btCancel.setBackgroundResource(DrawableIds.shape_agree_bg);
                  break;
              // Waiting order: the button uses the same 取消申报 text as the 设备报修 INIT case, so the
              // listener gets one action string in both modes.
              case "0":
                  tvStatu.setVisibility(View.GONE);
                  inHLine.setVisibility(View.VISIBLE);
                  conFunction.setVisibility(View.VISIBLE);
                  tvPhone.setVisibility(View.GONE);
                  tvRepairPeo.setText("维修人员: 待接单");
                  tvContact.setText("预计上门: "+entity.getStart()+"-"+entity.getEnd());
                  btCancel.setVisibility(View.VISIBLE);
                  btCancel.setText("取消申报");
                  btCancel.setTextColor(getContextCopy().getResources().getColor(ColorRes.font_17bab9));
                  btDetail.setVisibility(View.GONE);
                  btCancel.setBackgroundResource(DrawableIds.shape_15_17bab9_70);
                  break;

              // Closed order: tvContact is reused here to show the finish time instead of the
              // visit window.
              case "2":
                  tvStatu.setVisibility(View.VISIBLE);
                  inHLine.setVisibility(View.INVISIBLE);
                  conFunction.setVisibility(View.GONE);
                  tvPhone.setVisibility(View.VISIBLE);
                  if (entity.getName()==null|| entity.getName().length()==0){
                      tvRepairPeo.setVisibility(View.GONE);
                  }else{
                      tvRepairPeo.setVisibility(View.VISIBLE);
                      tvRepairPeo.setText("维修人员: " + entity.getName());
                  }
                  tvPhone.setText("电话: "+entity.getPhone());
                  tvContact.setText("完成时间: "+entity.getFinshTime());
                  btCancel.setVisibility(View.GONE);
                  btDetail.setVisibility(View.GONE);
               // Entity state "2" or "3" counts as completed. Any other state counts as rejected
               // and also hides the phone line.
               if ("2".equals(entity.getState())||"3".equals(entity.getState())){
                   tvPhone.setVisibility(View.VISIBLE);
                   tvStatu.setText("已完成");
                   tvStatu.setTextColor(getContextCopy().getResources().getColor(ColorRes.tvColor40));
                   tvStatu.setBackgroundResource(DrawableIds.shape_visitor_expired);
               }else{
                   tvPhone.setVisibility(View.GONE);
                   tvStatu.setText("已拒绝");
                   tvStatu.setTextColor(getContextCopy().getResources().getColor(ColorRes.font_fe0439));
                   tvStatu.setBackgroundResource(DrawableIds.shape_visitor_notused);
               }
                  break;
          }
      }



        // The detail button and the whole card both report the same onItemClick with the position
        // captured at bind time.
        btDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getListener(WorkProgressAdapter.this) != null)
                    getListener(WorkProgressAdapter.this).onItemClick(position);
            }
        });
        holder.findView(ViewIds.conWork).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                if (getListener(WorkProgressAdapter.this) != null)
                    getListener(WorkProgressAdapter.this).onItemClick(position);

            }
        });
      // The label read at tap time is the action passed to the listener. A label of 已评价 produces
      // no callback.
      btCancel.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              if (!btCancel.getText().toString().equals("已评价")) {
                  if (getListener(WorkProgressAdapter.this) != null)
                      getListener(WorkProgressAdapter.this).onActionClick(btCancel.getText().toString(), position);
              }
          }
      });
    }

    /**
     * workType is assigned before the data goes to the base adapter, so rows bound from the new
     * data use the new mode. Assigning workType by itself does not redraw the list.
     */
    public final void updateWorkData(String workType, ArrayList<WorkEntity> msg) {
        this.workType=workType;
        super.setData(msg);
    }


}
