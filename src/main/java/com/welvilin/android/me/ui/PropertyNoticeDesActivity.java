/*
 * Shows one property notice passed in as the notice field, which the ARouter injector fills from
 * the "propertyNotice" extra. initView writes the title, content and creation time to their
 * TextViews, each only when that value is non-null and non-empty, so missing parts keep the
 * layout's own text.
 */
package com.welvilin.android.me.ui;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilin.android.commonmodule.entity.PropertyNoticeEntity;

import app.base.ui.BaseActivity;
import app.res3.ColorRes;
import app.res3.LayoutIds;
import app.flags.ViewIds;

import java.util.HashMap;

@Route(path = "/me/propertyDes")
public final class PropertyNoticeDesActivity extends BaseActivity {

    /**
     * The name must match the key PropertyNoticeActivity uses with withSerializable.
     */
    @Autowired(name = "propertyNotice")
    public PropertyNoticeEntity notice;

    /**
     * Besides returning the layout, this sets fits-system-windows and a white status bar each time
     * it is called.
     */
    @Override
    public int getLayoutId() {
        setFitsSystemWindows(true);
        setStatusBarColor(ColorRes.white);
        return LayoutIds.activity_property_notice_des;
    }

    @Override
    public void initData() {
        setTitleText("物业公告");
        setBackVisible(true);
    }

    @Override
    public void initView() {
        // A null notice or null title skips this block, and an empty title such as "" fails the
        // length check and also leaves the TextView unchanged.
        if ((notice != null ? notice.getTitle() : null) != null) {
            PropertyNoticeEntity notic = this.notice;
            CharSequence charSequence = notic != null ? notic.getTitle() : null;
            if (charSequence != null && charSequence.length() > 0) {
                TextView titleDes = (TextView) this.findView(ViewIds.title_des);
                titleDes.setText(notice != null ? notice.getTitle() : null);
            }
        }

        if ((notice != null ? notice.getContent() : null) != null) {
            PropertyNoticeEntity content = this.notice;
            CharSequence charSequence = content != null ? content.getContent() : null;
            if (charSequence != null && charSequence.length() > 0) {
                TextView contentDes = (TextView) this.findView(ViewIds.content_des);
                contentDes.setText(notice != null ? notice.getContent() : null);
            }
        }

        if ((notice != null ? notice.getCreateTime() : null) != null) {
            PropertyNoticeEntity create = this.notice;

            CharSequence charSequence = create != null ? create.getCreateTime() : null;
            // hasTime only becomes true for a non-empty time string, matching the checks used for
            // title and content.
            boolean hasTime = false;

            if (charSequence != null && charSequence.length() > 0) {
                hasTime = true;
            }
            if (hasTime) {
                TextView timeDes = (TextView) this.findView(ViewIds.time_des);
                timeDes.setText(notice != null ? notice.getCreateTime() : null);
            }
        }
    }

    /**
     * Lazy view cache keyed by id, filled from findViewById on first use.
     */
    @Override
    public View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public HashMap viewCache;
}
