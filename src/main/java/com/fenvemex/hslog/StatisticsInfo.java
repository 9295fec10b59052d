/*
 * Holds the fields of one statistics event that HSLog.onEvent passes to StatisticsReporter.
 * Instance fields start as "" and their setters ignore null, so their getters never return null.
 * umid, cid and reserve are static, so one value is shared by every instance, and their setters
 * store null as given.
 */
package com.fenvemex.hslog;

public class StatisticsInfo {
    private String mac = "";
    private String mobileName = "";
    private String phone = "";
    private String city = "";
    private String ext = "";
    private String uid = "";
    private String clientIp = "";
    private String request = "";
    private String reffer = "";
    private String apn = "";
    private String lon = "";
    private String lat = "";
    private String mid = "";
    /**
     * Static fields, so a value set once is seen by every StatisticsInfo until it is set again.
     */
    private static String umid = "";
    private static String cid = "";
    private static String reserve = "";

    public String getMac() {
        return mac;
    }

    public void setMac(String input) {
        // A null input leaves the previous value, "" by default, in place; each instance setter
        // below follows the same rule.
        if (input != null) {
            this.mac = input;
        }
    }

    public String getMn() {
        return mobileName;
    }

    public void setMn(String input) {
        if (input != null) {
            this.mobileName = input;
        }
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String input) {
        if (input != null) {
            this.phone = input;
        }
    }

    public String getCity() {
        return city;
    }

    public void setCity(String input) {
        if (input != null) {
            this.city = input;
        }
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String input) {
        if (input != null) {
            this.ext = input;
        }
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String input) {
        if (input != null) {
            this.uid = input;
        }
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String input) {
        if (input != null) {
            this.clientIp = input;
        }
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String input) {
        if (input != null) {
            this.request = input;
        }
    }

    public String getReffer() {
        return reffer;
    }

    public void setReffer(String input) {
        if (input != null) {
            this.reffer = input;
        }
    }

    public String getApn() {
        return apn;
    }

    public void setApn(String input) {
        if (input != null) {
            this.apn = input;
        }
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String input) {
        if (input != null) {
            this.lon = input;
        }
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String input) {
        if (input != null) {
            this.lat = input;
        }
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String input) {
        if (input != null) {
            this.mid = input;
        }
    }

    public static String getUmid() {
        return umid;
    }

    public static void setUmid(String input) {
        // Unlike the instance setters, this stores null as is, so getUmid can return null
        // afterwards; setCid and setReserve behave the same way.
        umid = input;
    }

    public static String getCid() {
        return cid;
    }

    public static void setCid(String input) {
        cid = input;
    }

    public static String getReserve() {
        return reserve;
    }

    public static void setReserve(String input) {
        reserve = input;
    }

}
