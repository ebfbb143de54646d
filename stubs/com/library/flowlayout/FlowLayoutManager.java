// Stand-in for FlowLayoutManager (com.library.flowlayout, not served): items in rows that wrap, laid out by
// flexbox's FlexboxLayoutManager. The app makes it without a Context, which flexbox only asks for the screen
// size: until the manager is attached it answers with the system's resources, then with the RecyclerView's.
package com.library.flowlayout;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

public class FlowLayoutManager extends FlexboxLayoutManager {
    private final AttachedContext attached;

    public FlowLayoutManager() {
        this(new AttachedContext());
    }

    private FlowLayoutManager(AttachedContext attached) {
        super(attached, FlexDirection.ROW, FlexWrap.WRAP);
        this.attached = attached;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        attached.context = view.getContext();
        super.onAttachedToWindow(view);
    }

    private static final class AttachedContext extends ContextWrapper {
        Context context;

        AttachedContext() {
            super(null);
        }

        @Override
        public Resources getResources() {
            return context != null ? context.getResources() : Resources.getSystem();
        }
    }
}
