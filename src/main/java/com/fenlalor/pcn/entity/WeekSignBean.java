/*
 * Holds one day of a weekly sign-in strip: a date string, a reward amount, optional content text
 * and a formatted date, plus flags for signed, today, tomorrow and before today. Nothing is
 * computed here. Each flag is set on its own by callers, so the class does not stop two position
 * flags being true at once.
 */
package com.fenlalor.pcn.entity;

/**
 *签到的实体类
 * @param weekDate  日期
 * @param reward    奖励
 * @param isSign    是否已签到
 */
public class WeekSignBean {

    /**
     * Leaves every field at its default: null strings, a 0.0 reward and all four flags false.
     */
    public WeekSignBean(){}
    /**
     * Sets only the date, reward and signed flag. content and formatDate stay null, and the today,
     * tomorrow and before-today flags stay false.
     */
    public WeekSignBean(String weekDate, double reward, boolean isSign) {
            this.weekDate = weekDate;
            this.reward = reward;
            this.isSign = isSign;
    }

    private double reward;
    //日期
    private String weekDate;
    private String content ;
    private String formatDate ;
    //判断是否签到
    private boolean isSign  = false;
    //是否为今天
    private boolean isToday = false;
    //是否为明天
    private boolean isTomorrow = false;
    //是否在今天之前
    private boolean isBeforeToday = false;

    public boolean isBeforeToday() {
        return isBeforeToday;
    }

    public void setBeforeToday(boolean beforeToday) {
        isBeforeToday = beforeToday;
    }

    public String getFormatDate() {
        return formatDate;
    }

    public void setFormatDate(String formatDate) {
        this.formatDate = formatDate;
    }

    public boolean isTomorrow() {
        return isTomorrow;
    }

    public void setTomorrow(boolean tomorrow) {
        isTomorrow = tomorrow;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWeekDate() {
        return weekDate;
    }

    public void setWeekDate(String weekDate) {
        this.weekDate = weekDate;
    }

    public double getReward() {
        return reward;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

}
