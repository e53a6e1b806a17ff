/*
 * Holds a message string, an int code and one nested UserInfoBean. Each is kept in a private field
 * and read or replaced only through its get/set pair, with no checks or conversion. In the nested
 * record, sex is an int and age is an untyped Object. LoginBean and RegisterBean in this package
 * keep both of those as String.
 */
package com.garraria.bianque.bean;

public class Login2Bean {

    private String msg;
    private UserInfoBean userInfo;
    /**
     * Being a primitive, code reads 0 until setCode is called, so an unset code and a code of 0
     * look the same to callers.
     */
    private int code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored nested object itself, so edits made through it change the state this bean
     * holds.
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
         * sex, like every int field in this record, starts at 0, so 0 cannot be told apart from a
         * value never set.
         */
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
        private int haveNews;
        /**
         * Typed Object, so getAge may hand back any type or null; callers must check with
         * instanceof before casting, or a wrong cast throws ClassCastException.
         */
        private Object age;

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

        public int getHaveNews() {
            return haveNews;
        }

        public void setHaveNews(int haveNews) {
            this.haveNews = haveNews;
        }

        public Object getAge() {
            return age;
        }

        public void setAge(Object age) {
            this.age = age;
        }
    }
}
