/*
 * Binds each headline row by loading one default image URL into two image views, ignoring the
 * row's own string. Each load runs through Glide as a center-cropped bitmap and ends in a rounding
 * target: the issue picture uses UserIconTarget's sibling HeadlineImageTarget with radius 10, the
 * user icon uses UserIconTarget with radius 5.
 */
package notice.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.base.util.ServiceActions;
import app.resource.ids.LayoutIds;
import app.resource.ids.ResourceIds;

import java.util.ArrayList;

public final class HeadlineAdapter extends HeaderFooterAdapter<String> {
    public HeadlineAdapter(Context context, ArrayList<String> msg) {
        super(context, LayoutIds.item_pro_heandlines, msg);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ImageView imgIssue = holder.findImageView(ResourceIds.imgIssue);

        Context context = getContextCopy();
        String imgUrl = ServiceActions.INSTANCE.getDefaultImageUrl();
        float cornerRadius = 10F;
        // The URL does not come from the item at position, so rows differ only if
        // getDefaultImageUrl returns different values between calls.
        Glide.with(context).asBitmap().load(imgUrl).centerCrop().into(new HeadlineImageTarget(imgIssue, context, cornerRadius, imgIssue));


        ImageView imgUserIcon = holder.findImageView(ResourceIds.imgUserIcon);
        Context context1 = getContextCopy();
        String imgUrl1 = ServiceActions.INSTANCE.getDefaultImageUrl();
        float cornerRadius1 = 5F;

        // The same view is passed twice to the target; only the last argument reaches the
        // superclass.
        Glide.with(context1).asBitmap().load(imgUrl1).centerCrop().into(new UserIconTarget(imgUserIcon, context1, cornerRadius1, imgUserIcon));
    }


}
