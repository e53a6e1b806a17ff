/*
 * Holds a message and an int code plus five String fields: right and wrong variants for a tongue
 * image and a face image, and a video. Each field is kept privately and exposed unchanged by its
 * get/set pair.
 */
package com.garraria.bianque.bean;

public class UpLoadModelBean {

    private String msg;
    private String tongueImgRight;
    private String faceImgWrong;
    /**
     * code reads 0 until setCode runs, and every String field reads null until set, so callers
     * must check for null before use.
     */
    private int code;
    private String tongueImgWrong;
    private String video;
    private String faceImgRight;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTongueImgRight() {
        return tongueImgRight;
    }

    public void setTongueImgRight(String tongueImgRight) {
        this.tongueImgRight = tongueImgRight;
    }

    public String getFaceImgWrong() {
        return faceImgWrong;
    }

    public void setFaceImgWrong(String faceImgWrong) {
        this.faceImgWrong = faceImgWrong;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getTongueImgWrong() {
        return tongueImgWrong;
    }

    public void setTongueImgWrong(String tongueImgWrong) {
        this.tongueImgWrong = tongueImgWrong;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getFaceImgRight() {
        return faceImgRight;
    }

    public void setFaceImgRight(String faceImgRight) {
        this.faceImgRight = faceImgRight;
    }
}
