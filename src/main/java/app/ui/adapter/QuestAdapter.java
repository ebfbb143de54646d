/*
 * Lists QuestListEntity items in the item_help layout, one title per row.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import com.welvilin.android.commonmodule.entity.QuestListEntity;

import java.util.ArrayList;

public final class QuestAdapter extends HeaderFooterAdapter<QuestListEntity> {

    public QuestAdapter(Context context, ArrayList<QuestListEntity> arrayList) {
        super(context, LayoutIds.item_help, arrayList);

    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        // The title is passed to setText unchanged, with no fallback for a missing value.
        TextView name = holder.findTextView(ViewIds.tvName);
        name.setText(getData().get(position).getTitle());

    }
}
