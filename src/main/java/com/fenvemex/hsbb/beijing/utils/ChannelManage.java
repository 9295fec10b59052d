/*
 * Keeps one process-wide cache of the type-1 channels stored through greenDAO, and splits it into
 * two views: the channels the user shows, and the city (local) channels together with the one city
 * shown now. The single instance loads the table when it is created. When the table has no type-1
 * rows, it falls back to a built-in JSON list of 38 channels, which reaches the database only when
 * insertOrReplace later writes the cache back. insertOrReplace changes isShow flags on the cached
 * entries, rewrites every type-1 row in one transaction and then calls refreshChannel, which
 * rebuilds hsChannels, userChannels, cityChannels and showingCityChannel from the table. Errors
 * are printed and swallowed everywhere except the query in getAllChannel, so callers usually get
 * stale or partly filled lists rather than an exception. No method is synchronized, and every
 * getter hands out the manager's own lists, so all callers share them.
 */
package com.fenvemex.hsbb.beijing.utils;

import com.fenvemex.foundationmobile.JsonBuilder;
import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.foundationmobile.utils.ListUtils;
import com.fenvemex.peanutwifimodel.db.DbManager;
import com.fenvemex.peanutwifimodel.db.dao.HSChannelDao;
import com.fenvemex.peanutwifimodel.db.entity.infoflow.HSChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton with a private constructor: code outside reaches it only through getInstance. Each
 * getter returns a field as it is, never a copy, so a caller holding a returned list sees, and can
 * disturb, the cache this class works on.
 */
public class ChannelManage {

    /**
     * Created eagerly during class initialization, which the JVM runs once and under its own lock.
     * So the constructor, and with it the first database query and possibly the parse of the
     * default JSON, runs on whichever thread first touches the class.
     */
    private static ChannelManage channelManage = new ChannelManage();

    /**
     * Every type-1 channel, in the order the query returns rows (no orderBy is given) or in JSON
     * array order for the defaults. refreshChannel, getAllChannel and getAllLocalChannel replace
     * this reference with a new list. insertOrReplace instead changes flags on its entries in
     * place. So a list obtained earlier from getAllChannel can stop being the one the manager
     * works on after the next refresh.
     */
    private List<HSChannel> hsChannels;
    /**
     * The local channel whose isShow is 1. When several qualify, it is the last one met in list
     * order. It stays null until some scan finds one, and a later scan that finds none leaves the
     * old value in place. With the default list it is the 上海 entry, the only local entry that
     * starts with isShow 1.
     */
    private HSChannel showingCityChannel;
    private boolean userExist = false;
    /**
     * One list object for the manager's whole lifetime: refreshChannel clears and refills it
     * instead of assigning a new list, so a reference taken from getUserChannelLst shows every
     * later refresh. It holds the entries with both isShow 1 and type 1, which is eight entries
     * with the default list.
     */
    private List<HSChannel> userChannels = new ArrayList<HSChannel>();
    /**
     * Also one object, refilled in place. It holds every entry with isLocal 1, shown or not: 31
     * entries with the default list. refreshChannel rebuilds it, and getAllLocalChannel fills it
     * lazily when it is found empty.
     */
    private List<HSChannel> cityChannels = new ArrayList<HSChannel>();
    /**
     * DAO for the HSChannel table. It is set once in the constructor and used for every query,
     * delete and insert in this class, including the transaction in insertOrReplace, which takes
     * its session from it.
     */
    private HSChannelDao channelDao;

    /**
     * Returns the instance built during class initialization. No null check or locking is needed,
     * since the static field is assigned before any caller can reach this method.
     */
    public static ChannelManage getInstance() {
        return channelManage;
    }

    /**
     * Private, so the static field holds the only instance. The DAO must be assigned before
     * refreshChannel runs, because the refresh queries through it; reversing these two lines would
     * make the first query fail on a null DAO and leave the cache empty.
     */
    private ChannelManage() {
        // Opens or reuses the session for the context from ContextManager and keeps only the
        // channel DAO from it; the session itself is reached later through
        // channelDao.getSession().
        channelDao = DbManager.getDaoSession(ContextManager.getAppContext()).getHSChannelDao();
        // Java runs instance field initializers before the constructor body, so both lists and
        // defaultChannel already exist here and the refresh can clear them and parse the defaults.
        // If the first query throws, construction still completes, with hsChannels null, both
        // lists empty and showingCityChannel null, because refreshChannel catches its own errors.
        refreshChannel();
    }

    /**
     * Returns the live userChannels list built by the last refresh, not a snapshot. It changes
     * when any later refresh runs, and items a caller adds or removes stay in the manager's view
     * until the next refresh clears the list.
     */
    public List<HSChannel> getUserChannelLst() {
        return userChannels;
    }

    /**
     * Rebuilds the whole cache in three steps: reload hsChannels, fill userChannels from it, then
     * fill cityChannels and pick showingCityChannel. Example with an empty table: hsChannels
     * becomes the 38 parsed defaults. userChannels gets 8 entries: 有料, 上海, 娱乐, 好奇, 治愈, 时尚, 旅行 and
     * 汽车. cityChannels gets 31, and showingCityChannel becomes 上海. The constructor and every write
     * path call it, so the derived lists match the rows just stored.
     */
    public void refreshChannel() {
        try {
            // Only rows whose type is 1 are loaded. Rows of any other type are never cached or
            // returned here, and the delete in insertOrReplace leaves them alone too.
            hsChannels = channelDao.queryBuilder().where(HSChannelDao.Properties.Type.eq(1)).list();
            // When the query returns no rows, the built-in list is used. It is only parsed here,
            // not written. Until insertOrReplace saves it, every refresh parses it again and
            // builds new entry objects, so flag changes made on the previous parse are not kept.
            if (ListUtils.isEmpty(hsChannels)) {
                hsChannels = getDefaultChannels();
            }
            // Cleared first because the same list object is reused across refreshes. Without it,
            // each refresh would append another copy of every shown channel, and a channel hidden
            // since the last refresh would stay in the list.
            userChannels.clear();
            for (HSChannel channel : hsChannels) {
                // The inner try stops one entry that throws while its flags are read from ending
                // the whole pass. That entry is left out of userChannels, and the entries after it
                // are still checked.
                try {
                    // Both flags must equal 1. The type test repeats the query filter and also
                    // applies to default entries, all of which carry type 1. Example: the default
                    // 上海 entry (isShow 1) is added here and again to cityChannels below, so it
                    // appears in both lists, while 广州 (isShow 0) appears only in cityChannels.
                    if (1 == channel.getIsShow() && 1 == channel.getType()) {
                        userChannels.add(channel);
                    }
                } catch (Exception e) {
                    // Prints the failure and goes on with the next entry; the caller gets no sign
                    // that an entry was skipped.
                    e.printStackTrace();
                }
            }
            // Cleared for the same reason as userChannels. This second pass has no inner try, so
            // an exception thrown by one entry ends the refresh with cityChannels filled only up
            // to that entry, and the outer catch prints it.
            cityChannels.clear();
            for (HSChannel channel : hsChannels) {
                // A local entry is added whether it is shown or not, so cityChannels lists every
                // city a user can pick, and insertOrReplace later has all of them to switch
                // between.
                if (channel.getIsLocal() == 1) {
                    cityChannels.add(channel);
                    // Each shown local entry overwrites the field, so with several the one latest
                    // in list order wins. For database rows that order is the query's order, since
                    // no orderBy is set. The field is not reset before this loop, so when no local
                    // entry is shown it keeps the city found by an earlier scan.
                    if (channel.getIsShow() == 1) {
                        showingCityChannel = channel;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure that is not caught per entry ends up here, for example from the query or
            // the city pass. It is printed and dropped, and the fields keep whatever the steps
            // before it left: possibly a new hsChannels with userChannels rebuilt but cityChannels
            // still partial.
            e.printStackTrace();
        }
    }

    /**
     * Returns the live hsChannels list and queries only when it is null or empty. Unlike
     * refreshChannel, this path has no default fallback and rebuilds neither userChannels nor
     * cityChannels. An empty table after a failed construction therefore gives an empty list here,
     * while getUserChannelLst stays empty as well.
     */
    public List<HSChannel> getAllChannel() {
        if (hsChannels == null || hsChannels.size() == 0) {
            // This query is not inside a try, so a database error here reaches the caller, unlike
            // every other read in this class. The new list replaces hsChannels, so the next
            // insertOrReplace sets flags on these entries.
            hsChannels = channelDao.queryBuilder().where(HSChannelDao.Properties.Type.eq(1)).list();
        }
        return hsChannels;
    }


    /**
     * Writes one row through the DAO's insertOrReplace, which replaces an existing row with the
     * same key, then reloads the cache so that a type-1 row shows up in the lists at once. Both
     * calls share one try block, so a failed write skips the refresh and leaves the cache as it
     * was.
     */
    private void addCityChannel(HSChannel channel) {
        try {
            channelDao.insertOrReplace(channel);
            refreshChannel();
        } catch (Exception e) {
            // Only the write can land here in practice, because refreshChannel catches its own
            // errors; the failure is printed and not passed to the caller.
            e.printStackTrace();
        }
    }


    /**
     * Makes the local channel whose channelKey equals the argument's key the only shown city, then
     * rewrites the table's type-1 rows from hsChannels. Only the argument's channelKey is read; the
     * argument object itself is not stored. Example with the built-in list: passing an entry keyed
     * "beijing" sets isShow 1 on the 北京 entry and 0 on the other 30 local entries, including 上海.
     * Non-local entries such as "youliao" keep their flags. After the refresh, showingCityChannel
     * is the 北京 entry, and userChannels still has 8 entries, with 北京 in place of 上海. A null
     * argument returns at once, without a refresh.
     */
    public void insertOrReplace(HSChannel channel) {
        // Returning here avoids the getChannelKey call on a null argument below, and it also skips
        // the rewrite and the refresh, so the cache and the table stay exactly as they were.
        if (channel == null) {
            return;
        }
        try {
            // Flags are set on the cached entry objects themselves, because the transaction below
            // writes hsChannels as it stands. If hsChannels is null, this loop throws at once. The
            // catch prints it, no write happens, and the refresh at the end still runs.
            for (HSChannel channel1 : hsChannels) {
                // Non-local entries are skipped, so topic channels such as 娱乐 or 旅行 keep their own
                // isShow value, and userChannels keeps them after the refresh.
                if (channel1.getIsLocal() == 1) {
                    // Matches by channelKey, not by object identity, so an argument built
                    // elsewhere, for example parsed from a server reply, still selects the cached
                    // entry with the same key. A cached local entry with a null key throws here
                    // and the write is skipped. If no key matches, every local entry ends with
                    // isShow 0, and after the refresh showingCityChannel keeps the previous city,
                    // because no shown local row is found.
                    if (channel1.getChannelKey().equals(channel.getChannelKey())) {
                        channel1.setIsShow(1);
                    } else {
                        channel1.setIsShow(0);
                    }
                }
            }
            // An empty list skips the transaction, which would otherwise delete all type-1 rows
            // and insert nothing. When hsChannels holds parsed defaults, this write is what first
            // stores the 38 built-in channels in the table.
            if (!ListUtils.isEmpty(hsChannels)) {
                // Only the type-1 rows are removed, in the same transaction as the insert, so rows
                // of other types stay and a failed insert leaves the table as it was.
                channelDao.getSession().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        // The delete does not detach entities from the session's cache, so the
                        // objects in hsChannels remain the session's copies while they are
                        // inserted again on the next line.
                        channelDao.queryBuilder().where(HSChannelDao.Properties.Type.eq(1)).buildDelete()
                                .executeDeleteWithoutDetachingEntities();
                        // Reinserts every cached type-1 entry, local or not, with the flags set
                        // above. Example: the first city switch after starting from defaults
                        // leaves the table with 38 type-1 rows, only one of whose 31 local rows
                        // has isShow 1.
                        channelDao.insertOrReplaceInTx(hsChannels);
                    }
                });

            }
        } catch (Exception e) {
            // Errors from the flag loop, or a transaction that ends with an exception, are printed
            // here. Control still goes on to the refresh below, and the caller gets no sign of the
            // failure.
            e.printStackTrace();
        }
        // Outside the try, so it runs after success and failure alike. It replaces hsChannels with
        // a fresh query result, or with the defaults parsed again while the table is still empty.
        // So after a failed write, the in-memory flag changes are dropped too, and the cache again
        // matches the table.
        refreshChannel();
    }


    /**
     * Reads only the field and does no query. A change made to the table by other code shows here
     * only after refreshChannel or getAllLocalChannel scans again. It returns null if no scan has
     * yet found a local entry with isShow 1.
     */
    public HSChannel getLocChannel() {
        return showingCityChannel;
    }


    /**
     * Returns the live cityChannels list and queries only when it is empty. Once it holds entries,
     * later calls return it unchanged until refreshChannel rebuilds it, so this is not a way to
     * force a reload.
     */
    public List<HSChannel> getAllLocalChannel() {
        try {
            // The lazy path runs only when the last scan left no local entries, for example after
            // a failed constructor refresh. It reloads hsChannels without the default fallback and
            // does not touch userChannels, so with an empty table the result stays an empty list.
            if (ListUtils.isEmpty(cityChannels)) {
                // A query that throws is caught below before any entry is added, so cityChannels
                // is returned empty. The assignment also replaces hsChannels, which changes what
                // getAllChannel and insertOrReplace work on.
                hsChannels = channelDao.queryBuilder().where(HSChannelDao.Properties.Type.eq(1)).list();
                // Entries are appended straight onto cityChannels without clearing it, which is
                // correct only because the check above found it empty. The shown city is picked by
                // the same last-one-wins rule as in refreshChannel, and again the field is not
                // reset when none is shown.
                for (HSChannel channel : hsChannels) {
                    if (channel.getIsLocal() == 1) {
                        cityChannels.add(channel);
                        if (channel.getIsShow() == 1) {
                            showingCityChannel = channel;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned even when the lazy load failed, so callers receive the empty list object rather
        // than null; the field itself is never set to null.
        return cityChannels;
    }



    /**
     * Parses the built-in JSON string into HSChannel objects and is called only by refreshChannel
     * when the table has no type-1 rows. Each call works from the unchanged string, so every entry
     * starts from the flags written there: 上海 shown, the other 30 local entries hidden, and the
     * seven non-local entries shown.
     */
    private List<HSChannel> getDefaultChannels() {
        // Nested arrays such as childrenChannelList are mapped as HSChannel defines them, but the
        // loops in this class visit only top-level entries. The children nested under 青岛 and 昆明
        // are therefore not added to userChannels here, even though they carry isShow 1 and type
        // 1.
        return JsonBuilder.getObjectLstFromJsonString(defaultChannel, HSChannel.class);
    }


    // Built-in channel list, used when the database holds no channels yet
    String defaultChannel = " [\n" +
            "        {\n" +
            "            \"channelKey\": \"youliao\",\n" +
            "            \"channelDescribe\": \"\",\n" +
            "            \"nickName\": \"有料\",\n" +
            "            \"channelName\": \"有料\",\n" +
            "            \"picUrl\": \"\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 1,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [\n" +
            "                {\n" +
            "                    \"title\": \"石原里美爱上IT男，“硅谷钢铁侠”马斯克也恋爱了\",\n" +
            "                    \"bannerUrl\": \"http://files.example/uploads/jpg/20180510/20180510044055994497497852284928\",\n" +
            "                    \"linkUrl\": \"https://mp.weixin.qq.com/s/Y6AM0Y6IBTZSmQuvinP6ZA\",\n" +
            "                    \"srcName\": \"腾讯时尚\",\n" +
            "                    \"deliveryCity\": \"广州,深圳,上海,武汉,青岛,昆明,北京,南京,成都,沈阳,苏州,西安,重庆,杭州,大连,长春,哈尔滨,郑州,天津,石家庄,佛山,宁波,无锡,厦门,南昌,福州,东莞,南宁,合肥,贵阳,长沙,其他,\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"title\": \"这位104岁的科学家，正在直播自己安乐死的过程\",\n" +
            "                    \"bannerUrl\": \"http://files.example/uploads/jpg/20180510/20180510035045994484876688232448\",\n" +
            "                    \"linkUrl\": \"https://mp.weixin.qq.com/s/mmWcBr6k_SEpHGu_BhpAGg\",\n" +
            "                    \"srcName\": \"ELLEMEN睿士\",\n" +
            "                    \"deliveryCity\": \"广州,深圳,上海,武汉,青岛,昆明,北京,南京,成都,沈阳,苏州,西安,重庆,杭州,大连,长春,哈尔滨,郑州,天津,石家庄,佛山,宁波,无锡,厦门,南昌,福州,东莞,南宁,合肥,贵阳,长沙,其他,\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"title\": \"想当网红，先过四级\",\n" +
            "                    \"bannerUrl\": \"http://files.example/uploads/jpg/20180510/20180510035401994485698188808192\",\n" +
            "                    \"linkUrl\": \"https://mp.weixin.qq.com/s/GTrjtg-lngjq1f5wf2qu9Q\",\n" +
            "                    \"srcName\": \"歪楼\",\n" +
            "                    \"deliveryCity\": \"广州,深圳,上海,武汉,青岛,昆明,北京,南京,成都,沈阳,苏州,西安,重庆,杭州,大连,长春,哈尔滨,郑州,天津,石家庄,佛山,宁波,无锡,厦门,南昌,福州,东莞,南宁,合肥,贵阳,长沙,其他,\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"isLocal\": 0,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 1,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"835519373702598656\",\n" +
            "            \"channelDescribe\": \"\",\n" +
            "            \"cityName\": \"广州\",\n" +
            "            \"nickName\": \"广州\",\n" +
            "            \"channelName\": \"广州\",\n" +
            "            \"picUrl\": \"\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"navList\": [\n" +
            "                {\n" +
            "                    \"navName\": \"花生房产\",\n" +
            "                    \"iconUrl\": \"/uploads/jpg/20171221/20171221100657hE.jpg\",\n" +
            "                    \"type\": 1,\n" +
            "                    \"linkUrl\": \"http://portal.example/Index/Index-index.html\",\n" +
            "                    \"navKey\": \"971203720526172160\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"navName\": \"限时好礼\",\n" +
            "                    \"iconUrl\": \"/uploads/jpg/20171221/20171221100716ok.jpg\",\n" +
            "                    \"type\": 1,\n" +
            "                    \"linkUrl\": \"http://promo.example/?p=9&s=11591\",\n" +
            "                    \"navKey\": \"971203720572309504\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [\n" +
            "                {\n" +
            "                    \"title\": \"在广州连吃五顿霸王餐！花生吃货节送福利啦！\",\n" +
            "                    \"bannerUrl\": \"http://files.example/uploads/jpg/20180510/20180510031908994476920437477376\",\n" +
            "                    \"linkUrl\": \"https://mp.weixin.qq.com/s/al3DRHcZzL9D79_k5DVjmA\",\n" +
            "                    \"srcName\": \"花生资讯\",\n" +
            "                    \"deliveryCity\": \"广州,深圳,上海,武汉,青岛,昆明,北京,南京,成都,沈阳,苏州,西安,重庆,杭州,大连,长春,哈尔滨,郑州,天津,石家庄,佛山,宁波,无锡,厦门,南昌,福州,东莞,南宁,合肥,贵阳,长沙,其他,\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"title\": \"烤“恐龙”串的店，胆大就来pick！\",\n" +
            "                    \"bannerUrl\": \"http://files.example/uploads/jpg/20180510/20180510020905994459289097605120\",\n" +
            "                    \"linkUrl\": \"https://mp.weixin.qq.com/s/WZIQwy08THL1YjlZdrR5Ow\",\n" +
            "                    \"srcName\": \"行街搵食\",\n" +
            "                    \"deliveryCity\": \"广州,深圳,上海,武汉,青岛,昆明,北京,南京,成都,沈阳,苏州,西安,重庆,杭州,大连,长春,哈尔滨,郑州,天津,石家庄,佛山,宁波,无锡,厦门,南昌,福州,东莞,南宁,合肥,贵阳,长沙,其他,\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"title\": \"这款咸香沙软的海鸭蛋，空口吃超过瘾！\",\n" +
            "                    \"bannerUrl\": \"http://files.example/uploads/jpg/20180510/20180510021013994459576076079104\",\n" +
            "                    \"linkUrl\": \"https://mp.weixin.qq.com/s/7ATq_m_r5Olou-kKFxlGWg\",\n" +
            "                    \"srcName\": \"行街搵食\",\n" +
            "                    \"deliveryCity\": \"广州,深圳,上海,武汉,青岛,昆明,北京,南京,成都,沈阳,苏州,西安,重庆,杭州,大连,长春,哈尔滨,郑州,天津,石家庄,佛山,宁波,无锡,厦门,南昌,福州,东莞,南宁,合肥,贵阳,长沙,其他,\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"title\": \"在广州，美好就是……\",\n" +
            "                    \"bannerUrl\": \"http://files.example/uploads/jpg/20180510/20180510021115994459834088689664\",\n" +
            "                    \"linkUrl\": \"https://mp.weixin.qq.com/s/lGnVDg2Kmiau8RRmtEPO4Q\",\n" +
            "                    \"srcName\": \"行街搵食\",\n" +
            "                    \"deliveryCity\": \"广州,深圳,上海,武汉,青岛,昆明,北京,南京,成都,沈阳,苏州,西安,重庆,杭州,大连,长春,哈尔滨,郑州,天津,石家庄,佛山,宁波,无锡,厦门,南昌,福州,东莞,南宁,合肥,贵阳,长沙,其他,\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"835519474143596544\",\n" +
            "            \"channelDescribe\": \"\",\n" +
            "            \"cityName\": \"深圳\",\n" +
            "            \"nickName\": \"深圳\",\n" +
            "            \"channelName\": \"深圳\",\n" +
            "            \"picUrl\": \"\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [\n" +
            "                {\n" +
            "                    \"title\": \"2018深圳冰淇淋拔草合集，今夏打卡必备!\",\n" +
            "                    \"bannerUrl\": \"http://files.example/uploads/jpg/20180510/20180510101143994399553614516224\",\n" +
            "                    \"linkUrl\": \"https://mp.weixin.qq.com/s/7-M35QcT8DrUkIzeP1JBBQ\",\n" +
            "                    \"srcName\": \"深圳吃货\",\n" +
            "                    \"deliveryCity\": \"广州,深圳,上海,武汉,青岛,昆明,其他,\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"title\": \"深圳这10个最孤独的地方，全部都去过就扎心了...\",\n" +
            "                    \"bannerUrl\": \"http://files.example/uploads/jpg/20180510/20180510101301994399879788761088\",\n" +
            "                    \"linkUrl\": \"https://mp.weixin.qq.com/s/iP0zoc6WKwidxf2lgYyirA\",\n" +
            "                    \"srcName\": \"深圳微时光\",\n" +
            "                    \"deliveryCity\": \"广州,深圳,上海,武汉,青岛,昆明,其他,\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"835522506776383488\",\n" +
            "            \"channelDescribe\": \"\",\n" +
            "            \"cityName\": \"上海\",\n" +
            "            \"nickName\": \"上海\",\n" +
            "            \"channelName\": \"上海\",\n" +
            "            \"picUrl\": \"\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 1,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [\n" +
            "                {\n" +
            "                    \"title\": \"上海孤独咖啡馆爆红后被迫关门，谁来帮助这些来自星星的孩子们？\",\n" +
            "                    \"bannerUrl\": \"http://files.example/uploads/jpg/20180510/20180510013825994451573520207872\",\n" +
            "                    \"linkUrl\": \"https://mp.weixin.qq.com/s/cmmJGtLPDBrU5of_eUwt_w\",\n" +
            "                    \"srcName\": \" 大城小店\",\n" +
            "                    \"deliveryCity\": \"广州,深圳,上海,武汉,青岛,昆明,北京,南京,成都,沈阳,苏州,西安,重庆,杭州,大连,长春,哈尔滨,郑州,天津,石家庄,佛山,宁波,无锡,厦门,南昌,福州,东莞,南宁,合肥,贵阳,长沙,其他,\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"title\": \"买回家的小狗七天就死，宠物市场病狗泛滥，买狗时请注意\",\n" +
            "                    \"bannerUrl\": \"http://files.example/uploads/jpg/20180510/20180510050004994502318420398080\",\n" +
            "                    \"linkUrl\": \"https://mp.weixin.qq.com/s/bpJn5-I17pES1ck4iUGvhg\",\n" +
            "                    \"srcName\": \"上观新闻\",\n" +
            "                    \"deliveryCity\": \"广州,深圳,上海,武汉,青岛,昆明,北京,南京,成都,沈阳,苏州,西安,重庆,杭州,大连,长春,哈尔滨,郑州,天津,石家庄,佛山,宁波,无锡,厦门,南昌,福州,东莞,南宁,合肥,贵阳,长沙,其他,\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"title\": \"上海第一家香酥鸡摊!1995年起摊，坚持23年,仅此一家\",\n" +
            "                    \"bannerUrl\": \"http://files.example/uploads/jpg/20180510/20180510025403994470607775076352\",\n" +
            "                    \"linkUrl\": \"https://mp.weixin.qq.com/s/Y1npfRjngrr3sqKiPem3kw\",\n" +
            "                    \"srcName\": \" 淘最上海  \",\n" +
            "                    \"deliveryCity\": \"广州,深圳,上海,武汉,青岛,昆明,北京,南京,成都,沈阳,苏州,西安,重庆,杭州,大连,长春,哈尔滨,郑州,天津,石家庄,佛山,宁波,无锡,厦门,南昌,福州,东莞,南宁,合肥,贵阳,长沙,其他,\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"title\": \"张军，拿命来......\",\n" +
            "                    \"bannerUrl\": \"http://files.example/uploads/jpg/20180510/20180510045740994501717137559552\",\n" +
            "                    \"linkUrl\": \"https://mp.weixin.qq.com/s/YoZhbZA6yVerEQxZzJzHWw\",\n" +
            "                    \"srcName\": \" 跟俞菱逛马路\",\n" +
            "                    \"deliveryCity\": \"广州,深圳,上海,武汉,青岛,昆明,北京,南京,成都,沈阳,苏州,西安,重庆,杭州,大连,长春,哈尔滨,郑州,天津,石家庄,佛山,宁波,无锡,厦门,南昌,福州,东莞,南宁,合肥,贵阳,长沙,其他,\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"835522653165981696\",\n" +
            "            \"cityName\": \"武汉\",\n" +
            "            \"nickName\": \"武汉\",\n" +
            "            \"channelName\": \"武汉\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [\n" +
            "                {\n" +
            "                    \"title\": \"诶，你要不要和我一起留在武汉？\",\n" +
            "                    \"bannerUrl\": \"http://files.example/uploads/jpg/20180510/20180510093511994390362044764160\",\n" +
            "                    \"linkUrl\": \"https://mp.weixin.qq.com/s/YhOIcVTpLPkPNcLQpvzD2A\",\n" +
            "                    \"srcName\": \"江城生活\",\n" +
            "                    \"deliveryCity\": \"广州,深圳,上海,武汉,青岛,昆明,其他,\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"title\": \"当我们什么都不想吃时，6家养生粥铺给予夏日力量\",\n" +
            "                    \"bannerUrl\": \"http://files.example/uploads/jpg/20180510/20180510093707994390847770333184\",\n" +
            "                    \"linkUrl\": \"https://mp.weixin.qq.com/s/LMO30sk5eldojX8Eu5ROjA\",\n" +
            "                    \"srcName\": \"舌尖武汉\",\n" +
            "                    \"deliveryCity\": \"广州,深圳,上海,武汉,青岛,昆明,其他,\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"835522746686377984\",\n" +
            "            \"cityName\": \"青岛\",\n" +
            "            \"nickName\": \"青岛\",\n" +
            "            \"channelName\": \"青岛\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [\n" +
            "                {\n" +
            "                    \"channelKey\": \"58findwork\",\n" +
            "                    \"channelDescribe\": \"\",\n" +
            "                    \"nickName\": \"58找工作\",\n" +
            "                    \"channelName\": \"58找工作\",\n" +
            "                    \"picUrl\": \"http://files.example/uploads/png/20180402/7FB18F84-D4A3-4896-AB87-4C694E1190DE.png\",\n" +
            "                    \"showType\": 1,\n" +
            "                    \"type\": 1,\n" +
            "                    \"isShow\": 1,\n" +
            "                    \"channelBannerList\": [],\n" +
            "                    \"isLocal\": 0,\n" +
            "                    \"isEdit\": 0,\n" +
            "                    \"isRecommend\": 0,\n" +
            "                    \"isLink\": 1,\n" +
            "                    \"srcType\": 1,\n" +
            "                    \"linkUrl\": \"https://jumpluna.58.com/i/2cay1zx983v43nkddh1\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 3,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"835522792748224512\",\n" +
            "            \"cityName\": \"昆明\",\n" +
            "            \"nickName\": \"昆明\",\n" +
            "            \"channelName\": \"昆明\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [\n" +
            "                {\n" +
            "                    \"channelKey\": \"58findwork\",\n" +
            "                    \"channelDescribe\": \"\",\n" +
            "                    \"nickName\": \"58找工作\",\n" +
            "                    \"channelName\": \"58找工作\",\n" +
            "                    \"picUrl\": \"http://files.example/uploads/png/20180402/7FB18F84-D4A3-4896-AB87-4C694E1190DE.png\",\n" +
            "                    \"showType\": 1,\n" +
            "                    \"type\": 1,\n" +
            "                    \"isShow\": 1,\n" +
            "                    \"channelBannerList\": [],\n" +
            "                    \"isLocal\": 0,\n" +
            "                    \"isEdit\": 0,\n" +
            "                    \"isRecommend\": 0,\n" +
            "                    \"isLink\": 1,\n" +
            "                    \"srcType\": 1,\n" +
            "                    \"linkUrl\": \"https://jumpluna.58.com/i/2c9w4zh883v43nkdq9g\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 3,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"beijing\",\n" +
            "            \"cityName\": \"北京\",\n" +
            "            \"nickName\": \"北京\",\n" +
            "            \"channelName\": \"北京\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"chongqing\",\n" +
            "            \"cityName\": \"重庆\",\n" +
            "            \"nickName\": \"重庆\",\n" +
            "            \"channelName\": \"重庆\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"tianjin\",\n" +
            "            \"cityName\": \"天津\",\n" +
            "            \"nickName\": \"天津\",\n" +
            "            \"channelName\": \"天津\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"shijiazhuang\",\n" +
            "            \"cityName\": \"石家庄\",\n" +
            "            \"nickName\": \"石家庄\",\n" +
            "            \"channelName\": \"石家庄\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"nanjing\",\n" +
            "            \"cityName\": \"南京\",\n" +
            "            \"nickName\": \"南京\",\n" +
            "            \"channelName\": \"南京\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"chengdou\",\n" +
            "            \"cityName\": \"成都\",\n" +
            "            \"nickName\": \"成都\",\n" +
            "            \"channelName\": \"成都\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"shenyang\",\n" +
            "            \"cityName\": \"沈阳\",\n" +
            "            \"nickName\": \"沈阳\",\n" +
            "            \"channelName\": \"沈阳\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"hangzhou\",\n" +
            "            \"cityName\": \"杭州\",\n" +
            "            \"nickName\": \"杭州\",\n" +
            "            \"channelName\": \"杭州\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"suzhou\",\n" +
            "            \"cityName\": \"苏州\",\n" +
            "            \"nickName\": \"苏州\",\n" +
            "            \"channelName\": \"苏州\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"dalian\",\n" +
            "            \"cityName\": \"大连\",\n" +
            "            \"nickName\": \"大连\",\n" +
            "            \"channelName\": \"大连\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"changchun\",\n" +
            "            \"cityName\": \"长春\",\n" +
            "            \"nickName\": \"长春\",\n" +
            "            \"channelName\": \"长春\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"xian\",\n" +
            "            \"cityName\": \"西安\",\n" +
            "            \"nickName\": \"西安\",\n" +
            "            \"channelName\": \"西安\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"foshan\",\n" +
            "            \"cityName\": \"佛山\",\n" +
            "            \"nickName\": \"佛山\",\n" +
            "            \"channelName\": \"佛山\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"haerbin\",\n" +
            "            \"cityName\": \"哈尔滨\",\n" +
            "            \"nickName\": \"哈尔滨\",\n" +
            "            \"channelName\": \"哈尔滨\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"zhengzhou\",\n" +
            "            \"cityName\": \"郑州\",\n" +
            "            \"nickName\": \"郑州\",\n" +
            "            \"channelName\": \"郑州\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"ningbo\",\n" +
            "            \"cityName\": \"宁波\",\n" +
            "            \"nickName\": \"宁波\",\n" +
            "            \"channelName\": \"宁波\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"wuxi\",\n" +
            "            \"cityName\": \"无锡\",\n" +
            "            \"nickName\": \"无锡\",\n" +
            "            \"channelName\": \"无锡\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"xiamen\",\n" +
            "            \"cityName\": \"厦门\",\n" +
            "            \"nickName\": \"厦门\",\n" +
            "            \"channelName\": \"厦门\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"nanchang\",\n" +
            "            \"cityName\": \"南昌\",\n" +
            "            \"nickName\": \"南昌\",\n" +
            "            \"channelName\": \"南昌\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"fuzhou\",\n" +
            "            \"cityName\": \"福州\",\n" +
            "            \"nickName\": \"福州\",\n" +
            "            \"channelName\": \"福州\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"dongguan\",\n" +
            "            \"cityName\": \"东莞\",\n" +
            "            \"nickName\": \"东莞\",\n" +
            "            \"channelName\": \"东莞\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"nanning\",\n" +
            "            \"cityName\": \"南宁\",\n" +
            "            \"nickName\": \"南宁\",\n" +
            "            \"channelName\": \"南宁\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"hefei\",\n" +
            "            \"cityName\": \"合肥\",\n" +
            "            \"nickName\": \"合肥\",\n" +
            "            \"channelName\": \"合肥\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"guiyang\",\n" +
            "            \"cityName\": \"贵阳\",\n" +
            "            \"nickName\": \"贵阳\",\n" +
            "            \"channelName\": \"贵阳\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"changsha\",\n" +
            "            \"cityName\": \"长沙\",\n" +
            "            \"nickName\": \"长沙\",\n" +
            "            \"channelName\": \"长沙\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 0,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 1,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"yulequan\",\n" +
            "            \"channelDescribe\": \"贵圈乱不乱，我说了不算~\",\n" +
            "            \"nickName\": \"娱乐\",\n" +
            "            \"channelName\": \"娱乐\",\n" +
            "            \"picUrl\": \"http://files.example/uploads/png/20180307/201803071155349k.png\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 1,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [\n" +
            "                {\n" +
            "                    \"title\": \"确认过眼神，这不是范冰冰......为啥范爷总被老外认错？\",\n" +
            "                    \"bannerUrl\": \"http://files.example/uploads/jpg/20180510/20180510021900994461783861235712\",\n" +
            "                    \"linkUrl\": \"https://mp.weixin.qq.com/s/q84Lh3QZMnwVsoOEGgvcrQ\",\n" +
            "                    \"srcName\": \"腾讯娱乐\",\n" +
            "                    \"deliveryCity\": \"广州,深圳,上海,武汉,青岛,昆明,北京,南京,成都,沈阳,苏州,西安,重庆,杭州,大连,长春,哈尔滨,郑州,天津,石家庄,佛山,宁波,无锡,厦门,南昌,福州,东莞,南宁,合肥,贵阳,长沙,其他,\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"title\": \"《爱情公寓》电影版定档！原班人马却少了他......\",\n" +
            "                    \"bannerUrl\": \"http://files.example/uploads/jpg/20180510/20180510022138994462450088677376\",\n" +
            "                    \"linkUrl\": \"https://mp.weixin.qq.com/s/pYsXv5pDeN2nlPWG1MW27g\",\n" +
            "                    \"srcName\": \"腾讯娱乐\",\n" +
            "                    \"deliveryCity\": \"广州,深圳,上海,武汉,青岛,昆明,北京,南京,成都,沈阳,苏州,西安,重庆,杭州,大连,长春,哈尔滨,郑州,天津,石家庄,佛山,宁波,无锡,厦门,南昌,福州,东莞,南宁,合肥,贵阳,长沙,其他,\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"title\": \"美版《西游记》有多辣眼睛？唐僧和孙悟空第一集就接吻了……\",\n" +
            "                    \"bannerUrl\": \"http://files.example/uploads/jpg/20180510/20180510022430994463170380697600\",\n" +
            "                    \"linkUrl\": \"https://mp.weixin.qq.com/s/E8ykHEtgjqqPrVJl_rYDTQ\",\n" +
            "                    \"srcName\": \"美美娱乐\",\n" +
            "                    \"deliveryCity\": \"广州,深圳,上海,武汉,青岛,昆明,北京,南京,成都,沈阳,苏州,西安,重庆,杭州,大连,长春,哈尔滨,郑州,天津,石家庄,佛山,宁波,无锡,厦门,南昌,福州,东莞,南宁,合肥,贵阳,长沙,其他,\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"isLocal\": 0,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"haoqixin\",\n" +
            "            \"channelDescribe\": \"不好奇和一条咸鱼有什么区别\",\n" +
            "            \"nickName\": \"好奇\",\n" +
            "            \"channelName\": \"好奇\",\n" +
            "            \"picUrl\": \"http://files.example/uploads/png/20180307/20180307115548OE.png\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 1,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 0,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"qinggan\",\n" +
            "            \"channelDescribe\": \"你无法叫醒一个装睡的人，但是我能。\",\n" +
            "            \"nickName\": \"治愈\",\n" +
            "            \"channelName\": \"治愈\",\n" +
            "            \"picUrl\": \"http://files.example/uploads/png/20180307/20180307115615SG.png\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 1,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 0,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"shishangjie\",\n" +
            "            \"channelDescribe\": \"混时尚界？先来这里补补课！\",\n" +
            "            \"nickName\": \"时尚\",\n" +
            "            \"channelName\": \"时尚\",\n" +
            "            \"picUrl\": \"http://files.example/uploads/png/20180402/shishangjie.png\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 1,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [\n" +
            "                {\n" +
            "                    \"title\": \"混时尚界？先来这里补补课！\",\n" +
            "                    \"bannerUrl\": \"http://files.example/uploads/jpg/20180424/20180424033816988683526977097728\",\n" +
            "                    \"linkUrl\": \"\",\n" +
            "                    \"srcName\": \"时尚界\",\n" +
            "                    \"deliveryCity\": \"广州,深圳,上海,武汉,青岛,昆明,其他,\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"isLocal\": 0,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"lvyou\",\n" +
            "            \"channelDescribe\": \"去他的苟且，身体和心灵总有一个要在路上！\",\n" +
            "            \"nickName\": \"旅行\",\n" +
            "            \"channelName\": \"旅行\",\n" +
            "            \"picUrl\": \"http://files.example/uploads/png/20180307/201803071155598v.png\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 1,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 0,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"channelKey\": \"wanchedang\",\n" +
            "            \"channelDescribe\": \"老司机上路，请系好安全带\",\n" +
            "            \"nickName\": \"汽车\",\n" +
            "            \"channelName\": \"汽车\",\n" +
            "            \"picUrl\": \"http://files.example/uploads/png/20180307/20180307115630ke.png\",\n" +
            "            \"showType\": 1,\n" +
            "            \"type\": 1,\n" +
            "            \"isShow\": 1,\n" +
            "            \"childrenChannelList\": [],\n" +
            "            \"channelBannerList\": [],\n" +
            "            \"isLocal\": 0,\n" +
            "            \"isEdit\": 0,\n" +
            "            \"isRecommend\": 0,\n" +
            "            \"isLink\": 0,\n" +
            "            \"srcType\": 1,\n" +
            "            \"linkUrl\": \"\"\n" +
            "        }\n" +
            "    ]";
}
