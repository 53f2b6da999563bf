/*
 * Fills the activity's postId from the launching Intent's long extra named postId, keeping the
 * field's current value as the default when the extra is absent. The target arrives as a plain
 * Object and is cast before use.
 */
package com.renvovio.sport.module.community;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommunityPostDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommunityPostDetailActivity substitute = (CommunityPostDetailActivity)target;
    substitute.postId = substitute.getIntent().getLongExtra("postId", substitute.postId);
  }
}
