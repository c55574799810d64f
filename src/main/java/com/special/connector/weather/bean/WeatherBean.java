package com.special.connector.weather.bean;

/**
 * 天气数据
 */
public class WeatherBean {
    private int temp;
    private String skycon;
    private int pm25;
    private CityBean city;

    public int getTemp() {
        return temp;
    }

    public String getSkycon() {
        return skycon;
    }

    public int getPm25() {
        return pm25;
    }

    public CityBean getCity() {
        return city;
    }

    public static class CityBean {
        private String city;

        public String getCity() {
            return city;
        }
    }
}
