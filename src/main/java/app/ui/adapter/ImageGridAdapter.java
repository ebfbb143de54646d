/*
 * Shows a grid of photo paths in which the string "1" stands for an add-photo tile rather than a
 * photo. setImages keeps at most one such tile, appending it unless exactly three entries remain.
 * onBindViewHolder either shows the add hint or loads the path into a CircleImageTarget with an
 * optional delete button. Taps on that button pass the bound item's string to the
 * OnDeleteListener, if one is set.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.res3.DrawableIds;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import d.f.a.b_2;
import d.f.a.i_2;

import java.util.ArrayList;

public final class ImageGridAdapter extends HeaderFooterAdapter<String> {

    /**
     * Set by setImages to the size it is given, lowered by one when a placeholder was removed.
     */
    public int imageCount;
    /**
     * Decides only whether the delete button is made visible for real photos; the three-argument
     * constructor sets it.
     */
    public boolean showDelete = true;
    public OnDeleteListener deleteListener;

    public interface OnDeleteListener {
        void onDelete(String str);
    }

    public ImageGridAdapter(Context context, ArrayList<String> arrayList) {
        super(context, LayoutIds.item_dev_que_img, arrayList);

    }

    public ImageGridAdapter(Context context, ArrayList<String> arrayList, boolean isShow) {
        super(context, LayoutIds.item_dev_que_img, arrayList);
        showDelete = isShow;

    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        ImageView ima = holder.findImageView(ViewIds.devImg);
        // Clearing the bitmap and setting the placeholder shape makes this view start from the
        // same state whatever it showed before.
        ima.setImageBitmap(null);
        ima.setImageResource(DrawableIds.shape_select_photo);

        ImageView imCancelPhoto = holder.findImageView(ViewIds.imCancelPhoto);
        ImageView imgAddHint = holder.findImageView(ViewIds.imgAddHint);
        holder.findView(ViewIds.conGroup);

        // "1" marks the placeholder item used to add a new photo
        if ("1".equals(getData().get(position))) {
            ima.setVisibility(View.VISIBLE);
            imCancelPhoto.setVisibility(View.GONE);
            imgAddHint.setVisibility(View.VISIBLE);
        } else {
            i_2 request = b_2.e(getContext()).e();
            // The item's string goes into the request built from b_2 and i_2, which is then given
            // a CircleImageTarget with radius 8 for the same view.
            request.a(getData().get(position));
            ((i_2) request.b()).a(new CircleImageTarget(ima, getContext(), 8, ima));

            ima.setVisibility(View.VISIBLE);
            if (showDelete) {
                imCancelPhoto.setVisibility(View.VISIBLE);
            }
            imgAddHint.setVisibility(View.GONE);
        }

        // The listener reads the item at the position captured at bind time and does nothing while
        // no listener is set.
        imCancelPhoto.setOnClickListener(v -> {
                    if (deleteListener != null) {
                        deleteListener.onDelete(getData().get(position));
                    }
                }
        );
    }

    /**
     * Changes the passed list in place: size 3 with [a, b, "1"] drops the tile, leaving imageCount
     * 2 and two entries, so the tile is added again at the end; [a, b, c] gets no tile.
     */
    public void setImages(int size, ArrayList<String> arrayList) {
        imageCount = size;
        if (arrayList.contains("1")) {
            arrayList.remove("1");
            imageCount--;
        }
        if (arrayList.size() != 3) {
            arrayList.add("1");
        }
        super.setData(arrayList);
    }

    public void setDeleteListener(OnDeleteListener lisenter) {
        deleteListener = lisenter;
    }

}
