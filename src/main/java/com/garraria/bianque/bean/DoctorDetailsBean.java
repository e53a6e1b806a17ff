/*
 * Holds a doctor's profile: head image, name, hospital and its level, a description, patient count
 * and evaluation rate as strings, and fans as an int.
 */
package com.garraria.bianque.bean;

public class DoctorDetailsBean {

    private String headImg;
    private String doctorName;
    private String hospital;
    private String hospitalLevel;
    private String content;
    /**
     * patientNum and evaRate are kept as text, and nothing here parses them as numbers.
     */
    private String patientNum;
    private String evaRate;
    private int fans;

    public String getHeadImg() {
        return headImg;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getHospital() {
        return hospital;
    }

    public String getHospitalLevel() {
        return hospitalLevel;
    }

    public String getContent() {
        return content;
    }

    public String getPatientNum() {
        return patientNum;
    }

    public String getEvaRate() {
        return evaRate;
    }

    public int getFans() {
        return fans;
    }
}
