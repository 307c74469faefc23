/*
 * Holds one city's weather as three strings; temperature is text rather than a number, so any
 * arithmetic needs parsing first.
 */
package com.fenlalor.pcn.entity;

/**
 * 城市天气：城市名、温度和天气类型（如“晴”）。
 */
public class WeatherBean {

    private String cityname;
    private String temperature;
    private String weathertype;

    public String getCityname() {
        return cityname;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWeathertype() {
        return weathertype;
    }
}
