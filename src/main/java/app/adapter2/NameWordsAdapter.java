/*
 * Binds a list of names and styles the first case-sensitive match of the current keyword in each
 * name with the searchName text appearance. The keyword lives in a field that every bind reads.
 */
package app.adapter2;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.res4.LayoutRes;
import app.res4.StyleRes;
import app.res4.ViewIds;

import com.welvilin.android.commonmodule.entity.WordsNameEntity;

public final class NameWordsAdapter extends HeaderFooterAdapter<WordsNameEntity> {

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        WordsNameEntity bean =
                getData().get(position);
        final WordsNameEntity msg = bean;
        holder.findTextView(ViewIds.tv_name).setText(msg.getName());

        // An empty keyword leaves the plain name. Only the first match is styled: for the name
        // "tea tea" and keyword "tea", indexOf returns 0 and the span covers characters 0 to 3.
        if (keyword.length() > 0) {
            // Highlight the searched keyword inside the name
            int start = kotlin.text.StringsKt.indexOf(msg.getName(), keyword, 0, false);
            if (start >= 0) {
                SpannableString wordtoSpan = new SpannableString(msg.getName());
                wordtoSpan.setSpan(new TextAppearanceSpan(getContextCopy(), StyleRes.searchName),
                                   start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // When the keyword is not found, the plain text set above stays in place.
                holder.findTextView(ViewIds.tv_name).setText(wordtoSpan, TextView.BufferType.SPANNABLE);
            }
        }

    }

    /**
     * Starts empty, so nothing is highlighted until setKeyword is called.
     */
    public String keyword = "";

    public final void setKeyword(String name) {
        // This only stores the value; rows pick it up the next time they are bound.
        this.keyword = name;
    }

    public NameWordsAdapter(Context context, java.util.ArrayList<WordsNameEntity> list) {
        super(context, LayoutRes.item_name_words, list);
    }
}
