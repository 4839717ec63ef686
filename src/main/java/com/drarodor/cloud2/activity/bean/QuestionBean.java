/*
 * Holds one questionnaire question and the user's answer, with alias accessors that forward to a
 * primary accessor and share its field. getType reads questionType, getSingleAnswerId reads
 * answerChoiceId and getMultipleAnswerIds reads answerChoiceIds. setAnswerId, setAnswerText and
 * getAnswerText work on answerOtherId and answerOtherValue.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * One question of a questionnaire and the answer the user gave.
 */
public class QuestionBean {

    private String questionId;
    private String questionType;
    private String question;
    /**
     * The booleans default to false, so a question whose flags are never set reads as not
     * mandatory.
     */
    private boolean satisfiedQuestion;
    private String content;
    private boolean hasContent;
    private boolean mandatory;
    private String answerChoiceId;
    private String answerChoiceValue;
    /**
     * Several chosen ids are held in one string. Nothing here splits or joins them, so the
     * separator is whatever the caller puts in.
     */
    private String answerChoiceIds;
    private String answerChoiceValues;
    private String answerOtherId;
    private String answerOtherValue;

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getType() { return getQuestionType(); }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestion() {
        return question;
    }

    public void setSatisfiedQuestion(boolean satisfiedQuestion) {
        this.satisfiedQuestion = satisfiedQuestion;
    }

    public boolean isSatisfiedQuestion() {
        return satisfiedQuestion;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * getTitle returns content, not question; the question text is read through getQuestion.
     */
    public String getTitle() {
        return content;
    }

    /**
     * hasContent has only this setter in this class.
     */
    public void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setAnswerChoiceId(String answerChoiceId) {
        this.answerChoiceId = answerChoiceId;
    }

    public String getAnswerChoiceId() {
        return answerChoiceId;
    }

    public String getSingleAnswerId() { return getAnswerChoiceId(); }

    public void setAnswerChoiceValue(String answerChoiceValue) {
        this.answerChoiceValue = answerChoiceValue;
    }

    public String getAnswerChoiceValue() {
        return answerChoiceValue;
    }

    public void setAnswerChoiceIds(String answerChoiceIds) {
        this.answerChoiceIds = answerChoiceIds;
    }

    public String getAnswerChoiceIds() {
        return answerChoiceIds;
    }

    public String getMultipleAnswerIds() { return getAnswerChoiceIds(); }

    public void setAnswerChoiceValues(String answerChoiceValues) {
        this.answerChoiceValues = answerChoiceValues;
    }

    public String getAnswerChoiceValues() {
        return answerChoiceValues;
    }

    public void setAnswerOtherId(String answerOtherId) {
        this.answerOtherId = answerOtherId;
    }

    public String getAnswerOtherId() {
        return answerOtherId;
    }

    /**
     * setAnswerId writes answerOtherId, not answerChoiceId, so it sets the id paired with
     * answerOtherValue.
     */
    public void setAnswerId(String answerId) { setAnswerOtherId(answerId); }

    public void setAnswerOtherValue(String answerOtherValue) {
        this.answerOtherValue = answerOtherValue;
    }

    public String getAnswerOtherValue() {
        return answerOtherValue;
    }

    public void setAnswerText(String answerText) { setAnswerOtherValue(answerText); }

    public String getAnswerText() { return getAnswerOtherValue(); }
}
