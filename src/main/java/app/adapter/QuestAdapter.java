/*
 * Binds quest entries to item_quest rows, each with a background image with rounded corners and
 * the title text. A banner image URL is loaded into a QuestImageTarget. Without one, the bundled
 * img_bg_defult drawable goes through a QuestDefaultImageTarget, and both use the same 8 px
 * radius.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilin.android.commonmodule.entity.QuestListEntity;

import java.util.ArrayList;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.res2.DrawableIds2;
import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class QuestAdapter extends HeaderFooterAdapter<QuestListEntity> {
    public QuestAdapter(Context context, ArrayList<QuestListEntity> list) {
        super(context, LayoutIds.item_quest, list);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Corner radius in pixels, shared by both image targets.
        float cornerRadius = 8.0F;
        Object element = this.getData().get(position);
        QuestListEntity bean = (QuestListEntity) element;
        TextView tvDes = holder.findTextView(ViewIds.tv_des);
        ImageView imgBg = holder.findImageView(ViewIds.img_bg);
        // Only null selects the default drawable; an empty URL string still takes the request
        // branch.
        if (bean.getBanner_image() != null) {
            Context contextImg = this.getContextCopy();
            String imageUrl = bean.getBanner_image();
            ImageView imageView = imgBg;
            Context context = contextImg;
            ImageView targeImg = imageView;
            d.f.a.i_2 requestBuilder = d.f.a.b_2.e(context).e();
            requestBuilder.a(imageUrl);
            ((d.f.a.i_2) requestBuilder.b()).a(new QuestImageTarget(imageView, context, cornerRadius, targeImg));
        } else {
            Context contextCopy = this.getContextCopy();
            int imageRes = DrawableIds2.img_bg_defult;
            ImageView imageView = imgBg;
            Context context = contextCopy;
            ImageView targeImg = imageView;
            ((d.f.a.i_2) d.f.a.b_2.e(context).e().a(Integer.valueOf(imageRes)).b())
                    .a(new QuestDefaultImageTarget(imageView, context, cornerRadius, targeImg));
        }

        // Both branches pass the title on unchanged; a TextView shows a null text as empty.
        if (bean.getTitle() != null) {
            tvDes.setText(bean.getTitle());
        } else {
            tvDes.setText(bean.getTitle());
        }
    }
}
