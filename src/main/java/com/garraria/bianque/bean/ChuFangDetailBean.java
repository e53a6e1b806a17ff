/*
 * Holds one prescription's detail along with two prices. DetailBean carries the prescription text,
 * patient, result, usage and advice, the delivery address, the pay and askStyle ints, and two
 * order numbers. The prices sit outside the detail, so the top level and the detail are read
 * separately.
 */
package com.garraria.bianque.bean;

public class ChuFangDetailBean {

    private DetailBean detail;
    /**
     * Both prices are doubles, so adding them can carry binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double askPrice;
    private double medicinesPrice;

    public DetailBean getDetail() {
        return detail;
    }

    public double getAskPrice() {
        return askPrice;
    }

    public double getMedicinesPrice() {
        return medicinesPrice;
    }

    public static class DetailBean {

        private String prescription;
        /**
         * number and orderNum are separate string fields, and nothing here links them.
         */
        private String number;
        private String name;
        private String age;
        private String result;
        private String orderTime;
        private String use;
        private String advice;
        /**
         * This name keeps its underscore form, unlike the camel-case serveType in ChuFangBean.
         */
        private int serve_type;
        /**
         * The delivery address is spread flat into the detail as addressName, phone, province,
         * city, area and street.
         */
        private String addressName;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String street;
        private int sex;
        /**
         * pay is an int code; this class does not read its values.
         */
        private int pay;
        private int askStyle;
        private String orderNum;

        public String getPrescription() {
            return prescription;
        }

        public String getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }

        public String getAge() {
            return age;
        }

        public String getResult() {
            return result;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getUse() {
            return use;
        }

        public String getAdvice() {
            return advice;
        }

        public int getServe_type() {
            return serve_type;
        }

        public String getAddressName() {
            return addressName;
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

        public int getSex() {
            return sex;
        }

        public int getPay() {
            return pay;
        }

        public int getAskStyle() {
            return askStyle;
        }

        public String getOrderNum() {
            return orderNum;
        }
    }
}
