/*
 * Shows up to three picked images, each with a delete button, plus one add cell while fewer than
 * three are picked. getItemCount reports that extra slot. onBindViewHolder compares the position
 * with the size of getData2() to choose between an image cell and the add cell. A delete tap
 * removes that entry and rebinds every row.
 */
package app.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.base.util.DensityUtils;
import app.base.util.RoundedBitmapTarget;
import app.res.LayoutRes;
import app.res.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ImageAdapter extends HeaderFooterAdapter<String> {
    public ImageAdapter(Context context, ArrayList<String> list) {
        super(context, LayoutRes.item_check_image, list);
    }

    // 不足 3 张时多出一个添加图片的位置
    public int getItemCount() {
        int itemCount = super.getItemCount();
        return itemCount < 3 ? itemCount + 1 : itemCount;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(itemViewHolder, "holder");
        super.onBindViewHolder(itemViewHolder, i);

        ImageView imageDelete = itemViewHolder.findImageView(ViewIds.imCancelPhoto);

        if (getData2().size() > i) {// 该位置已有选中的图片
            imageDelete.setVisibility(View.VISIBLE);
            String str = getData2().get(i);
            Intrinsics.checkExpressionValueIsNotNull(str, "getData()[position]");
            String imageUrl = str;

            itemViewHolder.findImageView(ViewIds.image_add).setVisibility(View.GONE);
            itemViewHolder.findTextView(ViewIds.text_position).setVisibility(View.GONE);


            ImageView image = itemViewHolder.findImageView(ViewIds.image);
            Context context = getContextCopy();
            // Five dp, converted to pixels for this screen, is passed to RoundedBitmapTarget
            // together with the image view.
            float dpToPx = DensityUtils.instance.dpToPx(getContextCopy(), 5.0f);


            d.f.a.i_2 requestBuilder = d.f.a.b_2.e(context).e();
            requestBuilder.a(imageUrl);
            ((d.f.a.i_2) requestBuilder.b()).a(new RoundedBitmapTarget(image, context, dpToPx * 1.0F, image));
        } else {
            imageDelete.setVisibility(View.GONE);
            itemViewHolder.findImageView(ViewIds.image_add).setVisibility(View.VISIBLE);
            itemViewHolder.findTextView(ViewIds.text_position).setVisibility(View.VISIBLE);

            // Clearing the bitmap keeps a recycled holder from still showing an earlier image in
            // the add cell.
            itemViewHolder.findImageView(ViewIds.image).setImageBitmap(null);
            // Counter of picked images out of three, e.g. two picked shows "2/3".
            itemViewHolder.findTextView(ViewIds.text_position).setText(getData2().size() + "/3");
        }

        // The index captured is the bound position. The button is hidden on the add cell.
        // notifyDataSetChanged rebinds all rows, so the rows after the removed one get their new
        // indices.
        imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                getData2().remove(i);
                notifyDataSetChanged();
            }
        });
    }
}
