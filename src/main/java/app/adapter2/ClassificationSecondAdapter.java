/*
 * Binds second-level category rows, each with an icon and a name taken from the
 * ClassificationEntity at that position. A non-null icon goes into the b_2/i_2 request chain with
 * a ClassificationImageTarget of radius 4f, which rounds the bitmap it receives onto img_shop. A
 * null icon or a null name resets the row's image or text instead.
 */
package app.adapter2;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.res4.LayoutRes;
import app.res4.ViewIds;
import com.welvilin.android.commonmodule.entity.ClassificationEntity;
import d.f.a.b_2;
import d.f.a.i_2;

import java.util.ArrayList;

/**
 * @Description :分类--二级
 */
public final class ClassificationSecondAdapter extends HeaderFooterAdapter<ClassificationEntity> {
    public ClassificationSecondAdapter(Context context, ArrayList<ClassificationEntity> list) {
        super(context, LayoutRes.item_classification_second, list);
    }


    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ImageView img_shop = holder.findImageView(ViewIds.img_shop);
        TextView tv_shape_name = holder.findTextView(ViewIds.tv_shape_name);
        ClassificationEntity classificationEntity = getData().get(position);

        String icon = classificationEntity.getIcon();
        // A null icon clears the drawable so the row does not keep an image set by an earlier
        // bind.
        if (icon != null) {
            Context context = getContextCopy();
            float cornerRadius = 4f;
            i_2 request = b_2.e(context).e();
            request.a(icon);
            ((i_2) request.b()).a(new ClassificationImageTarget(img_shop, context, cornerRadius, img_shop));

        } else {
            img_shop.setImageDrawable(null);
        }

        String name = classificationEntity.getName();
        // A null name is shown as an empty string, for the same reason.
        if (name != null) {
            tv_shape_name.setText(name);
        } else {
            tv_shape_name.setText("");
        }

    }
}
