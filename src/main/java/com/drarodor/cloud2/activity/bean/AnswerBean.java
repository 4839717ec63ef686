/*
 * Carries one answer option as four strings. Readers reach answerId through getId and content
 * through getText rather than through accessors that match the field names.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * One answer option of a questionnaire question.
 */
public class AnswerBean {

    private String answerId;
    private String content;
    private String order;
    private String value;

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getId() {
        return answerId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the content field, so the text given to setContent comes back through this name.
     */
    public String getText() {
        return content;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
