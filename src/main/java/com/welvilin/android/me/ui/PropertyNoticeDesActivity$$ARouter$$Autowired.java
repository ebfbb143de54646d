/*
 * ARouter injector for PropertyNoticeDesActivity. inject looks up the SerializationService, then
 * copies the "propertyNotice" Serializable extra from the target's intent into its notice field.
 */
package com.welvilin.android.me.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilin.android.commonmodule.entity.PropertyNoticeEntity;


public class PropertyNoticeDesActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // target must be a PropertyNoticeDesActivity, and a missing extra leaves notice null.
        PropertyNoticeDesActivity substitute = (PropertyNoticeDesActivity)target;
        substitute.notice = (PropertyNoticeEntity) substitute.getIntent().getSerializableExtra("propertyNotice");
    }
}
