/*
 * Binds notice rows from a list of NoticeEntity: the title goes into the content text, the on-time
 * value follows a fixed label, and the entity's picture URL is loaded through Glide into a
 * rounding target with radius 10. Each binding reads getData().get(position) afresh, so it shows
 * whatever list the base adapter holds at that moment.
 */
package notice.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvilin.android.commonmodule.entity.NoticeEntity;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.resource.ids.LayoutIds;
import app.resource.ids.ResourceIds;

import java.util.ArrayList;

public final class NoticeAdapter extends HeaderFooterAdapter<NoticeEntity> {
    public NoticeAdapter(Context context, ArrayList<NoticeEntity> msg) {
        super(context, LayoutIds.item_com_notice, msg);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        TextView tvNoticeContent = holder.findTextView(ResourceIds.tvNoticeContent);
        tvNoticeContent.setText(getData().get(position).getTitle());

        TextView tvPuishTime = holder.findTextView(ResourceIds.tvPuishTime);
        // String concatenation turns a null time into the text "null" after the label.
        tvPuishTime.setText("发布时间:  " + getData().get(position).getOnTime());

        ImageView imgNotice = holder.findImageView(ResourceIds.imgNotice);
        Context context = getContextCopy();
        // Unlike HeadlineAdapter, the image comes from the bound entity, so each row can show its
        // own picture.
        String imgUrl = getData().get(position).getPicUrl();
        float cornerRadius = 10F;
        Glide.with(context).asBitmap().load(imgUrl).centerCrop().into(new NoticeImageTarget(imgNotice, context, cornerRadius, imgNotice));
    }
}
