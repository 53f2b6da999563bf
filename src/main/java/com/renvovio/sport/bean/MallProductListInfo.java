/*
 * Read-only product listing for a category or tag. It holds product entries with id, name, price
 * and picture, plus an activity switch and an optional poster holding a web link and a time
 * difference.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 获取类别商品列表：接口 /categories/{id}/products、/categories/{categoryId}/tags/{tagId}/products 返回的数据。
 */
public class MallProductListInfo {
    /**
     * This switch and the poster field are independent, and nothing here ties the switch value to
     * whether activityPosterVO is null.
     */
    private int activitySwitch;
    /**
     * This is null when nothing assigns it, so check it before reading h5Url or differenceTime.
     */
    private ActivityPosterVOBean activityPosterVO;
    private List<ProductsBean> products;

    public int getActivitySwitch() {
        return activitySwitch;
    }

    public ActivityPosterVOBean getActivityPosterVO() {
        return activityPosterVO;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public static class ProductsBean {
        private long id;
        private String name;
        private String price;
        private String pic;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getPic() {
            return pic;
        }
    }

    public static class ActivityPosterVOBean {
        private String h5Url;
        /**
         * A long whose unit the shown code does not state.
         */
        private long differenceTime;

        public String getH5Url() {
            return h5Url;
        }

        public long getDifferenceTime() {
            return differenceTime;
        }
    }
}
