/*
 * Read-only hospital record: an int id, a name, and the city and province it is in.
 */
package com.zenbevia.vo;

/**
 * 医院（公司）
 */
public class HospitalBean {
    private int id;
    private String comName;
    private String cityName;
    private String provinceName;

    public int getId() {
        return id;
    }

    public String getComName() {
        return comName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
