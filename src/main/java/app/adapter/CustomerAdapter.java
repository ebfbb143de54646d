/*
 * Binds CustomerEntity rows to the item_agent layout. For each position it loads the face image
 * through the d.f.a request chain into a CircleTarget. It then fills in the name, certificate
 * type, card number and a composed address. Finally it styles tvStatu from the status and shows or
 * hides tv4, tv_edit and tv_reason to match. Null strings from the entity become empty text, or
 * "1" for the card type, before display.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.util.CommonUtilsKt;
import app.res2.ColorIds;
import app.res2.DrawableIds;
import app.res2.LayoutIds;
import app.res2.ViewIds;

import com.welvilin.android.commonmodule.entity.CustomerEntity;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;

import java.util.ArrayList;

public final class CustomerAdapter extends HeaderFooterAdapter<CustomerEntity> {
  public CustomerAdapter(Context context, ArrayList<CustomerEntity> list) {
    super(context, LayoutIds.item_agent, list);
  }
  
  @Override
  public void onBindViewHolder(ItemViewHolder holder, int position) {
    // INVISIBLE, not GONE, hides the last row's item_view while keeping its space. Other rows
    // reset it to VISIBLE because holders are reused.
    if (position == getData2().size() - 1) {
      holder.findView(ViewIds.item_view).setVisibility(View.INVISIBLE);
    } else {
      holder.findView(ViewIds.item_view).setVisibility(View.VISIBLE);
    } 
    CustomerEntity data = (CustomerEntity)getData2().get(position);
    ImageView imageView = holder.findImageView(ViewIds.img_user);
    Context context = getContextCopy();
    float cornerRadius = 8.0F;
    String imageUrl = data.getFaceUrl();
    // A null face URL becomes the empty string, so the request is always given a String.
    if (imageUrl == null)
      imageUrl = ""; 
    // The request from b_2.e(context).e() gets the URL. The result of b() is then given a
    // CircleTarget that draws into img_user with the radius 8 held in cornerRadius.
    d.f.a.i_2 request = d.f.a.b_2.e(context).e();
    request.a(imageUrl);
    ((d.f.a.i_2) request.b()).a(new CircleTarget(imageView, context, cornerRadius, imageView));
    String realName = data.getRealName();
    holder.findTextView(ViewIds.tv_name).setText(realName == null ? "" : realName);
    String cardType = data.getCardType();
    // A null card type is passed as "1", so toCertificateName always receives a non-null code.
    holder.findTextView(ViewIds.tv2).setText(CommonUtilsKt.toCertificateName(cardType == null ? "1" : cardType));
    String cardNo = data.getCardNo();
    holder.findTextView(ViewIds.tv_card_number).setText(cardNo == null ? "" : cardNo);
    String comName = data.getComName();
    String buildingNum = data.getBuildingNum();
    String houseNum = data.getHouse_num();
    // The address is community, a space, building, '-', unit, '-', house, with a null community,
    // building or house becoming empty. For example, "A", "3", unit 2 and "101" give "A 3-2-101";
    // with a null building the result is "A -2-101".
    holder.findTextView(ViewIds.tv_address).setText((new StringBuilder()).append(comName == null ? "" : comName).append(' ').append(buildingNum == null ? "" : buildingNum).append('-').append(data.getUnit_num()).append('-').append(houseNum == null ? "" : houseNum).toString());
    TextView tvStatu = holder.findTextView(ViewIds.tvStatu);
    String refuseReason;
    // Each case sets all of tv4, tv_edit and tv_reason, so a reused holder keeps nothing from its
    // last row. Statuses 3 and 2 share the red style and show the refuse reason, empty when null.
    // Status 1 hides all three, and 0 shows only tv_edit. Any other status leaves the label and
    // the visibilities as they were.
    switch (data.getStatus()) {
      case 3:
        tvStatu.setText("已过期");
        tvStatu.setTextColor(getContextCopy().getResources().getColor(ColorIds.font_fe0439));
        tvStatu.setBackgroundResource(DrawableIds.shape_visitor_notused);
        holder.findView(ViewIds.tv4).setVisibility(View.VISIBLE);
        holder.findView(ViewIds.tv_edit).setVisibility(View.VISIBLE);
        holder.findView(ViewIds.tv_reason).setVisibility(View.VISIBLE);
        refuseReason = data.getRefuseReason();
        holder.findTextView(ViewIds.tv_reason).setText(refuseReason != null ? refuseReason : "");
        break;
      case 2:
        tvStatu.setText("审核拒绝");
        tvStatu.setTextColor(getContextCopy().getResources().getColor(ColorIds.font_fe0439));
        tvStatu.setBackgroundResource(DrawableIds.shape_visitor_notused);
        holder.findView(ViewIds.tv4).setVisibility(View.VISIBLE);
        holder.findView(ViewIds.tv_edit).setVisibility(View.VISIBLE);
        holder.findView(ViewIds.tv_reason).setVisibility(View.VISIBLE);
        refuseReason = data.getRefuseReason();
        holder.findTextView(ViewIds.tv_reason).setText(refuseReason != null ? refuseReason : "");
        break;
      case 1:
        tvStatu.setText("审核通过");
        tvStatu.setTextColor(getContextCopy().getResources().getColor(ColorIds.selecteColor));
        tvStatu.setBackgroundResource(DrawableIds.shape_sh_pass);
        holder.findView(ViewIds.tv4).setVisibility(View.GONE);
        holder.findView(ViewIds.tv_edit).setVisibility(View.GONE);
        holder.findView(ViewIds.tv_reason).setVisibility(View.GONE);
        break;
      case 0:
        tvStatu.setText("待审核");
        tvStatu.setTextColor(getContextCopy().getResources().getColor(ColorIds.tvColor40));
        tvStatu.setBackgroundResource(DrawableIds.shape_visitor_expired);
        holder.findView(ViewIds.tv4).setVisibility(View.GONE);
        holder.findView(ViewIds.tv_edit).setVisibility(View.VISIBLE);
        holder.findView(ViewIds.tv_reason).setVisibility(View.GONE);
        break;
    } 
  }
}
