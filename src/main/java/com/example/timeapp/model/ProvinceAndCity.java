/*
 * Field names must match the JSON keys name and city, since Gson fills these public fields by
 * name.
 */
package com.example.timeapp.model;

import java.util.List;

/**
 * @description: province.json中的一个省及其地级市，由Gson填充
 */
public class ProvinceAndCity {

    public String name;
    public List<City> city;

    public static class City {
        public String name;
    }

    /**
     * 城市选择器以省名显示该项
     */
    @Override
    public String toString() {
        return name;
    }
}
