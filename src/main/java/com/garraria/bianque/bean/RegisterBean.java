/*
 * Holds a message string, an int code and a nested UserInfoBean, each exposed through a get/set
 * pair that stores and returns the value unchanged. The nested record matches LoginBean's field
 * for field: sex and age are String, and userId and the other numeric fields are int. Because the
 * types match, values can be copied between the two nested records without conversion.
 */
package com.garraria.bianque.bean;

public class RegisterBean {

    private String msg;
    private UserInfoBean userInfo;
    /**
     * As a primitive, code starts at 0 until setCode is called, so 0 and an unset code look
     * identical.
     */
    private int code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored reference, not a copy, so changes through the returned object alter this
     * bean.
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

    public static class UserInfoBean {

        /**
         * Stored as text: "1" and "01" are different values here, and the setter enforces no set
         * of allowed values.
         */
        private String sex;
        private String nickame;
        private int userId;
        private String headPic;
        private int myOrderNum;
        private int boundQQ;
        private String openPush;
        private int boundWX;
        private String phone;
        private int boundWB;
        /**
         * myAskNum, like every int field in this record, reads 0 until its setter runs.
         */
        private int myAskNum;
        private int haveNews;
        /**
         * age is text, so numeric use needs parsing; Integer.parseInt throws NumberFormatException
         * on null or on text such as "" or "20y".
         */
        private String age;

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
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

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public int getMyOrderNum() {
            return myOrderNum;
        }

        public void setMyOrderNum(int myOrderNum) {
            this.myOrderNum = myOrderNum;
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

        public int getHaveNews() {
            return haveNews;
        }

        public void setHaveNews(int haveNews) {
            this.haveNews = haveNews;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }
    }
}
