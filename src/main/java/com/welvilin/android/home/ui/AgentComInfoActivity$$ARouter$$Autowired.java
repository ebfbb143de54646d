/*
 * Fills AgentComInfoActivity's autowired fields from its launching intent. The "isEdit" extra sets
 * editMode and the "id" extra sets agentId.
 */
package com.welvilin.android.home.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;


public class AgentComInfoActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AgentComInfoActivity substitute = (AgentComInfoActivity)target;
    // Passing the field itself as the default keeps its current value (false or 0 unless set
    // earlier) when the extra is missing.
    substitute.editMode = substitute.getIntent().getBooleanExtra("isEdit", substitute.editMode);
    substitute.agentId = substitute.getIntent().getIntExtra("id", substitute.agentId);
  }
}
