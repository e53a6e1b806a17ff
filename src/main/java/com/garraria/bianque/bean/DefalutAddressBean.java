/*
 * Holds one address with getters only: an int id, contact name and phone, province, city, area and
 * street. Unlike AddressListBean.ListBean, it has no main flag and no region ids.
 */
package com.garraria.bianque.bean;

public class DefalutAddressBean {

    private int id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String street;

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
}
