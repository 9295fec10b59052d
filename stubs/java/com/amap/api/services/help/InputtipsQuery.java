/*
 * Stand-in for AMap search's com.amap.api.services.help.InputtipsQuery (the AMap search SDK needs
 * AMap's servers): a keyword, a city ("上海", "上海市" or an adcode; empty for all), whether only that
 * city counts, and a type code to keep.
 */
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;
    final String city;
    boolean cityLimit;
    String type;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }

    public void setType(String type) {
        this.type = type;
    }
}
