package com.fenvemex.connectsdk.db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A station on one line: a transfer station has one row per line, all with its infocode.
 * wrank is the station's place on the line, from 1.
 */
public class MetroStat implements Parcelable {
    public Long id;
    public int infocode;
    public String infoname;
    public int citycode;
    public String cityname;
    public int linecode;
    public String linename;
    public int wrank;
    public boolean iswifi;
    public String latitude;
    public String longitude;
    public long lasttime;

    public MetroStat() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getInfocode() {
        return infocode;
    }

    public void setInfocode(int infocode) {
        this.infocode = infocode;
    }

    public String getInfoname() {
        return infoname;
    }

    public void setInfoname(String infoname) {
        this.infoname = infoname;
    }

    public int getCitycode() {
        return citycode;
    }

    public void setCitycode(int citycode) {
        this.citycode = citycode;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public int getLinecode() {
        return linecode;
    }

    public void setLinecode(int linecode) {
        this.linecode = linecode;
    }

    public String getLinename() {
        return linename;
    }

    public void setLinename(String linename) {
        this.linename = linename;
    }

    public int getWrank() {
        return wrank;
    }

    public void setWrank(int wrank) {
        this.wrank = wrank;
    }

    public boolean getIswifi() {
        return iswifi;
    }

    public void setIswifi(boolean iswifi) {
        this.iswifi = iswifi;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public long getLasttime() {
        return lasttime;
    }

    public void setLasttime(long lasttime) {
        this.lasttime = lasttime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeInt(infocode);
        dest.writeString(infoname);
        dest.writeInt(citycode);
        dest.writeString(cityname);
        dest.writeInt(linecode);
        dest.writeString(linename);
        dest.writeInt(wrank);
        dest.writeByte((byte) (iswifi ? 1 : 0));
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeLong(lasttime);
    }

    public static final Creator<MetroStat> CREATOR = new Creator<MetroStat>() {
        @Override
        public MetroStat createFromParcel(Parcel source) {
            MetroStat stat = new MetroStat();
            stat.id = (Long) source.readValue(Long.class.getClassLoader());
            stat.infocode = source.readInt();
            stat.infoname = source.readString();
            stat.citycode = source.readInt();
            stat.cityname = source.readString();
            stat.linecode = source.readInt();
            stat.linename = source.readString();
            stat.wrank = source.readInt();
            stat.iswifi = source.readByte() != 0;
            stat.latitude = source.readString();
            stat.longitude = source.readString();
            stat.lasttime = source.readLong();
            return stat;
        }

        @Override
        public MetroStat[] newArray(int size) {
            return new MetroStat[size];
        }
    };
}
