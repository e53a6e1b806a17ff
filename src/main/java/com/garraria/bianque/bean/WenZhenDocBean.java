/*
 * Read-only data with header fields startTime, endTime, ifAudit, doctorHeadImg, userHeadImg and
 * doctorId, plus a list of ListBean questions. Each question carries questionTitle, questionStyle,
 * questionId, acontent, qcontent and userAnswer, and its own list of AnswerListBean entries
 * pairing an answerId with an answerContent. Every value is read through getters only, so nothing
 * in these classes changes it once filled.
 */
package com.garraria.bianque.bean;

import java.util.List;

public class WenZhenDocBean {

    private String startTime;
    private int ifAudit;
    private String endTime;
    private String doctorHeadImg;
    private String userHeadImg;
    private int doctorId;
    /**
     * Outer list of questions; null when unfilled, and returned as the same list object by
     * getList.
     */
    private List<ListBean> list;

    public String getStartTime() {
        return startTime;
    }

    public int getIfAudit() {
        return ifAudit;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDoctorHeadImg() {
        return doctorHeadImg;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String acontent;
        private String qcontent;
        private int questionStyle;
        private int questionId;
        /**
         * Choices nested under one question; a question without them leaves this null.
         */
        private List<AnswerListBean> answerList;
        private String userAnswer;
        private String questionTitle;

        public String getAcontent() {
            return acontent;
        }

        public String getQcontent() {
            return qcontent;
        }

        public int getQuestionStyle() {
            return questionStyle;
        }

        public int getQuestionId() {
            return questionId;
        }

        public List<AnswerListBean> getAnswerList() {
            return answerList;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public String getQuestionTitle() {
            return questionTitle;
        }

        public static class AnswerListBean {

            private int answerId;
            private String answerContent;

            public int getAnswerId() {
                return answerId;
            }

            public String getAnswerContent() {
                return answerContent;
            }
        }
    }
}
