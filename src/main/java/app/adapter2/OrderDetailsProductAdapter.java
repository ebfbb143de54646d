/*
 * Binds the product rows of an order's detail page. Each OrderItem supplies a name, price,
 * quantity, a JSON attribute list and a picture. Three fields held by setters and shared by all
 * rows (type, phone and totalAmount) decide how a row looks. Types below 3 list the decoded
 * attributes; 3 and above switch to a top-up layout that shows the amount and phone number
 * instead. The type also decides which of the refund and add-to-cart buttons are visible. The
 * setters do not refresh rows, so values set after binding take effect only on the next bind.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.base.util.DensityUtils;
import app.base.util.ServiceActions;
import app.res4.ColorRes;
import app.res4.LayoutRes;
import app.res4.StringRes;
import app.res4.ViewIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.welvilin.android.commonmodule.entity.KeyEntity;
import com.welvilin.android.commonmodule.entity.OrderItem;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Iterator;

public final class OrderDetailsProductAdapter extends HeaderFooterAdapter<OrderItem> {

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        OrderItem bean =
                getData().get(position);
        final OrderItem orderItem = bean;
        holder.findTextView(ViewIds.text_product_name).setText(orderItem.getProductName());
        // The price appears as the raw value after a "¥" sign, with no number formatting applied.
        holder.findTextView(ViewIds.text_price).setText("¥" + orderItem.getProductPrice());
        TextView tv_num = holder.findTextView(ViewIds.text_product_num);

        // The quantity is passed to the order_product_num format string as its only argument. For
        // example, a quantity of 2 fills the single placeholder with 2.
        String numFormat = this.getContextCopy().getString(StringRes.order_product_num);
        String numText = String.format(numFormat,
                                       Arrays.copyOf(new Object[]{Integer.valueOf(orderItem.getProductQuantity())},
                                                     1));
        tv_num.setText(numText);

        Type attrType = new KeyEntityListToken().getType();
        // Gson decodes the productAttr JSON string into a list of KeyEntity, using the generic
        // type captured by KeyEntityListToken.
        java.lang.Object attrs = (new Gson()).fromJson(orderItem.getProductAttr(), attrType);
        java.util.ArrayList list = (java.util.ArrayList) attrs;


        // Each pair is appended as key, colon, value, space. For example, the entries color/red
        // and size/M build "color:red size:M ", which ends with a space.
        if (type < 3) {
            String attribute = "";
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                KeyEntity key = (KeyEntity) element;
                String appended = attribute + key.getKey() + ':' + key.getValue() + ' ';
                attribute = appended;
            }
            holder.findTextView(ViewIds.text_product_attribute).setText(attribute);

        } else {
            // Top-up order: show the amount (without ".0" for whole values) and the phone number
            holder.findTextView(ViewIds.text_product_name).setText(orderItem.getProductName() + (totalAmount - (int) totalAmount > 0 ? (Object) Double.valueOf(totalAmount) : (Object) Integer.valueOf((int) totalAmount)) + "元");
            holder.findTextView(ViewIds.text_product_attribute).setText("充值号码:" + phone);

        }
        ImageView image = holder.findImageView(ViewIds.img_product);
        Context context = getContextCopy();
        String url = orderItem.getProductPic();
        float cornerRadius =
                DensityUtils.Companion.dpToPx(getContextCopy(), 2.0F) * 1f;
        // Each bind builds a new target for the same ImageView, which replaces any picture load
        // still pending on a recycled row.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                .asBitmap();
        requestBuilder.load(url);
        ((RequestBuilder<Bitmap>) requestBuilder.centerCrop()).into(new OrderItemImageTarget(image, context,
                                        cornerRadius, image));


        // Both buttons get the same stroked background on every bind, before the type decides
        // whether they are shown.
        holder.findTextView(ViewIds.btn_refund)
                .setBackground(ServiceActions.INSTANCE.createStrokedDrawable(12.0F,
                                                                             ColorRes.white,
                                                                             1.0F,
                                                                             ColorRes.font_f5f5f5));
        holder.findTextView(ViewIds.btn_add_cart)
                .setBackground(ServiceActions.INSTANCE.createStrokedDrawable(12.0F,
                                                                             ColorRes.white,
                                                                             1.0F,
                                                                             ColorRes.font_f5f5f5));
        // Type 0 shows both buttons and labels refund as in progress when returnStatus is 1. Type
        // 1 hides only the refund button and leaves the add-to-cart button's visibility as it was.
        // Any other type hides both buttons.
        switch (type) {
            case 0:
                holder.findTextView(ViewIds.btn_refund).setVisibility(View.VISIBLE);
                holder.findTextView(ViewIds.btn_add_cart).setVisibility(View.VISIBLE);
                holder.findTextView(ViewIds.btn_refund)
                        .setText(orderItem.getReturnStatus() == 1 ? "退款中" : "退款");
                break;
            case 1:
                holder.findTextView(ViewIds.btn_refund).setVisibility(View.GONE);
                break;
            default:
                holder.findTextView(ViewIds.btn_refund).setVisibility(View.GONE);
                holder.findTextView(ViewIds.btn_add_cart).setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Defaults to 0, the case that lists attributes and shows both buttons.
     */
    public int type;

    public final void setType(int type) {
        this.type = type;
    }

    /**
     * Shown only when type is 3 or more.
     */
    public String phone = "";

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Read only when type is 3 or more; its fractional part decides how the amount is printed.
     */
    public double totalAmount;

    public final void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }


    public OrderDetailsProductAdapter(Context context, java.util.ArrayList<OrderItem> list) {
        super(context, LayoutRes.item_order_details_product, list);
        // Registers both buttons with the base adapter's child-click handling, so taps on them are
        // reported as child clicks.
        addChildClickViewIds(new int[]{ViewIds.btn_refund});
        addChildClickViewIds(new int[]{ViewIds.btn_add_cart});
    }
}
