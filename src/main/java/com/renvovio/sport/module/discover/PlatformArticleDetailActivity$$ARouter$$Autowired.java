/*
 * ARouter injector for PlatformArticleDetailActivity: inject casts the target and copies the
 * Intent's "textId" long extra into its textId field, keeping the field's current value when the
 * extra is absent.
 */
package com.renvovio.sport.module.discover;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PlatformArticleDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlatformArticleDetailActivity substitute = (PlatformArticleDetailActivity)target;
    substitute.textId = substitute.getIntent().getLongExtra("textId", substitute.textId);
  }
}
