package com.fenlalor.pcn.ben;

/**
 * Cached weather of a city: the city name and the raw weather JSON.
 */
public class WeatherBean {

	private String cityName;
	private String weatherData;

	public WeatherBean(String cityName, String weatherData) {
		this.cityName = cityName;
		this.weatherData = weatherData;
	}

	public String getCityName() {
		return cityName;
	}

	public String getWeatherData() {
		return weatherData;
	}
}
