/*
 * Copies the "id" and "menuName" intent extras into the LifeServiceActivity passed to inject,
 * after first fetching the router's serialization service.
 */
package com.welvilin.android.lifeservice.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LifeServiceActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LifeServiceActivity substitute = (LifeServiceActivity)target;
    // A missing "id" extra keeps menuId at its current value, which is -2 by default.
    substitute.menuId = substitute.getIntent().getIntExtra("id", substitute.menuId);
    // Unlike menuId, menuName has no fallback, so a missing extra sets it to null.
    substitute.menuName = substitute.getIntent().getStringExtra("menuName");
  }
}
