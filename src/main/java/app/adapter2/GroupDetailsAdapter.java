/*
 * Binds group member rows, each from a GroupList whose avatar URL is loaded as a center-cropped
 * bitmap into GroupImageTarget. The target applies a radius that DensityUtils derives from 12 dp.
 * The add icon in the same layout is hidden on every row.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.base.adapter.ItemViewHolder;
import app.base.adapter.HeaderFooterAdapter;
import app.base.util.DensityUtils;
import app.res4.LayoutRes;
import app.res4.ViewIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welvilin.android.commonmodule.entity.GroupList;

import java.util.ArrayList;

public final class GroupDetailsAdapter extends HeaderFooterAdapter<GroupList> {

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        GroupList bean = getData().get(position);
        final GroupList groupList = bean;
        ImageView imgGroup = holder.findImageView(ViewIds.img_add_group);
        Context context = getContextCopy();
        String url = groupList.getAvatarUrl();
        float cornerRadius = DensityUtils.Companion.dpToPx(getContextCopy(), 12.0F) * 1f;
        // A new target per bind replaces any avatar load still pending on a recycled row's
        // ImageView.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        requestBuilder.load(url);
        ((RequestBuilder<Bitmap>) requestBuilder.centerCrop()).into(new GroupImageTarget(imgGroup, context, cornerRadius, imgGroup));
        // This is set on every bind, so a recycled row never shows the icon, whatever its data.
        holder.findImageView(ViewIds.img_add).setVisibility(View.GONE);
    }

    public GroupDetailsAdapter(Context context, ArrayList<GroupList> list) {
        super(context, LayoutRes.item_group_details, list);
    }
}
