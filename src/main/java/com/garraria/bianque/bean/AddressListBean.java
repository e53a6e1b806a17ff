/*
 * Holds an address list read from a server reply. Each entry has contact name and phone, region
 * names with their ids, street and a main-address flag. No constructor or setter fills most
 * fields, so a reader that writes fields directly fills them, and their names must match its keys.
 */
package com.garraria.bianque.bean;

import java.io.Serializable;
import java.util.List;

public class AddressListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, so a whole entry can be put into an Intent or Bundle, and every field goes
     * with it.
     */
    public static class ListBean implements Serializable {

        private int id;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String street;
        /**
         * setIsMain is the only setter, so the main flag is the only field that code can change
         * after the entry is read.
         */
        private int isMain;
        /**
         * Region ids are kept as strings next to the region names.
         */
        private String provinceId;
        private String cityId;
        private String areaId;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getStreet() {
            return street;
        }

        public int getIsMain() {
            return isMain;
        }

        public void setIsMain(int isMain) {
            this.isMain = isMain;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getCityId() {
            return cityId;
        }

        public String getAreaId() {
            return areaId;
        }
    }
}
