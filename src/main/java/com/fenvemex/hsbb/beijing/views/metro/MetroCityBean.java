/*
 * Pairs a MetroCity with a checked flag; the getters and setters read and write the two fields
 * directly, and the no-argument constructor leaves the city null and the flag false.
 */
package com.fenvemex.hsbb.beijing.views.metro;

import com.fenvemex.connectsdk.db.MetroCity;

public class MetroCityBean {
    private MetroCity metroCity;
    private boolean isChecked;

    public MetroCityBean() {
    }

    public MetroCityBean(MetroCity metroCity, boolean isChecked) {
        this.metroCity = metroCity;
        this.isChecked = isChecked;
    }

    public MetroCity getMetroCity() {
        return metroCity;
    }

    public void setMetroCity(MetroCity metroCity) {
        this.metroCity = metroCity;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
