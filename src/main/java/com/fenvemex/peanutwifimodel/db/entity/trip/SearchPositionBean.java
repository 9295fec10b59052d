/*
 * Plain mutable pair of a poiID string and a jsonStr string, set by the two-argument constructor
 * or by setters; the JSON text is stored as given and never parsed here.
 */
package com.fenvemex.peanutwifimodel.db.entity.trip;

public class SearchPositionBean {

    private String poiID;
    private String jsonStr;

    public SearchPositionBean(String poiID, String jsonStr) {
        this.poiID = poiID;
        this.jsonStr = jsonStr;
    }

    public SearchPositionBean() {
    }

    public String getPoiID() {
        return poiID;
    }

    public void setPoiID(String poiID) {
        this.poiID = poiID;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }
}
