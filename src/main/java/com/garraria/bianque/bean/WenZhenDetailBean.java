/*
 * Holds a message, an int code, two double prices and a nested DetailBean, all read and replaced
 * through plain get/set pairs with no validation. The nested record mixes typed fields with many
 * fields typed Object that accept any value. Its typed fields include the String name and number
 * and the int sex, pay and askStyle. The outer class keeps askPrice and medicinesPrice as double,
 * while DetailBean keeps fields of the same names as Object. The two levels therefore hold
 * separate values, and nothing here keeps them in step.
 */
package com.garraria.bianque.bean;

public class WenZhenDetailBean {

    private String msg;
    private DetailBean detail;
    /**
     * As doubles these read 0.0 until set, and sums carry binary rounding: 0.1 + 0.2 yields
     * 0.30000000000000004, so compare or display them with that in mind.
     */
    private double askPrice;
    private int code;
    private double medicinesPrice;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public double getAskPrice() {
        return askPrice;
    }

    public void setAskPrice(double askPrice) {
        this.askPrice = askPrice;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored DetailBean itself rather than a copy, so changes made through it alter
     * this bean.
     */
    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public double getMedicinesPrice() {
        return medicinesPrice;
    }

    public void setMedicinesPrice(double medicinesPrice) {
        this.medicinesPrice = medicinesPrice;
    }

    public static class DetailBean {

        /**
         * Each Object-typed field, starting here, takes any value or null. A caller must test with
         * instanceof before casting, or a wrong cast throws ClassCastException at run time.
         */
        private Object address;
        private Object advice;
        private String orderNum;
        private Object cityId;
        private Object result;
        private String number;
        /**
         * eva, like every int field in this class, reads 0 until set, so 0 cannot be told apart
         * from a value never supplied.
         */
        private int eva;
        private Object orderTime;
        private String province;
        private Object street;
        private Object area;
        private String askTime;
        private Object addressName;
        private String age;
        private String name;
        private int sex;
        private int pay;
        /**
         * Unlike the outer double medicinesPrice, this one is an Object. Reading it as a number
         * needs a type check, for example instanceof Number and then doubleValue().
         */
        private Object medicinesPrice;
        private Object provinceId;
        private Object areaId;
        private Object phone;
        private Object city;
        private int askStyle;
        private int illId;
        /**
         * The accessors keep the underscore as getServe_type and setServe_type, so under JavaBeans
         * naming the property stays serve_type. Renaming the field or the accessors alone breaks
         * that pairing.
         */
        private int serve_type;

        /**
         * allPrice and askPrice are Object as well. askPrice shares its name with the outer double
         * askPrice but is a separate field, so setting one leaves the other unchanged.
         */
        private Object allPrice;
        private Object askPrice;

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public Object getAdvice() {
            return advice;
        }

        public void setAdvice(Object advice) {
            this.advice = advice;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public Object getCityId() {
            return cityId;
        }

        public void setCityId(Object cityId) {
            this.cityId = cityId;
        }

        public Object getResult() {
            return result;
        }

        public void setResult(Object result) {
            this.result = result;
        }

        /**
         * number and orderNum are both Strings, stored and returned as given; nothing here links
         * or checks one against the other.
         */
        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getEva() {
            return eva;
        }

        public void setEva(int eva) {
            this.eva = eva;
        }

        public Object getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(Object orderTime) {
            this.orderTime = orderTime;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public Object getStreet() {
            return street;
        }

        public void setStreet(Object street) {
            this.street = street;
        }

        public Object getArea() {
            return area;
        }

        public void setArea(Object area) {
            this.area = area;
        }

        public String getAskTime() {
            return askTime;
        }

        public void setAskTime(String askTime) {
            this.askTime = askTime;
        }

        public Object getAddressName() {
            return addressName;
        }

        public void setAddressName(Object addressName) {
            this.addressName = addressName;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * sex is an int here, while LoginBean and RegisterBean hold it as a String, so copying
         * between them needs conversion.
         */
        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getPay() {
            return pay;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }

        public Object getMedicinesPrice() {
            return medicinesPrice;
        }

        public void setMedicinesPrice(Object medicinesPrice) {
            this.medicinesPrice = medicinesPrice;
        }

        public Object getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(Object provinceId) {
            this.provinceId = provinceId;
        }

        public Object getAreaId() {
            return areaId;
        }

        public void setAreaId(Object areaId) {
            this.areaId = areaId;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public Object getCity() {
            return city;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public int getAskStyle() {
            return askStyle;
        }

        public void setAskStyle(int askStyle) {
            this.askStyle = askStyle;
        }

        public int getIllId() {
            return illId;
        }

        public void setIllId(int illId) {
            this.illId = illId;
        }

        public int getServe_type() {
            return serve_type;
        }

        public void setServe_type(int serve_type) {
            this.serve_type = serve_type;
        }

        public Object getAllPrice() {
            return allPrice;
        }

        public void setAllPrice(Object allPrice) {
            this.allPrice = allPrice;
        }

        public Object getAskPrice() {
            return askPrice;
        }

        public void setAskPrice(Object askPrice) {
            this.askPrice = askPrice;
        }
    }
}
