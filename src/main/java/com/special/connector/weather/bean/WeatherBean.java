/*
 * Holds weather values with getters only. No constructor or setter assigns the fields, so they
 * stay at their defaults (0, 0.0, null) unless they are filled in from outside this code.
 */
package com.special.connector.weather.bean;

/**
 * 天气数据
 */
public class WeatherBean {
    private int temp;
    private String skycon;
    private int pm25;
    /**
     * Null unless populated, so check it before reading the province or city name.
     */
    private CityBean city;
    private double humi;
    private int aqi;
    private String wd;
    private String wp;
    /**
     * Null unless populated, like city.
     */
    private LivingBean living;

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

    public double getHumi() {
        return humi;
    }

    public int getAqi() {
        return aqi;
    }

    public String getWd() {
        return wd;
    }

    public String getWp() {
        return wp;
    }

    public LivingBean getLiving() {
        return living;
    }

    /**
     * Province and city names nested inside the weather data.
     */
    public static class CityBean {
        private String province;
        private String city;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }
    }

    /**
     * Nested living data; it holds only ultdesc.
     */
    public static class LivingBean {
        private String ultdesc;

        public String getUltdesc() {
            return ultdesc;
        }
    }
}
