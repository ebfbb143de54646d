/*
 * Draws group headers in a RecyclerView: ViewProvider gives each adapter position a group text and
 * a header view, and a position whose text differs from the previous one starts a group.
 * getItemOffsets reserves headerHeight above each group's first item, and onDrawOver draws the
 * provider's header into that gap, measured to the list's inner width. With sticky set, the first
 * visible child's header is pinned at the top and pushed up as the next group's header arrives.
 * Instances come only from Builder, whose headerHeight stays 0 and sticky false unless set.
 */
package d.app.shop.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.provider.ViewProvider;

/**
 * 分组悬停标题：相邻项文字不同时在其上方画出分组标题
 */
public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final ViewProvider provider;
    private final boolean sticky;
    private final int headerHeight;

    private StickyHeaderDecoration(Builder builder) {
        this.provider = builder.provider;
        this.sticky = builder.sticky;
        this.headerHeight = builder.headerHeight;
    }

    /**
     * Position 0 always counts as a group start, so callers check for a null text first. Any other
     * position counts when its text is non-null and differs from the previous one: texts A, A, B
     * make positions 0 and 2 group starts.
     */
    private boolean isFirstInGroup(int position) {
        if (position == 0) {
            return true;
        }
        String current = provider.getText(position);
        return current != null && !TextUtils.equals(current, provider.getText(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A child with no adapter position or a null text gets no gap.
        if (position != RecyclerView.NO_POSITION && provider.getText(position) != null && isFirstInGroup(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || provider.getText(position) == null) {
                continue;
            }
            int top;
            // Only the first child on screen gets the pinned header, even mid-group. With
            // headerHeight 40 and that child at top -100, top is 0. If the next child starts a
            // group at top 60, its own header begins at 20, so top becomes 60-80=-20 and the
            // pinned header slides up ahead of it.
            if (i == 0 && sticky) {
                top = Math.max(0, child.getTop() - headerHeight);
                View next = parent.getChildAt(i + 1);
                if (next != null) {
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && isFirstInGroup(nextPosition)) {
                        top = Math.min(top, next.getTop() - 2 * headerHeight);
                    }
                }
            } else if (isFirstInGroup(position)) {
                top = child.getTop() - headerHeight;
            } else {
                continue;
            }
            View header = provider.getView(position);
            if (header == null) {
                continue;
            }
            // Measured and laid out here on every draw, exactly inner width by headerHeight, so
            // the header has a size before it is drawn.
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY));
            header.layout(0, 0, width, headerHeight);
            c.save();
            c.translate(parent.getPaddingLeft(), top);
            header.draw(c);
            c.restore();
        }
    }

    public static final class Builder {
        private final ViewProvider provider;
        private boolean sticky;
        private int headerHeight;

        private Builder(ViewProvider provider) {
            this.provider = provider;
        }

        public static Builder from(ViewProvider provider) {
            return new Builder(provider);
        }

        public Builder setSticky(boolean sticky) {
            this.sticky = sticky;
            return this;
        }

        public Builder setHeaderHeight(int headerHeight) {
            this.headerHeight = headerHeight;
            return this;
        }

        public StickyHeaderDecoration build() {
            return new StickyHeaderDecoration(this);
        }
    }
}
