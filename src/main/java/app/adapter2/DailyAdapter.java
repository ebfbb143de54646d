/*
 * Shows one image per Daily item. getPic is passed into the b_2/i_2 request chain together with a
 * DailyImageTarget, which rounds the received bitmap onto imgDaiy.
 */
package app.adapter2;

import android.content.Context;
import android.widget.ImageView;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.res4.LayoutRes;
import app.res4.ViewIds;
import com.welvilin.android.commonmodule.entity.Daily;
import d.f.a.b_2;
import d.f.a.i_2;

import java.util.ArrayList;

/**
 * @Description :每日图片
 */
public final class DailyAdapter extends HeaderFooterAdapter<Daily> {
    public DailyAdapter(Context context, ArrayList<Daily> list) {
        super(context, LayoutRes.item_daiy, list);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ImageView img_daiy = holder.findImageView(ViewIds.imgDaiy);

        Context context = getContextCopy();
        String imgUrl = getData().get(position).getPic();
        // The radius goes to RoundedBitmapDrawable in pixels, so 8f is not scaled for screen
        // density.
        float cornerRadius = 8f;
        i_2 request = b_2.e(context).e();
        request.a(imgUrl);
        ((i_2) request.b()).a(new DailyImageTarget(img_daiy, context, cornerRadius, img_daiy));
    }
}
