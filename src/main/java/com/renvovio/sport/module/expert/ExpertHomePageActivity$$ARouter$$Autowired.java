/*
 * Copies the "expertId" string extra from the target activity's launching intent into its expertId
 * field, after first looking up the registered SerializationService through ARouter.
 */
package com.renvovio.sport.module.expert;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExpertHomePageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExpertHomePageActivity substitute = (ExpertHomePageActivity)target;
    substitute.expertId = substitute.getIntent().getStringExtra("expertId");
  }
}
