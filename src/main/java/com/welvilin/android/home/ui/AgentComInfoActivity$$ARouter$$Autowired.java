package com.welvilin.android.home.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import d.a.a.a.d.a;

public class AgentComInfoActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a.b().a(SerializationService.class);
    AgentComInfoActivity substitute = (AgentComInfoActivity)target;
    substitute.editMode = substitute.getIntent().getBooleanExtra("isEdit", substitute.editMode);
    substitute.agentId = substitute.getIntent().getIntExtra("id", substitute.agentId);
  }
}
