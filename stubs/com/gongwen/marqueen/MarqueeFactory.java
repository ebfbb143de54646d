// Stand-in for marqueen's MarqueeFactory (com.gongwen.marqueen, not served): turns each data item into the view
// that a MarqueeView flips through.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    protected List<E> dataList = new ArrayList<>();
    protected List<T> mViews = new ArrayList<>();
    private MarqueeView<T, E> marqueeView;

    public MarqueeFactory(Context context) {
        this.mContext = context;
    }

    protected abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        dataList = datas == null ? new ArrayList<>() : datas;
        mViews = new ArrayList<>();
        for (E data : dataList) {
            mViews.add(generateMarqueeItemView(data));
        }
        if (marqueeView != null) {
            marqueeView.refresh();
        }
    }

    public List<E> getData() {
        return dataList;
    }

    public List<T> getMarqueeViews() {
        return mViews;
    }

    void attachedToMarqueeView(MarqueeView<T, E> marqueeView) {
        this.marqueeView = marqueeView;
    }
}
