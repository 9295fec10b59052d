/*
 * Station record that adds a row id, a wifi flag, text latitude and longitude and a lasttime value
 * to the place fields it inherits, and can be passed between Android components as a Parcelable.
 * writeToParcel writes the fields in one fixed order, and CREATOR reads them back in the same
 * order into a fresh object. The two must change together, since Parcel data carries no field
 * names.
 */
package com.fenvemex.connectsdk.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvemex.connectsdk.bean.LocationInfo;

/**
 * A station on one line: a transfer station has one row per line, all with its infocode.
 * wrank is the station's place on the line, from 1. Its place fields are those of a LocationInfo.
 */
public class MetroStat extends LocationInfo implements Parcelable {
    public Long id;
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

    /**
     * These setters fill inherited fields; MetroStatDao calls them when it reads a row.
     */
    public void setInfocode(int infocode) {
        this.infocode = infocode;
    }

    public void setInfoname(String infoname) {
        this.infoname = infoname;
    }

    public void setCitycode(int citycode) {
        this.citycode = citycode;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setLinecode(int linecode) {
        this.linecode = linecode;
    }

    public void setLinename(String linename) {
        this.linename = linename;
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
        // writeValue, unlike writeLong, can also write a null id, and readValue gives it back as
        // null.
        dest.writeValue(id);
        dest.writeInt(infocode);
        dest.writeString(infoname);
        dest.writeInt(citycode);
        dest.writeString(cityname);
        dest.writeInt(linecode);
        dest.writeString(linename);
        dest.writeInt(wrank);
        // The boolean goes as one byte, 1 or 0; the reader turns any nonzero byte back into true.
        dest.writeByte((byte) (iswifi ? 1 : 0));
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeLong(lasttime);
    }

    /**
     * Rebuilds a MetroStat by reading each field in the order writeToParcel wrote it; newArray
     * lets the platform create typed arrays of stations.
     */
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
