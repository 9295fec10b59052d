/*
 * Wraps one greenDAO database in a lazily built singleton and gives the rest of the SDK typed
 * queries over its tables. These tables hold cached upload logs, cities, metro lines, stations,
 * transfer lines, exit info, metro times and per-day data traffic. getInstance opens the database
 * once and binds every DAO to a single session, so all methods share that session. Cached rows are
 * often read through a lasttime or modifyTime window measured from the current clock, so old rows
 * come back as empty lists or null instead of errors. Most "replace" operations delete the first
 * row with the same infocode and then insert the new one.
 */
package com.fenvemex.connectsdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenvemex.connectsdk.bean.LocationInfo;
import com.fenvemex.connectsdk.component.Constants;
import com.fenvemex.connectsdk.http.Logger;
import com.fenvemex.connectsdk.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GreenDaoHelper {

    /**
     * Database file name handed to MySQLiteOpenHelper; changing it makes the helper open a
     * different, empty database file.
     */
    private static final String DB_NAME = "sdk-db";

    /**
     * Volatile so the double-checked locking in getInstance never lets another thread see a
     * half-built helper.
     */
    private static volatile GreenDaoHelper greenDaoHelper = null;

    /**
     * Day-only pattern shared by the traffic methods: formatting a timestamp and parsing it back
     * cuts it to midnight of that day, and stored DataTraffic time strings are parsed with it, so
     * rows in another form raise ParseException.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private UploadLogDao mUploadLogDao;
    private MetroCityDao mMetroCityDao;
    private MetroLineDao mMetroLineDao;
    private MetroStatDao mMetroStatDao;
    private DataTrafficDao mDataTrafficDao;
    private TransferLineDao mTransferLineDao;
    private ExitInfoDao mExitInfoDao;
    private MetroTimeDao mMetroTimeDao;

    /**
     * Opens the writable database and takes every DAO from one session; it is private and only
     * reached through getInstance.
     */
    private GreenDaoHelper(Context context) {
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(context, DB_NAME, null);
        SQLiteDatabase db = helper.getWritableDatabase();

        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession();

        mUploadLogDao = mDaoSession.getUploadLogDao();
        mMetroCityDao = mDaoSession.getMetroCityDao();
        mMetroLineDao = mDaoSession.getMetroLineDao();
        mMetroStatDao = mDaoSession.getMetroStatDao();
        mDataTrafficDao = mDaoSession.getDataTrafficDao();
        mTransferLineDao = mDaoSession.getTransferLineDao();
        mExitInfoDao = mDaoSession.getExitInfoDao();
        mMetroTimeDao = mDaoSession.getMetroTimeDao();
    }

    /**
     * Only the first call's context is used to build the helper; later calls return the same
     * instance and ignore their argument.
     */
    public static GreenDaoHelper getInstance(Context context) {
        if (greenDaoHelper == null) {
            synchronized (GreenDaoHelper.class) {
                if (greenDaoHelper == null) {
                    greenDaoHelper = new GreenDaoHelper(context);
                }
            }
        }
        return greenDaoHelper;
    }

    /**
     * Stamps the row with the current time in milliseconds so getCacheLog can age it out later.
     */
    public void insertUploadLog(String logData) {
        UploadLog log = new UploadLog();
        log.setLogData(logData);
        log.setModifyTime(TimeUtils.date2Millis(new Date()));
        mUploadLogDao.insert(log);
    }

    //获取缓存的log数据
    public List<UploadLog> getCacheLog() {

        //清理time<当前时间 - UPLOAD_TIME的数据
        List<UploadLog> logs = mUploadLogDao.queryBuilder().where(UploadLogDao.Properties.ModifyTime
                .le(TimeUtils.date2Millis(new Date()) - Constants.UPLOAD_TIME)).list();
        // Expired rows are deleted one by one before the read below; e.g. with the clock at 10,000
        // and UPLOAD_TIME at 3,000, a row stamped 6,500 is removed.
        for (UploadLog log : logs) {
            mUploadLogDao.delete(log);
        }

        // Re-reads the clock and returns the remaining rows newest first; e.g. rows stamped 9,000
        // and 8,000 come back in that order.
        List<UploadLog> list = mUploadLogDao.queryBuilder().where(UploadLogDao.Properties.ModifyTime
                .ge(TimeUtils.date2Millis(new Date()) - Constants.UPLOAD_TIME))
                .orderDesc(UploadLogDao.Properties.ModifyTime)  //根据日志更改日期降序排列
                .list();
        if (list != null && list.size() > 0) {
            return list;
        }

        // Callers get an empty list rather than null when nothing is cached.
        return new ArrayList<>();
    }

    /**
     * Deletes by the entity's key, so the argument should be a row returned by getCacheLog.
     */
    public void deleteCacheLog(UploadLog log) {
        mUploadLogDao.delete(log);
    }

    /**
     * Skips null or empty input; rows are appended in one transaction and existing cities stay, so
     * call deleteCityData first to replace the table.
     */
    public void insertCity(List<MetroCity> list) {
        if (list != null && !list.isEmpty()) {
            mMetroCityDao.insertInTx(list);
        }
    }

    public void deleteCityData() {
        mMetroCityDao.deleteAll();
    }

    /**
     * Returns the city's lines only if their lasttime lies within UPDATE_DATA_TIME of now; e.g.
     * with now 50,000 and a window of 10,000, a line with lasttime 39,000 is left out, and the
     * caller gets an empty list if all lines are older.
     */
    public List<MetroLine> getLineInfoByCityCode(int cityCode) {

        Logger.e(System.currentTimeMillis() - Constants.UPDATE_DATA_TIME);
        Logger.e(cityCode);

        List<MetroLine> list = mMetroLineDao
                .queryBuilder()
                .where(
                        MetroLineDao.Properties.Citycode.eq(cityCode),
                        MetroLineDao.Properties.Lasttime
                                .ge(System.currentTimeMillis() - Constants.UPDATE_DATA_TIME)
                )
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * Same lookup as getLineInfoByCityCode but without the freshness window, so stale lines are
     * returned too.
     */
    public List<MetroLine> getLineByCityCode(int cityCode) {
        List<MetroLine> list = mMetroLineDao.queryBuilder()
                .where(MetroLineDao.Properties.Citycode.eq(cityCode))
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * A single non-null line is inserted inside its own transaction.
     */
    public void insertLine(MetroLine line) {
        if (line != null) {
            mMetroLineDao.insertInTx(line);
        }
    }

    /**
     * Removes every line of the city in one transaction; nothing runs when the city has no lines.
     */
    public void deleteLine(int citycode) {
        List<MetroLine> lines = mMetroLineDao.queryBuilder().where(MetroLineDao.Properties.Citycode.eq(citycode)).list();
        if (lines != null && !lines.isEmpty()) {
            mMetroLineDao.deleteInTx(lines);
        }
    }

    public void insertStation(List<MetroStat> list) {
        if (list != null) {
            mMetroStatDao.insertInTx(list);
        }
    }

    /**
     * Deletes every station row of the city, whatever its lasttime.
     */
    public void deleteStation(int citycode) {
        List<MetroStat> list = mMetroStatDao.queryBuilder()
                .where(MetroStatDao.Properties.Citycode.eq(citycode))
                .list();
        mMetroStatDao.deleteInTx(list);
    }

    /**
     * Picks the first city whose iscity flag is set; returns null when none is flagged, so callers
     * must check.
     */
    public MetroCity getCurrenCity() {
        List<MetroCity> list = mMetroCityDao.queryBuilder()
                .where(MetroCityDao.Properties.Iscity.eq(true))
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Cities come back in ascending wrank order, or as an empty list.
     */
    public List<MetroCity> getCityList() {
        //order by Wrank asc
        List<MetroCity> list = mMetroCityDao.queryBuilder()
                .orderAsc(MetroCityDao.Properties.Wrank)
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * Matches on the city name rather than the code and reads city.cityname, so city must not be
     * null; only stations inside the freshness window are returned.
     */
    public List<MetroStat> getStationList(MetroCity city) {
        List<MetroStat> list = mMetroStatDao.queryBuilder()
                .where(MetroStatDao.Properties.Cityname.eq(city.cityname),
                        MetroStatDao.Properties.Lasttime.ge(System.currentTimeMillis() - Constants.UPDATE_DATA_TIME))
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * Same as the name-based overload but keyed by city code.
     */
    public List<MetroStat> getStationList(int citycode) {
        List<MetroStat> list = mMetroStatDao.queryBuilder()
                .where(MetroStatDao.Properties.Citycode.eq(citycode),
                        MetroStatDao.Properties.Lasttime
                                .ge(System.currentTimeMillis() - Constants.UPDATE_DATA_TIME)
                )
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * First station matching both city code and name, or null.
     */
    public MetroStat getMetroByCityCodeAndStationName(int citycode, String station) {
        List<MetroStat> stats = mMetroStatDao.queryBuilder()
                .where(MetroStatDao.Properties.Citycode.eq(citycode), MetroStatDao.Properties.Infoname.eq(station))
                .build().list();
        if (stats != null && stats.size() > 0) {
            return stats.get(0);
        }
        return null;
    }

    /**
     * Returns every station row that shares stat's infocode, which may be more than one row.
     */
    public List<MetroStat> getArrivenStation(MetroStat stat) {
        List<MetroStat> list = mMetroStatDao.queryBuilder()
                .where(MetroStatDao.Properties.Infocode.eq(stat.infocode))
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * First station with this infocode, or null.
     */
    public MetroStat getMetroStatInfo(int infocode) {
        List<MetroStat> list = mMetroStatDao.queryBuilder()
                .where(MetroStatDao.Properties.Infocode.eq(infocode))
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }


    /**
     * Stations of one line in ascending wrank order; the query result is returned as is, without
     * the empty-list substitution used elsewhere.
     */
    public List<MetroStat> getListMetroStatByLineCode(int lineCode) {
        return mMetroStatDao.queryBuilder()
                .where(MetroStatDao.Properties.Linecode.eq(lineCode))
                .orderAsc(MetroStatDao.Properties.Wrank)
                .build()
                .list();

    }


    /**
     * Sorting by wrank descending and taking the first row gives the highest rank on the line;
     * returns null if the line has no stations.
     */
    public MetroStat selectStationMaxWrank(LocationInfo info) {
        List<MetroStat> list = mMetroStatDao.queryBuilder()
                .where(MetroStatDao.Properties.Linecode.eq(info.linecode))
                .orderDesc(MetroStatDao.Properties.Wrank)
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }


    /**
     * Ascending order makes the first row the lowest-ranked station on the line.
     */
    public MetroStat selectStationMinWrank(LocationInfo info) {
        List<MetroStat> list = mMetroStatDao.queryBuilder()
                .where(MetroStatDao.Properties.Linecode.eq(info.linecode))
                .orderAsc(MetroStatDao.Properties.Wrank)
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Exact rank lookup on the line; e.g. asking for rank 11 on a line ranked 1 to 10 returns
     * null.
     */
    public MetroStat selectNextStationInfo(LocationInfo info, int wRank) {
        List<MetroStat> list = mMetroStatDao.queryBuilder()
                .where(MetroStatDao.Properties.Linecode.eq(info.linecode),
                        MetroStatDao.Properties.Wrank.eq(wRank))
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;

    }

    //从数据库收集当前城市的所有站点，组成缓存
    public List<MetroStat> getStationCache() {
        // Finds the flagged current city and returns all its stations with no lasttime filter; any
        // exception is printed and an empty list returned.
        try {
            List<MetroCity> citys = mMetroCityDao.queryBuilder().where(MetroCityDao.Properties.Iscity.eq(true)).build().list();
            if (citys != null && citys.size() > 0) {
                List<MetroStat> stats = mMetroStatDao.queryBuilder()
                        .where(MetroStatDao.Properties.Citycode.eq(citys.get(0).citycode))
                        .list();
                return stats;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     *      向右查找站点 集合
     *
     * @param curWRank      当前站点的步长
     * @param lineCode      当前搜索集合 根据线路码
     * @param endWRank      结束站点的步长
     * @return              返回以curWRank向右的集合
     */

    public List<MetroStat> getNumberStation_R(int lineCode, int curWRank, int endWRank) {

        // Half-open range from curWRank up to but not including endWRank, ascending; e.g. 3 and 6
        // give ranks 3, 4, 5, and an empty list when endWRank is not above curWRank.
        List<MetroStat> list = mMetroStatDao.queryBuilder()
                .where(MetroStatDao.Properties.Linecode.eq(lineCode),
                        MetroStatDao.Properties.Wrank.ge(curWRank),
                        MetroStatDao.Properties.Wrank.lt(endWRank))
                .orderAsc(MetroStatDao.Properties.Wrank)
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list;
        }
        return new ArrayList<>();
    }

    /**
     *      向左查找站点 集合
     *
     * @param curWRank      当前站点的步长
     * @param lineCode      当前搜索集合 根据线路码
     * @param endWRank      结束站点的步长
     * @return  返回以curWRank向左的集合
     */

    public List<MetroStat> getNumberStation_L(int lineCode, int curWRank, int endWRank) {
        // Range above curWRank up to and including endWRank, descending; e.g. 3 and 6 give ranks
        // 6, 5, 4.
        List<MetroStat> list = mMetroStatDao.queryBuilder()
                .where(MetroStatDao.Properties.Linecode.eq(lineCode),
                        MetroStatDao.Properties.Wrank.gt(curWRank),
                        MetroStatDao.Properties.Wrank.le(endWRank))
                .orderDesc(MetroStatDao.Properties.Wrank)
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * Every station row sharing this infocode; it runs the same query as getArrivenStation but
     * takes the code directly.
     */
    public List<MetroStat> getTransferStation(int infocode) {
        //从站点表中查询相同infocode的站点
        List<MetroStat> list = mMetroStatDao.queryBuilder().where(MetroStatDao.Properties.Infocode.eq(infocode)).build()
                .list();
        if (list != null && list.size() > 0) {
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * Replaces by infocode: only the first existing row with the same infocode is deleted before
     * the new line is inserted.
     */
    public void insertTransferLine(TransferLine line) {
        if (line != null) {
            //先删除后保存
            List<TransferLine> lineList = mTransferLineDao.queryBuilder()
                    .where(TransferLineDao.Properties.Infocode.eq(line.getInfocode()))
                    .build()
                    .list();

            if (lineList != null && lineList.size() > 0) {
                mTransferLineDao.delete(lineList.get(0));
            }

            mTransferLineDao.insert(line);
        }
    }

    /**
     * Same delete-then-insert replacement by infocode as insertTransferLine, for exit info.
     */
    public void insertExitTime(ExitInfo info) {
        if (info != null) {
            List<ExitInfo> exitInfos = mExitInfoDao.queryBuilder()
                    .where(ExitInfoDao.Properties.Infocode.eq(info.getInfocode()))
                    .build()
                    .list();

            if (exitInfos != null && exitInfos.size() > 0) {
                mExitInfoDao.delete(exitInfos.get(0));
            }

            mExitInfoDao.insert(info);
        }
    }


    /**
     * Same delete-then-insert replacement by infocode, for metro times.
     */
    public void insertMetroTime(MetroTime time) {
        if (time != null) {
            List<MetroTime> metroTime = mMetroTimeDao.queryBuilder()
                    .where(MetroTimeDao.Properties.Infocode.eq(time.getInfocode()))
                    .build()
                    .list();

            if (metroTime != null && metroTime.size() > 0) {
                mMetroTimeDao.delete(metroTime.get(0));
            }

            mMetroTimeDao.insert(time);
        }
    }

    /**
     * First transfer line for the infocode, or null.
     */
    public TransferLine getTransferLine(int infoCode) {
        List<TransferLine> list = mTransferLineDao.queryBuilder().where(TransferLineDao.Properties.Infocode.eq(infoCode)).build()
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public ExitInfo getExitTime(int infoCode) {
        List<ExitInfo> list = mExitInfoDao.queryBuilder()
                .where(ExitInfoDao.Properties.Infocode.eq(infoCode))
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Returns the stored time regardless of age; getMetroTimeCache adds the freshness window.
     */
    public MetroTime getMetroTime(int infoCode) {
        List<MetroTime> metroTime = mMetroTimeDao.queryBuilder()
                .where(MetroTimeDao.Properties.Infocode.eq(infoCode))
                .build()
                .list();
        if (metroTime != null && metroTime.size() > 0) {
            return metroTime.get(0);
        }
        return null;
    }

    /**
     * 根据是否过期来读取缓存的数据
     */
    public MetroTime getMetroTimeCache(int infoCode) {
        // Only rows with lasttime at or after now minus UPDATE_DATA_TIME count; e.g. now 50,000
        // and a window of 10,000 accept lasttime 40,000 or later, otherwise null is returned.
        List<MetroTime> metroTime = mMetroTimeDao.queryBuilder()
                .where(MetroTimeDao.Properties.Infocode.eq(infoCode),
                        MetroTimeDao.Properties.Lasttime
                                .ge(System.currentTimeMillis() - Constants.UPDATE_DATA_TIME)
                )
                .build()
                .list();
        if (metroTime != null && metroTime.size() > 0) {
            return metroTime.get(0);
        }
        return null;
    }

    /**
     *      保存当前在线流量，同一天同一号码则累加
     */
    public void insertTraffic(DataTraffic trafficTemp) {
        // One row per day string and phone: a match has its traffic count and connect time
        // increased, e.g. stored 100 plus incoming 50 gives 150; otherwise the incoming row is
        // inserted. Exceptions are printed and not passed to the caller.
        try {
            List<DataTraffic> traffics = mDataTrafficDao.queryBuilder()
                    .where(DataTrafficDao.Properties.Time.eq(trafficTemp.time)
                            , DataTrafficDao.Properties.Phone.eq(trafficTemp.getPhone()))
                    .build()
                    .list();

            if (traffics != null && traffics.size() > 0) {
                DataTraffic temp = traffics.get(0);
                temp.setTrafficCount(temp.getTrafficCount() + trafficTemp.trafficCount);
                temp.setConnectTime(temp.getConnectTime() + trafficTemp.connectTime);
                temp.setPhone(trafficTemp.phone);
                mDataTrafficDao.update(temp);
            } else {
                mDataTrafficDao.insert(trafficTemp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public List<DataTraffic> selectTraffic(String phone, long startTime, long endTime) {

        List<DataTraffic> trafficList = new ArrayList<>();

        //根据日期时间戳转换日期
        try {

            // Both bounds are cut to midnight of their day, so a start at 15:30 still includes
            // rows dated that same day.
            long startTimeStamp = format.parse(format.format(new Date(startTime))).getTime();
            long endTimeStamp = format.parse(format.format(new Date(endTime))).getTime();

            // A start day later than the end day skips the query and returns the empty list.
            if (startTimeStamp <= endTimeStamp) {

                // Time is stored as a string, so every row for the phone is loaded and the date
                // range is checked in memory.
                List<DataTraffic> traffics = mDataTrafficDao.queryBuilder()
                        .where(DataTrafficDao.Properties.Phone.eq(phone))
                        .list();

                for (DataTraffic traffic : traffics) {
                    long time = format.parse(traffic.getTime()).getTime();
                    // Both ends are inclusive, and only positive parsed values are kept.
                    if (time > 0 && time >= startTimeStamp && time <= endTimeStamp) {
                        trafficList.add(traffic);
                    }
                }

                return trafficList;
            }

        } catch (ParseException e) {
            // One unparsable row ends the loop; rows gathered before it are still returned.
            e.printStackTrace();
        }

        return trafficList;
    }

    /**
     *      获取指定月份的所有数据流量
     */

    public List<DataTraffic> getMonthTraffic(String phone, String monthFormat) {
        List<DataTraffic> trafficList = new ArrayList<>();
        //按传入的月份匹配日期
        List<DataTraffic> traffics = mDataTrafficDao.queryBuilder()
                .where(DataTrafficDao.Properties.Time.like("%" + monthFormat + "%")
                        , DataTrafficDao.Properties.Phone.eq(phone))
                .orderDesc(DataTrafficDao.Properties.Time)  //查出来的数据做一次排序
                .list();
        // Each row is parsed on its own, so an unparsable date drops only that row, not the rest.
        for (DataTraffic traffic : traffics) {
            try {
                long l = format.parse(traffic.getTime()).getTime();
                if (l > 0) {
                    trafficList.add(traffic);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return trafficList;
    }

    /**
     * All rows for the phone whose date parses to a positive value, in query order.
     */
    public List<DataTraffic> getAllTraffic(String phone) {
        List<DataTraffic> trafficList = new ArrayList<>();
        List<DataTraffic> traffics = mDataTrafficDao.queryBuilder()
                .where(DataTrafficDao.Properties.Phone.eq(phone))
                .list();
        for (DataTraffic traffic : traffics) {
            try {
                long l = format.parse(traffic.getTime()).getTime();
                if (l > 0) {
                    trafficList.add(traffic);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return trafficList;
    }
}
