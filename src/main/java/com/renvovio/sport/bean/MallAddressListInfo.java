/*
 * Holds a user's address list. Each entry carries the receiver name and phone, the province, city
 * and district as both names and codes, the street address, an id and a default flag. Every field
 * is read only through a getter. The single constructor sets just the id, and anything else
 * reaching these fields comes from outside the class's own code.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 用户查看地址列表：接口 /mall/address/list/ 返回的数据。
 */
public class MallAddressListInfo {
    private List<AddressListBean> addressList;

    public List<AddressListBean> getAddressList() {
        return addressList;
    }

    /**
     * 获取用户地址信息：接口 /mall/address/detail/ 返回的数据。
     */
    public static class AddressListBean {
        private String receiverName;
        private String tel;
        private String provinceName;
        private String cityName;
        private String districtName;
        private String address;
        private long id;
        /**
         * Codes are stored alongside the names, and nothing here keeps a code consistent with its
         * name.
         */
        private String provinceCode;
        private String cityCode;
        private String districtCode;
        /**
         * This is an int flag rather than a boolean. An entry built through the id constructor
         * holds 0 here.
         */
        private int isDefault;

        /**
         * Sets only the id, leaving every String field null and isDefault at 0. An entry built
         * this way identifies an address but has no receiver, phone or location data.
         */
        public AddressListBean(long id) {
            this.id = id;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getTel() {
            return tel;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getAddress() {
            return address;
        }

        public long getId() {
            return id;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }
}
