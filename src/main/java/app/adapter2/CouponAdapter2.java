/*
 * Binds coupon cards whose status styling comes from one couponType shared by the whole adapter,
 * not from each coupon. Each bind fills the type, price, minimum-spend condition and validity text
 * from the CouponEntity. It then either fades and labels the card as used, expired or unusable, or
 * labels the action view for claiming or using. Child clicks on the action view are registered
 * once, in the constructor.
 */
package app.adapter2;

import android.content.Context;
import android.widget.TextView;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.res4.ColorRes;
import app.res4.DrawableIds;
import app.res4.LayoutRes;
import app.res4.StringRes;
import app.res4.ViewIds;
import com.welvilin.android.commonmodule.entity.CouponEntity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * @Description :优惠券2
 */
public final class CouponAdapter2 extends HeaderFooterAdapter<CouponEntity> {
    /**
     * Read on every bind, so changing it restyles rows only when they are rebound. It does not
     * change the click registration made in the constructor.
     */
    public int couponType;

    /**
     * couponType 1 --> 已使用，2 --> 已过期，4 --> 不可用，5 --> 可领取，其余 --> 可使用
     */
    public CouponAdapter2(Context context, ArrayList<CouponEntity> list, int couponType) {
        super(context, LayoutRes.item_product_coupon, list);
        this.couponType = couponType;
        // Only these types get a clickable action view. Types 1, 2 and 4 show a status label there
        // instead. Any other value shows the use label without a click registration.
        if (couponType == 0 || couponType == 3 || couponType == 5) {
            addChildClickViewIds(ViewIds.text_receive_it_now);
        }


    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CouponEntity couponEntity = getData().get(position);
        holder.findTextView(ViewIds.text_coupon_type).setText(couponEntity.getTypeStr());
        holder.findTextView(ViewIds.text_coupon_price).setText("¥" + couponEntity.getAmount());

        TextView text_condition = holder.findTextView(ViewIds.text_condition);
        String stringResource = getContextCopy().getString(StringRes.full_reduction_desc2);
        // The minimum spend is the single argument filled into the condition format string.
        Object[] array = new Object[]{couponEntity.getMinPoint()};
        text_condition.setText(String.format(stringResource, Arrays.copyOf(array, array.length)));

        // A positive applyDay is formatted into the receive_effective_time text. Zero or a
        // negative value uses overdue_time with the coupon's end time instead.
        if (couponEntity.getApplyDay() > 0) {
            TextView text_expiration_time = holder.findTextView(ViewIds.text_expiration_time);
            String string = getContextCopy().getString(StringRes.receive_effective_time);
            Object[] array1 = new Object[]{couponEntity.getApplyDay()};
            text_expiration_time.setText(String.format(string, Arrays.copyOf(array1, array1.length)));

        } else {
            TextView text_expiration_time = holder.findTextView(ViewIds.text_expiration_time);
            String string = getContextCopy().getString(StringRes.overdue_time);
            Object[] array1 = new Object[]{couponEntity.getEndTime()};
            text_expiration_time.setText(String.format(string, Arrays.copyOf(array1, array1.length)));
        }
        // All five texts switch to the faded font_fe0349_30 color and the type badge gets its
        // faded background. The switch then picks the status label; its default branch is never
        // taken, because the outer condition admits only 1, 2 and 4.
        if (couponType == 1 || couponType == 2 || couponType == 4) {
            holder.findTextView(ViewIds.text_coupon_type).setTextColor(getContextCopy().getResources().getColor(ColorRes.font_fe0349_30));
            holder.findTextView(ViewIds.text_coupon_type).setBackgroundResource(DrawableIds.shape_30fed8e1_shop_coupon);
            holder.findTextView(ViewIds.text_coupon_price).setTextColor(getContextCopy().getResources().getColor(ColorRes.font_fe0349_30));
            holder.findTextView(ViewIds.text_condition).setTextColor(getContextCopy().getResources().getColor(ColorRes.font_fe0349_30));
            holder.findTextView(ViewIds.text_expiration_time).setTextColor(getContextCopy().getResources().getColor(ColorRes.font_fe0349_30));
            holder.findTextView(ViewIds.text_receive_it_now).setTextColor(getContextCopy().getResources().getColor(ColorRes.font_fe0349_30));
            switch (couponType) {
                case 1:
                    holder.findTextView(ViewIds.text_receive_it_now).setText("已使用");
                    break;
                case 2:
                    holder.findTextView(ViewIds.text_receive_it_now).setText("已过期");
                    break;
                case 4:
                    holder.findTextView(ViewIds.text_receive_it_now).setText("不可用");
                    break;
                default:
                    break;
            }
        } else if (couponType == 5) {
            // Type 5 shows the claim-now label. Types 0, 3 and every unlisted value show the
            // use-now label.
            holder.findTextView(ViewIds.text_receive_it_now).setText("立即领取");
        } else {
            holder.findTextView(ViewIds.text_receive_it_now).setText("立即使用");
        }


    }
}
