/*
 * Fills an AddDoorActivity's fields from its launch intent when ARouter injects it. isEdit is read
 * from the boolean extra "isEidt" and houseId from the int extra "houseId", and each keeps its
 * current value when that extra is missing.
 */
package com.welvilin.android.opendoor.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddDoorActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddDoorActivity substitute = (AddDoorActivity) target;
    substitute.isEdit = substitute.getIntent().getBooleanExtra("isEidt", substitute.isEdit);
    substitute.houseId = substitute.getIntent().getIntExtra("houseId", substitute.houseId);
  }
}
