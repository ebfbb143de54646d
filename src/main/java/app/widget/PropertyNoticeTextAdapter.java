/*
 * Feeds notice entities into a marquee view factory. createView hands the list to the base class
 * through setData, and when generateMarqueeItemView is called for an entry, it takes the TextView
 * the base class builds and replaces that view's text with the entry's title.
 */
package app.widget;

import android.content.Context;
import android.widget.TextView;

import com.gongwen.marqueen.SimpleMF;
import com.welvilin.android.commonmodule.entity.PropertyNoticeEntity;

import java.util.List;

/**
 * 首页物业公告跑马灯：每条公告一行标题
 */
public final class PropertyNoticeTextAdapter extends SimpleMF<PropertyNoticeEntity> {

    public PropertyNoticeTextAdapter(Context context) {
        super(context);
    }

    public final void createView(List<PropertyNoticeEntity> datas) {
        setData(datas);
    }

    @Override
    protected TextView generateMarqueeItemView(PropertyNoticeEntity data) {
        TextView textView = super.generateMarqueeItemView(data);
        textView.setText(data.getTitle());
        return textView;
    }
}
