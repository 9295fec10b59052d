package com.fenvemex.connectsdk.db;

/**
 * Data used on metro Wi-Fi by one phone number on one day (time "yyyy-MM-dd"); trafficCount in
 * bytes, connectTime in seconds.
 */
public class DataTraffic {
    public Long id;
    public String time;
    public long trafficCount;
    public int connectTime;
    public String phone;

    public DataTraffic() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getTrafficCount() {
        return trafficCount;
    }

    public void setTrafficCount(long trafficCount) {
        this.trafficCount = trafficCount;
    }

    public int getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(int connectTime) {
        this.connectTime = connectTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
