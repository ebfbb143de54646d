/*
 * ARouter injector for QuestDetailsActivity. It fetches the SerializationService and copies the
 * "id" int extra into questId, keeping the field's current value when the extra is absent. It
 * reads the "name" extra without storing it.
 */
package com.welvilin.android.me.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuestDetailsActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuestDetailsActivity substitute = (QuestDetailsActivity)target;
    substitute.questId = substitute.getIntent().getIntExtra("id", substitute.questId);
    substitute.getIntent().getStringExtra("name");
  }
}
