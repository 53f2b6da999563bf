package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The app module's route root, as arouter-compiler writes it: each route group by its name. ARouter
 * finds it by its package when it starts (ARouter.init in GallopSportApplication).
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("outer", ARouter$$Group$$outer.class);
  }
}
