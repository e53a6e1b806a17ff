/*
 * Holds a message, an int code and a nested UserInfoBean, all through plain get/set pairs with no
 * validation. Both the outer and the nested class implement Serializable, so a whole instance can
 * go through Java object serialization. The nested record has the same user fields as Login2Bean
 * except that age is a String, and it adds an int zhuangtai field.
 */
package com.garraria.bianque.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes it, and older serialized data then fails to read with
 * InvalidClassException.
 */
public class MyInfoBean implements Serializable {

    private String msg;
    private UserInfoBean userInfo;
    private int code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the nested object itself, so edits made through it change what this bean serializes.
     */
    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The nested class must stay Serializable too, because serializing a MyInfoBean whose userInfo
     * is non-null would otherwise throw NotSerializableException.
     */
    public static class UserInfoBean implements Serializable {

        private int sex;
        private String nickame;
        private int userId;
        private int myOrderNum;
        private String headPic;
        private int boundQQ;
        private String openPush;
        private int boundWX;
        private String phone;
        private int boundWB;
        private int myAskNum;
        /**
         * zhuangtai is an int and reads 0 until set, like sex, userId and the other int fields
         * here.
         */
        private int zhuangtai;
        private int haveNews;
        private String age;

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getNickame() {
            return nickame;
        }

        public void setNickame(String nickame) {
            this.nickame = nickame;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getMyOrderNum() {
            return myOrderNum;
        }

        public void setMyOrderNum(int myOrderNum) {
            this.myOrderNum = myOrderNum;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public int getBoundQQ() {
            return boundQQ;
        }

        public void setBoundQQ(int boundQQ) {
            this.boundQQ = boundQQ;
        }

        public String getOpenPush() {
            return openPush;
        }

        public void setOpenPush(String openPush) {
            this.openPush = openPush;
        }

        public int getBoundWX() {
            return boundWX;
        }

        public void setBoundWX(int boundWX) {
            this.boundWX = boundWX;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getBoundWB() {
            return boundWB;
        }

        public void setBoundWB(int boundWB) {
            this.boundWB = boundWB;
        }

        public int getMyAskNum() {
            return myAskNum;
        }

        public void setMyAskNum(int myAskNum) {
            this.myAskNum = myAskNum;
        }

        public int getZhuangtai() {
            return zhuangtai;
        }

        public void setZhuangtai(int zhuangtai) {
            this.zhuangtai = zhuangtai;
        }

        public int getHaveNews() {
            return haveNews;
        }

        public void setHaveNews(int haveNews) {
            this.haveNews = haveNews;
        }

        public String getAge() {
            return age;
        }

        /**
         * Accepts any string, including null or empty; no format or range is checked.
         */
        public void setAge(String age) {
            this.age = age;
        }
    }
}
