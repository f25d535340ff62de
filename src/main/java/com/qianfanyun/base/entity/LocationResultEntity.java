/*
 * A province and city pair, set only in the constructor and read through its two getters.
 */
package com.qianfanyun.base.entity;

public class LocationResultEntity {
    private String province;
    private String city;

    public LocationResultEntity(String province, String city) {
        this.province = province;
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
