/*
 * Binds PropertyNoticeEntity rows into the item_property layout, writing the title, content and
 * creation time into their text views with a fallback for each missing value.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import com.welvilin.android.commonmodule.entity.PropertyNoticeEntity;

import java.util.ArrayList;

public final class PropertyNoticeAdapter extends HeaderFooterAdapter<PropertyNoticeEntity> {

    public PropertyNoticeAdapter(Context context, ArrayList<PropertyNoticeEntity> arrayList) {
        super(context, LayoutIds.item_property, arrayList);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        TextView title = holder.findTextView(ViewIds.title);
        TextView content = holder.findTextView(ViewIds.content);
        TextView time = holder.findTextView(ViewIds.time);

        PropertyNoticeEntity data = getData().get(position);
        // A null or zero-length title, and likewise content, falls back to the same fixed
        // placeholder text, so a row never shows an empty heading or body.
        if (data.getTitle() != null && data.getTitle().length() > 0){
            title.setText(data.getTitle());
        } else {
            title.setText("暂无");
        }
        if (data.getContent() != null && data.getContent().length() > 0){
            content.setText(data.getContent());
        } else {
            content.setText("暂无");
        }
        // A missing time is shown as an empty string rather than a placeholder, and setting it
        // explicitly also overwrites any text left from an earlier binding.
        if (data.getCreateTime() != null && data.getCreateTime().length() > 0){
            time.setText(data.getCreateTime());
        } else {
            time.setText("");
        }

    }
}
