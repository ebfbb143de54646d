/*
 * Copies the string extras type, comId and floorName from the launching Intent into the
 * ComInfoActivity fields. An extra that is absent comes back from getStringExtra as null, which
 * replaces the field's empty-string default.
 */
package com.welvilin.android.opendoor.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;


public class ComInfoActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ComInfoActivity substitute = (ComInfoActivity)target;
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.comId = substitute.getIntent().getStringExtra("comId");
    substitute.floorName = substitute.getIntent().getStringExtra("floorName");
  }
}
