/*
 * Copies the "noticeId" and "noticeTitle" intent extras into the matching fields of a
 * ComNoticeDetailsActivity passed in as target, after fetching the router's SerializationService.
 */
package com.welvilin.android.propertyheandlinesmodule.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ComNoticeDetailsActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ComNoticeDetailsActivity substitute = (ComNoticeDetailsActivity)target;
    // When the intent has no "noticeId" extra, the field keeps its current value, which is 0
    // unless set earlier.
    substitute.noticeId = substitute.getIntent().getIntExtra("noticeId", substitute.noticeId);
    // With no "noticeTitle" extra this stores null, replacing the field's "" default.
    substitute.noticeTitle = substitute.getIntent().getStringExtra("noticeTitle");
  }
}
