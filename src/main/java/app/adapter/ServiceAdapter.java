/*
 * Binds home-page service entries to item_service rows. Each row has an icon, a title and a
 * divider between rows. It also shows either a hint label or an arrow, depending on the entity's
 * open code. Icons come from the entity's URL, with the bundled img_nor_icon drawable as the
 * fallback.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilin.android.commonmodule.entity.ServiceEntity;

import java.util.ArrayList;
import java.util.Objects;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.res2.DrawableIds2;
import app.res2.LayoutIds;
import app.res2.ViewIds;

/**
 * 首页服务适配器
 */
public final class ServiceAdapter extends HeaderFooterAdapter<ServiceEntity> {

    public ServiceAdapter(Context context, ArrayList<ServiceEntity> msg) {
        super(context, LayoutIds.item_service, msg);

    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        View line = holder.findView(ViewIds.view_line);
        ImageView icon = holder.findImageView(ViewIds.img_icon);
        TextView function = holder.findTextView(ViewIds.tv_function);
        TextView tv_hint = holder.findTextView(ViewIds.tv_hint);
        ImageView img_arrow = holder.findImageView(ViewIds.img_arrow);
        Object element = this.getData().get(position);
        ServiceEntity bean = (ServiceEntity) element;
        // Only the last row drops its divider; the other branch restores it for reused rows.
        if (position == this.getData().size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        // A null or empty icon string falls back to the default drawable.
        if (bean.getServiceIcon() != null && bean.getServiceIcon().length() > 0) {
            Context contextCopy = this.getContextCopy();
            String imageUrl = bean.getServiceIcon();
            ImageView imageView = icon;
            Context context = contextCopy;
            if (imageUrl != null && !Objects.equals(imageUrl, "")) {
                d.f.a.i_2<Bitmap> requestBuilder = d.f.a.b_2.e(context).e();
                requestBuilder.a(imageUrl);
                requestBuilder.a(imageView);
            }
        } else {
            Context contextCopy = this.getContextCopy();
            int imageRes = DrawableIds2.img_nor_icon;
            ImageView imageView = icon;
            Context context = contextCopy;
            d.f.a.i_2<Bitmap> requestBuilder = d.f.a.b_2.e(context).e();
            requestBuilder.a(Integer.valueOf(imageRes)).a(imageView);
        }
        // Without a name, the id is converted to text and shown as the title.
        if (bean.getName() != null && bean.getName().length() > 0) {
            function.setText(bean.getName());
        } else {
            function.setText(String.valueOf(bean.getId()));
        }
        // isOpen holds a string code. "0" shows the hint and hides the arrow. Any other non-empty
        // value hides the hint and shows the arrow, unless the name is "已实名" (already real-name
        // verified). Null or empty hides both.
        if (bean.isOpen() != null && bean.isOpen().length() > 0) {
            if (Objects.equals(bean.isOpen(), "0")) {
                tv_hint.setVisibility(View.VISIBLE);
                img_arrow.setVisibility(View.GONE);
            } else {
                tv_hint.setVisibility(View.GONE);
                img_arrow.setVisibility(!Objects.equals(bean.getName(), "已实名") ? View.VISIBLE : View.GONE);
            }
        } else {
            img_arrow.setVisibility(View.GONE);
            tv_hint.setVisibility(View.GONE);
        }

    }
}
