package com.fenlalor.pcn.entity;

/**
 * 一周中的一天：week 为星期几的简称，day 为格式化后的日期。
 */
public class WeekDay {

    public String week;
    public String day;
}
