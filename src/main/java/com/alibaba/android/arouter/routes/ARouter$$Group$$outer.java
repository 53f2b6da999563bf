/*
 * Registers six activity routes of the "outer" group by filling the map handed to loadInto, keyed
 * by route path. Each entry is built with RouteMeta.build from the shared ACTIVITY route type, the
 * destination activity class, the path, the group name, an optional parameter map and the same two
 * trailing integers. The parameter maps pair each expected parameter name with an integer code.
 * Calling loadInto again puts the same keys and replaces the earlier entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.renvovio.sport.common.CommonWebViewDSBridgeActivity;
import com.renvovio.sport.module.community.CommunityPostDetailActivity;
import com.renvovio.sport.module.discover.PlatformArticleDetailActivity;
import com.renvovio.sport.module.expert.ExpertHomePageActivity;
import com.renvovio.sport.module.expert.PlanDetailActivity;
import com.renvovio.sport.module.home.LauncherActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$outer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> paramMap) {
    // Read once and reused for every entry, because all six destinations are activities.
    RouteType routeType = RouteType.ACTIVITY;
    paramMap.put("/outer/expert", RouteMeta.build(routeType, ExpertHomePageActivity.class, "/outer/expert", "outer", new HashMap<String, Integer>() {
            {
              // Each double-brace HashMap is an anonymous subclass filled in its instance
              // initializer, giving one name-to-code pair per parameter.
              put("expertId", Integer.valueOf(8));
            }
          }, -1, -2147483648));
    // Passes null instead of a map because the launcher route declares no parameters.
    paramMap.put("/outer/launcher", RouteMeta.build(routeType, LauncherActivity.class, "/outer/launcher", "outer", null, -1, -2147483648));
    paramMap.put("/outer/paper", RouteMeta.build(routeType, PlatformArticleDetailActivity.class, "/outer/paper", "outer", new HashMap<String, Integer>() {
            {
              put("textId", Integer.valueOf(4));
            }
          }, -1, -2147483648));
    paramMap.put("/outer/plan", RouteMeta.build(routeType, PlanDetailActivity.class, "/outer/plan", "outer", new HashMap<String, Integer>() {
            {
              put("planId", Integer.valueOf(8));
            }
          }, -1, -2147483648));
    paramMap.put("/outer/post", RouteMeta.build(routeType, CommunityPostDetailActivity.class, "/outer/post", "outer", new HashMap<String, Integer>() {
            {
              put("postId", Integer.valueOf(4));
            }
          }, -1, -2147483648));
    paramMap.put("/outer/webView", RouteMeta.build(routeType, CommonWebViewDSBridgeActivity.class, "/outer/webview", "outer", new HashMap<String, Integer>() {
            {
              // One boxed value serves both keys; Integer is immutable, so sharing it cannot tie
              // the two entries together.
              Integer integer = Integer.valueOf(8);
              put("title", integer);
              put("url", integer);
            }
          }, -1, -2147483648));
  }
}
