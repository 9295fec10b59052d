/*
 * Looks up the coordinates of metro stations for one of six cities through the AMap POI search
 * service and writes each match to the log. A single shared instance holds built-in station name
 * lists, which are split from newline-separated strings once, when the instance is created.
 * searchCurrentCityMetro copies the chosen city's list into stationNames, resets the cursor k and
 * starts searchStations at index 0. Each asynchronous result callback logs the match, advances k
 * and issues the next query, so requests run one after another until the list is used up. The
 * chain's progress is held in the shared fields k and stationNames, which each new call resets.
 */
package com.fenvemex.hsbb.beijing.views.trip;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fenvemex.hsbb.beijing.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Instances come only from getInstance, because the constructor is private. All city data lives in
 * instance fields of that one object, so it is parsed only once however many searches are started.
 */
public class TripUtil {

    /**
     * Regex for the literal suffix (地铁站), with both parentheses escaped so they are not read as a
     * group. replaceAll removes it from POI titles, so a title of 人民广场(地铁站) is logged as 人民广场.
     */
    private static String REG_STR = "\\(地铁站\\)";
    /**
     * Working copy of the selected city's names, filled through addAll. Because it is a separate
     * ArrayList, clear() here never touches the fixed-size city lists. searchStations reads it by
     * index k.
     */
    List<String> stationNames = new ArrayList<>();
    /**
     * Index into stationNames of the station whose search is in flight. searchStations writes it
     * and the result callback advances it, so it always points at the most recently requested
     * name.
     */
    int k = 0;
    /**
     * Lazily created shared instance. getInstance builds a new object only while this is null.
     */
    public static TripUtil tripUtil;

    /**
     * Instance field initializers, including the station strings declared further down, all run
     * before this body, so initData finds them already assigned.
     */
    private TripUtil() {
        initData();
    }

    /**
     * Creates the instance on the first call, which also parses every station string, and returns
     * that same object on later calls.
     */
    public static TripUtil getInstance() {
        if (tripUtil == null) {
            tripUtil = new TripUtil();
        }
        return tripUtil;
    }

    /**
     * Per-city name lists. initData replaces these empty ArrayLists with fixed-size Arrays.asList
     * views, which the rest of the class only reads, through addAll.
     */
    private List<String> SHANG_HAI = new ArrayList<>();
    private List<String> GAUGN_ZHOU = new ArrayList<>();
    private List<String> WU_HAN = new ArrayList<>();
    private List<String> QING_DAO = new ArrayList<>();
    private List<String> KUN_MING = new ArrayList<>();
    private List<String> SHENG_ZHENG = new ArrayList<>();

    /**
     * 查询当前城市的地铁站
     *
     * @param cityName
     */
    public void searchCurrentCityMetro(Context context, String cityName) {
        // Clearing and resetting k first keeps names and progress from a previous city out of the
        // new chain.
        stationNames.clear();
        k = 0;
        String cityCode;
        // Each case pairs a name list with the code passed as the search city. A null cityName
        // makes this string switch throw NullPointerException before any search starts.
        switch (cityName) {
            case "上海":
                stationNames.addAll(SHANG_HAI);
                cityCode = "310000";
                break;
            case "广州":
                stationNames.addAll(GAUGN_ZHOU);
                cityCode = "440100";
                break;
            case "武汉":
                stationNames.addAll(WU_HAN);
                cityCode = "420100";
                break;
            case "青岛":
                stationNames.addAll(QING_DAO);
                cityCode = "370200";
                break;
            case "昆明":
                stationNames.addAll(KUN_MING);
                cityCode = "530100";
                break;
            case "深圳":
                stationNames.addAll(SHENG_ZHENG);
                cityCode = "440300";
                break;
            // Any other name, for example 北京, falls back to the Shanghai list and code, so an
            // unknown city still starts a search rather than leaving cityCode unassigned.
            default:
                stationNames.addAll(SHANG_HAI);
                cityCode = "310000";
                break;
        }
        // Starts the chain at the first name. Every later index is requested from the result
        // callback, not from here.
        searchStations(context, cityCode, 0);
    }

    /**
     * The parameter k shadows the field. It is copied into this.k because the callback reads the
     * field to continue. Requires 0 <= k < stationNames.size(), or get throws
     * IndexOutOfBoundsException. None of the built-in lists is empty, so index 0 is valid for
     * every city.
     */
    private void searchStations(Context mContext, String cityCode, final int k) {
        this.k = k;
        String targetText = stationNames.get(this.k);

        // Keyword query using the station name as text, limited to the POI type code 150500 and to
        // the city code chosen by the caller.
        PoiSearch.Query query = new PoiSearch.Query(targetText, "150500", cityCode);
        // One result per page, so each station name normally produces at most its top match.
        query.setPageSize(1);
        PoiSearch poiSearch = new PoiSearch(mContext, query);
        // Each station gets a new search object and listener. The listener captures mContext and
        // cityCode so it can pass them on to the next call.
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // A null result gives null pois, and the loop is skipped. The result code i is not
                // checked, so the chain moves on to the next name after a failed lookup as well.
                ArrayList<PoiItem> pois = poiResult != null ? poiResult.getPois() : null;
                // The null test sits in the loop condition, so a null list and an empty list are
                // handled by the same path.
                for (int j = 0; pois != null && j < pois.size(); j++) {
                    PoiItem poiItem = pois.get(j);
                    LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                    // Logs one line per match in the form #city=title=latitude=longitude under the
                    // devuser tag, with the (地铁站) suffix removed from the title.
                    LogUtil.logError("devuser", "#" + poiItem.getCityName() + "=" + poiItem.getTitle().replaceAll(REG_STR, "") + "=" + latLonPoint.getLatitude() + "=" + latLonPoint.getLongitude());
                }
                // Advances the shared cursor before deciding whether to continue. With the 38
                // Qingdao names, the callback for index 37 sets k to 38, which fails the size
                // check, so 38 queries run in total.
                TripUtil.this.k++;
                // The bound is read from stationNames at callback time, so it reflects whatever
                // list the field holds when the response arrives.
                if (TripUtil.this.k < stationNames.size()) {
                    // The next call is made from inside the callback, after the earlier
                    // searchStations has already returned, so the call stack does not grow with
                    // the length of the list.
                    searchStations(mContext, cityCode, TripUtil.this.k);
                }
            }

            // Only keyword searches are issued here, so the callback for single-item lookups has
            // no work.
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        // Returns at once. The listener above runs when the response arrives, and that is where
        // the chain continues.
        poiSearch.searchPOIAsyn();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // split takes a regex, and \\n matches the newline separators. None of the strings ends
        // with a newline, so no trailing empty name is produced. Adding a city takes a new string,
        // a list field, a line here and a case in the switch.
        SHENG_ZHENG = Arrays.asList(SHZ_STATIONS.split("\\n"));
        SHANG_HAI = Arrays.asList(SHH_STATIONS.split("\\n"));
        GAUGN_ZHOU = Arrays.asList(GZ_STATIONS.split("\\n"));
        QING_DAO = Arrays.asList(QD_STATIONS.split("\\n"));
        KUN_MING = Arrays.asList(KM_STATIONS.split("\\n"));
        WU_HAN = Arrays.asList(WH_STATIONS.split("\\n"));
    }

    /**
     * Shanghai names, one per line with no separator after the last. Each line becomes one search
     * keyword, and the order here is the order of the queries.
     */
    private String SHH_STATIONS = "华夏东路\n" +
            "创新中路\n" +
            "川沙\n" +
            "凌空路\n" +
            "七宝\n" +
            "七莘路\n" +
            "三林\n" +
            "三林东\n" +
            "三门路\n" +
            "上南路\n" +
            "上大路\n" +
            "上海体育场\n" +
            "上海体育馆\n" +
            "上海儿童医学中心\n" +
            "上海动物园\n" +
            "上海南站\n" +
            "上海图书馆\n" +
            "上海大学\n" +
            "上海汽车城\n" +
            "上海游泳馆\n" +
            "上海火车站\n" +
            "上海科技馆\n" +
            "上海西站\n" +
            "上海赛车场\n" +
            "上海马戏城\n" +
            "世博会博物馆\n" +
            "世博大道\n" +
            "世纪公园\n" +
            "世纪大道\n" +
            "东兰路\n" +
            "东安路\n" +
            "东宝兴路\n" +
            "东川路\n" +
            "东方体育中心\n" +
            "东昌路\n" +
            "东明路\n" +
            "东陆路\n" +
            "东靖路\n" +
            "中兴路\n" +
            "中华艺术宫\n" +
            "中山公园\n" +
            "中山北路\n" +
            "中春路\n" +
            "中潭路\n" +
            "丰庄\n" +
            "临平路\n" +
            "临沂新村\n" +
            "临港大道\n" +
            "九亭\n" +
            "书院\n" +
            "云台路\n" +
            "云山路\n" +
            "云锦路\n" +
            "五洲大道\n" +
            "五莲路\n" +
            "五角场\n" +
            "交通大学\n" +
            "人民广场\n" +
            "伊犁路\n" +
            "佘山\n" +
            "兆丰路\n" +
            "光明路\n" +
            "共富新村\n" +
            "共康路\n" +
            "凌兆新村\n" +
            "刘行\n" +
            "剑川路\n" +
            "北新泾\n" +
            "北桥\n" +
            "北洋泾路\n" +
            "华夏中路\n" +
            "华夏西路\n" +
            "华宁路\n" +
            "南京东路\n" +
            "南京西路\n" +
            "南浦大桥\n" +
            "南翔\n" +
            "南陈路\n" +
            "博兴路\n" +
            "友谊西路\n" +
            "友谊路\n" +
            "合川路\n" +
            "同济大学\n" +
            "后滩\n" +
            "周浦东\n" +
            "呼兰路\n" +
            "商城路\n" +
            "嘉善路\n" +
            "嘉定北\n" +
            "嘉定新城\n" +
            "嘉定西\n" +
            "四川北路\n" +
            "四平路\n" +
            "国权路\n" +
            "国际客运中心\n" +
            "场中路\n" +
            "塘桥\n" +
            "复兴岛\n" +
            "外环路\n" +
            "外高桥保税区北\n" +
            "外高桥保税区南\n" +
            "大世界\n" +
            "大华三路\n" +
            "大场镇\n" +
            "大木桥路\n" +
            "大柏树\n" +
            "大渡河路\n" +
            "大连路\n" +
            "天潼路\n" +
            "威宁路\n" +
            "娄山关路\n" +
            "嫩江路\n" +
            "宁国路\n" +
            "安亭\n" +
            "宋园路\n" +
            "宜山路\n" +
            "宝安公路\n" +
            "宝山路\n" +
            "宝杨路\n" +
            "富锦路\n" +
            "小南门\n" +
            "岚皋路\n" +
            "巨峰路\n" +
            "市光路\n" +
            "常熟路\n" +
            "广兰路\n" +
            "康新公路\n" +
            "延吉中路\n" +
            "延安西路\n" +
            "延长路\n" +
            "张华浜\n" +
            "张江高科\n" +
            "彭浦新村\n" +
            "徐家汇\n" +
            "徐泾东\n" +
            "御桥\n" +
            "德平路\n" +
            "惠南\n" +
            "惠南东\n" +
            "成山路\n" +
            "打浦桥\n" +
            "提篮桥\n" +
            "文井路\n" +
            "新场\n" +
            "新天地\n" +
            "新村路\n" +
            "新江湾城\n" +
            "新闸路\n" +
            "昌吉东路\n" +
            "昌平路\n" +
            "星中路\n" +
            "春申路\n" +
            "曲阜路\n" +
            "曲阳路\n" +
            "曹杨路\n" +
            "李子园\n" +
            "杨思\n" +
            "杨树浦路\n" +
            "杨高中路\n" +
            "杨高北路\n" +
            "杨高南路\n" +
            "松江体育中心\n" +
            "松江南站\n" +
            "松江大学城\n" +
            "松江新城\n" +
            "枫桥路\n" +
            "桂林公园\n" +
            "桂林路\n" +
            "桃浦新村\n" +
            "武威路\n" +
            "武宁路\n" +
            "殷高东路\n" +
            "殷高西路\n" +
            "民生路\n" +
            "水产路\n" +
            "水城路\n" +
            "汉中路\n" +
            "江宁路\n" +
            "江月路\n" +
            "江杨北路\n" +
            "江浦公园\n" +
            "江浦路\n" +
            "江湾体育场\n" +
            "江湾镇\n" +
            "江苏路\n" +
            "汶水路\n" +
            "沈杜公路\n" +
            "泗泾\n" +
            "洞泾\n" +
            "洲海路\n" +
            "浦三路\n" +
            "浦东大道\n" +
            "浦江镇\n" +
            "浦电路\n" +
            "海伦路\n" +
            "淞发路\n" +
            "淞滨路\n" +
            "淞虹路\n" +
            "淮海中路\n" +
            "港城路\n" +
            "源深体育中心\n" +
            "滴水湖\n" +
            "漕宝路\n" +
            "漕河泾开发区\n" +
            "漕溪路\n" +
            "潘广路\n" +
            "灵岩南路\n" +
            "爱国路\n" +
            "申江路\n" +
            "白银路\n" +
            "真北路\n" +
            "真如\n" +
            "石龙路\n" +
            "祁华路\n" +
            "祁连山南路\n" +
            "祁连山路\n" +
            "秀沿路\n" +
            "紫藤路\n" +
            "罗南新村\n" +
            "罗山路\n" +
            "美兰湖\n" +
            "翔殷路\n" +
            "耀华路\n" +
            "老西门\n" +
            "联航路\n" +
            "肇嘉浜路\n" +
            "自然博物馆\n" +
            "航中路\n" +
            "航头东\n" +
            "航津路\n" +
            "芦恒路\n" +
            "花木路\n" +
            "花桥\n" +
            "芳华路\n" +
            "莘庄\n" +
            "莲花路\n" +
            "蓝村路\n" +
            "虹口足球场\n" +
            "虹桥1号航站楼\n" +
            "虹桥2号航站楼\n" +
            "虹桥火车站\n" +
            "虹桥路\n" +
            "虹梅路\n" +
            "虹漕路\n" +
            "虹莘路\n" +
            "行知路\n" +
            "衡山路\n" +
            "西藏北路\n" +
            "西藏南路\n" +
            "豫园\n" +
            "赤峰路\n" +
            "迪士尼\n" +
            "通河新村\n" +
            "邮电新村\n" +
            "醉白池\n" +
            "野生动物园\n" +
            "金京路\n" +
            "金平路\n" +
            "金桥路\n" +
            "金沙江西路\n" +
            "金沙江路\n" +
            "金海路\n" +
            "金科路\n" +
            "金运路\n" +
            "铁力路\n" +
            "银都路\n" +
            "锦江乐园\n" +
            "锦绣路\n" +
            "镇坪路\n" +
            "长寿路\n" +
            "长江南路\n" +
            "长清路\n" +
            "闵行开发区\n" +
            "陆家嘴\n" +
            "陆家浜路\n" +
            "陕西南路\n" +
            "隆德路\n" +
            "隆昌路\n" +
            "静安寺\n" +
            "鞍山新村\n" +
            "顾戴路\n" +
            "顾村公园\n" +
            "颛桥\n" +
            "马当路\n" +
            "马陆\n" +
            "高科西路\n" +
            "高青路\n" +
            "鲁班路\n" +
            "鹤沙航城\n" +
            "黄兴公园\n" +
            "黄兴路\n" +
            "黄陂南路\n" +
            "龙华\n" +
            "龙华中路\n" +
            "龙柏新村\n" +
            "龙溪路\n" +
            "龙漕路\n" +
            "龙耀路\n" +
            "龙阳路\n" +
            "唐镇\n" +
            "远东大道\n" +
            "海天三路\n" +
            "浦东国际机场\n" +
            "芳甸路\n" +
            "蓝天路\n" +
            "台儿庄路\n" +
            "金桥\n" +
            "金吉路\n" +
            "顾唐路\n" +
            "民雷路\n" +
            "曹路\n" +
            "诸光路\n" +
            "蟠龙路\n" +
            "徐盈路\n" +
            "徐泾北城\n" +
            "嘉松中路\n" +
            "赵巷\n" +
            "汇金路\n" +
            "青浦新城\n" +
            "漕盈路\n" +
            "淀山湖大道\n" +
            "朱家角\n" +
            "东方绿舟";

    /**
     * Guangzhou names, in the same format. Each entry is sent as-is as one query's keyword.
     */
    private String GZ_STATIONS = "一德路\n" +
            "万胜围\n" +
            "三元里\n" +
            "三溪\n" +
            "东圃\n" +
            "东山口\n" +
            "东晓南\n" +
            "东涌\n" +
            "东湖\n" +
            "中大\n" +
            "中山八\n" +
            "丰乐南\n" +
            "五山\n" +
            "五羊邨\n" +
            "京溪南方医院\n" +
            "人和\n" +
            "会江\n" +
            "低涌\n" +
            "体育中心\n" +
            "体育中心南\n" +
            "体育西路\n" +
            "公园前\n" +
            "农讲所\n" +
            "凤凰新村\n" +
            "加庄\n" +
            "动物园\n" +
            "北京路\n" +
            "北滘新城\n" +
            "区庄\n" +
            "华师\n" +
            "南村万博\n" +
            "南洲\n" +
            "南浦\n" +
            "南涌\n" +
            "厦滘\n" +
            "同和\n" +
            "员岗\n" +
            "员村\n" +
            "嘉禾望岗\n" +
            "团一大广场\n" +
            "坑口\n" +
            "坦尾\n" +
            "大剧院\n" +
            "大塘\n" +
            "大学城北\n" +
            "大学城南\n" +
            "大沙东\n" +
            "大沙地\n" +
            "大石\n" +
            "天平架\n" +
            "天河南\n" +
            "天河客运站\n" +
            "如意坊\n" +
            "妇儿中心\n" +
            "官桥\n" +
            "官洲\n" +
            "宝岗大道\n" +
            "客村\n" +
            "小北\n" +
            "岗顶\n" +
            "市二宫\n" +
            "市桥\n" +
            "广州东站\n" +
            "广州南站\n" +
            "广州塔\n" +
            "广州火车站\n" +
            "庆盛\n" +
            "文冲\n" +
            "文化公园\n" +
            "新港东\n" +
            "新造\n" +
            "昌岗\n" +
            "晓港\n" +
            "机场北\n" +
            "机场南\n" +
            "杨箕\n" +
            "板桥\n" +
            "林和西\n" +
            "林头\n" +
            "梅花园\n" +
            "横沙\n" +
            "水西北\n" +
            "水西\n" +
            "永泰\n" +
            "汉溪长隆\n" +
            "江南西\n" +
            "江夏\n" +
            "江泰路\n" +
            "沙河\n" +
            "沙园\n" +
            "沙河顶\n" +
            "沙贝\n" +
            "沥滘\n" +
            "河沙\n" +
            "洛溪\n" +
            "洪圣沙\n" +
            "浔峰岗\n" +
            "海傍\n" +
            "海心沙\n" +
            "海珠广场\n" +
            "淘金\n" +
            "深井\n" +
            "滘口\n" +
            "潭村\n" +
            "烈士陵园\n" +
            "燕塘\n" +
            "猎德\n" +
            "珠江新城\n" +
            "琶洲\n" +
            "番禺广场\n" +
            "白云公园\n" +
            "白云大道北\n" +
            "白云文化广场\n" +
            "石壁\n" +
            "石牌桥\n" +
            "石碁\n" +
            "磨碟沙\n" +
            "科丰路\n" +
            "科韵路\n" +
            "纪念堂\n" +
            "美的大道\n" +
            "花地湾\n" +
            "花城大道\n" +
            "芳村\n" +
            "萧岗\n" +
            "蕉门\n" +
            "西场\n" +
            "西朗\n" +
            "西村\n" +
            "西门口\n" +
            "谢村\n" +
            "赤岗\n" +
            "越秀公园\n" +
            "车陂\n" +
            "车陂南\n" +
            "金洲\n" +
            "钟村\n" +
            "长寿路\n" +
            "长洲\n" +
            "长湴\n" +
            "陈家祠\n" +
            "陈村北站\n" +
            "陈村新城\n" +
            "陈村\n" +
            "韦涌\n" +
            "飞翔公园\n" +
            "高增\n" +
            "鱼珠\n" +
            "鹭江\n" +
            "黄埔大道\n" +
            "黄村\n" +
            "黄沙\n" +
            "黄花岗\n" +
            "黄边\n" +
            "黄阁\n" +
            "黄阁汽车城\n" +
            "龙归\n" +
            "植物园\n" +
            "龙洞\n" +
            "柯木塱\n" +
            "高塘石\n" +
            "黄陂\n" +
            "金峰\n" +
            "暹岗\n" +
            "苏元\n" +
            "萝岗\n" +
            "香雪\n" +
            "裕丰围\n" +
            "双岗\n" +
            "南海神庙\n" +
            "夏园\n" +
            "南岗\n" +
            "沙村\n" +
            "白江\n" +
            "新塘\n" +
            "官湖\n" +
            "新沙\n" +
            "花都汽车城\n" +
            "广州北站\n" +
            "花城路\n" +
            "花果山公园\n" +
            "花都广场\n" +
            "马鞍山公园\n" +
            "莲塘村\n" +
            "清\u3635\n" +
            "清塘\n" +
            "飞鹅岭\n" +
            "飞沙角\n" +
            "广隆\n" +
            "大涌\n" +
            "塘坑\n" +
            "南横\n" +
            "南沙客运港\n" +
            "新和\n" +
            "红卫\n" +
            "新南\n" +
            "枫下\n" +
            "知识城\n" +
            "何棠下\n" +
            "旺村\n" +
            "汤村\n" +
            "镇龙北\n" +
            "镇龙";
    /**武汉*/
    private String WH_STATIONS = "七里庙\n" +
            "三眼桥\n" +
            "三角湖\n" +
            "三阳路\n" +
            "东亭\n" +
            "东吴大道\n" +
            "东风公司\n" +
            "中南路\n" +
            "中山公园\n" +
            "丹水池\n" +
            "二七小路\n" +
            "二七路\n" +
            "云飞路\n" +
            "五环大道\n" +
            "五里墩\n" +
            "仁和路\n" +
            "体育中心\n" +
            "光谷广场\n" +
            "六渡桥\n" +
            "兴业路\n" +
            "利济北路\n" +
            "前进村\n" +
            "十里铺\n" +
            "友谊路\n" +
            "双墩\n" +
            "古田一路\n" +
            "古田三路\n" +
            "古田二路\n" +
            "古田四路\n" +
            "后湖大道\n" +
            "唐家墩\n" +
            "四新大道\n" +
            "园博园北\n" +
            "园林路\n" +
            "国博中心北\n" +
            "国博中心南\n" +
            "堤角\n" +
            "复兴路\n" +
            "大智路\n" +
            "天河机场\n" +
            "太平洋\n" +
            "头道街\n" +
            "孟家铺\n" +
            "宋家岗\n" +
            "宏图大道\n" +
            "宗关\n" +
            "宝通寺\n" +
            "小龟山\n" +
            "岳家嘴\n" +
            "崇仁路\n" +
            "工业四路\n" +
            "巨龙大道\n" +
            "市民之家\n" +
            "常青城\n" +
            "常青花园\n" +
            "广埠屯\n" +
            "建港\n" +
            "徐州新村\n" +
            "循礼门\n" +
            "惠济二路\n" +
            "拦江路\n" +
            "新荣\n" +
            "杨家湾\n" +
            "杨春湖\n" +
            "杨汊湖\n" +
            "梅苑小区\n" +
            "楚河汉街\n" +
            "武昌火车站\n" +
            "武汉商务区\n" +
            "武汉火车站\n" +
            "武胜路\n" +
            "永安堂\n" +
            "汉口北\n" +
            "汉口火车站\n" +
            "汉正街\n" +
            "汉西一路\n" +
            "汉阳客运站\n" +
            "汉阳火车站\n" +
            "江城大道\n" +
            "江汉路\n" +
            "沌阳大道\n" +
            "洪山广场\n" +
            "滠口新城\n" +
            "玉龙路\n" +
            "王家墩东\n" +
            "王家湾\n" +
            "琴台\n" +
            "盘龙城\n" +
            "石桥\n" +
            "硚口路\n" +
            "积玉桥\n" +
            "竹叶海\n" +
            "罗家庄\n" +
            "罗家港\n" +
            "老关村\n" +
            "航空总部\n" +
            "舵落口\n" +
            "苗粟路\n" +
            "范湖\n" +
            "菱角湖\n" +
            "藤子岗\n" +
            "虎泉\n" +
            "螃蟹岬\n" +
            "街道口\n" +
            "赵家条\n" +
            "车城东路\n" +
            "轻工大学\n" +
            "金银湖\n" +
            "金银湖公园\n" +
            "金银潭\n" +
            "钟家村\n" +
            "铁机路\n" +
            "长港路\n" +
            "陶家岭\n" +
            "青年路\n" +
            "青鱼嘴\n" +
            "额头湾\n" +
            "首义路\n" +
            "香港路\n" +
            "马鹦路\n" +
            "黄浦路\n" +
            "黄金口\n" +
            "龙阳村\n" +
            "梨园\n" +
            "汪家墩\n" +
            "徐东\n" +
            "徐家棚\n" +
            "竹叶山\n" +
            "中一路\n" +
            "塔子湖\n" +
            "金潭路\n" +
            "金台\n" +
            "施岗\n" +
            "阳逻开发区\n" +
            "阳逻\n" +
            "武生院\n" +
            "军民村\n" +
            "沙口\n" +
            "武湖\n" +
            "高车\n" +
            "青龙\n" +
            "谌家矶\n" +
            "朱家河\n" +
            "幸福湾\n" +
            "新荣客运站\n" +
            "百步亭花园路";
    /**
     * Qingdao names, one per line. This is the shortest list, so a run for this city issues the
     * fewest requests.
     */
    private String QD_STATIONS = "万年泉路\n" +
            "中山公园\n" +
            "五四广场\n" +
            "人民会堂\n" +
            "双山\n" +
            "君峰路\n" +
            "地铁大厦\n" +
            "太平角公园\n" +
            "宁夏路\n" +
            "延安三路\n" +
            "振华路\n" +
            "敦化路\n" +
            "李村\n" +
            "永平路\n" +
            "汇泉广场\n" +
            "江西路\n" +
            "海尔路\n" +
            "清江路\n" +
            "错埠岭\n" +
            "长沙路\n" +
            "青岛\n" +
            "青岛北\n" +
            "李村公园\n" +
            "枣山路\n" +
            "华楼山路\n" +
            "东韩\n" +
            "辽阳东路\n" +
            "同安路\n" +
            "苗岭路\n" +
            "石老人浴场\n" +
            "海安路\n" +
            "海川路\n" +
            "海游路\n" +
            "麦岛\n" +
            "高雄路\n" +
            "燕儿岛路\n" +
            "浮山所\n" +
            "芝泉路";

    /**
     * Kunming names, one per line. The order sets the query order and the order of the log lines.
     */
    private String KM_STATIONS = "东风广场\n" +
            "交三桥\n" +
            "北辰\n" +
            "北部汽车站\n" +
            "南部汽车站\n" +
            "司家营\n" +
            "塘子巷\n" +
            "大学城\n" +
            "大学城南\n" +
            "宜和路\n" +
            "巫家坝\n" +
            "市级行政中心清风\n" +
            "斗南\n" +
            "新亚洲体育城\n" +
            "日新路\n" +
            "昆明南火车站\n" +
            "昆明火车站\n" +
            "昌宏西路\n" +
            "星耀路\n" +
            "春融街\n" +
            "晓东村\n" +
            "火车北站\n" +
            "环城南路\n" +
            "珥季路\n" +
            "白云路\n" +
            "白龙潭\n" +
            "福德\n" +
            "穿心鼓楼\n" +
            "羊肠村\n" +
            "联大街\n" +
            "谊康南路\n" +
            "金星\n" +
            "霖雨桥\n" +
            "驼峰街\n" +
            "龙头街\n" +
            "西山公园\n" +
            "车家壁\n" +
            "普坪村\n" +
            "石咀\n" +
            "大渔路\n" +
            "西部汽车站\n" +
            "岷山\n" +
            "昌源中路\n" +
            "西苑\n" +
            "梁家河\n" +
            "市体育馆\n" +
            "潘家湾\n" +
            "五一路\n" +
            "大板桥\n" +
            "拓东体育馆\n" +
            "大树营\n" +
            "金马寺\n" +
            "太平村\n" +
            "虹桥\n" +
            "东部汽车站\n" +
            "机场前\n" +
            "机场中心";
    /**
     * Shenzhen names, one per line with no trailing newline, split by initData like the other
     * lists.
     */
    private String SHZ_STATIONS = "上塘\n" +
            "上梅林\n" +
            "上水径\n" +
            "上沙\n" +
            "下梅林\n" +
            "下水径\n" +
            "下沙\n" +
            "世界之窗\n" +
            "东角头\n" +
            "临海\n" +
            "丹竹头\n" +
            "五和\n" +
            "人民南\n" +
            "会展中心\n" +
            "侨城东\n" +
            "侨城北\n" +
            "侨香\n" +
            "八卦岭\n" +
            "六约\n" +
            "兴东\n" +
            "农林\n" +
            "前海湾\n" +
            "华侨城\n" +
            "华强北\n" +
            "华强南\n" +
            "华强路\n" +
            "华新\n" +
            "南山\n" +
            "南联\n" +
            "双龙\n" +
            "吉祥\n" +
            "后亭\n" +
            "后海\n" +
            "后瑞\n" +
            "向西村\n" +
            "园岭\n" +
            "固戍\n" +
            "国贸\n" +
            "坂田\n" +
            "坪洲\n" +
            "塘坑\n" +
            "塘尾\n" +
            "塘朗\n" +
            "大剧院\n" +
            "大学城\n" +
            "大新\n" +
            "大芬\n" +
            "大运\n" +
            "太安\n" +
            "孖岭\n" +
            "安托山\n" +
            "宝体\n" +
            "宝华\n" +
            "宝安\n" +
            "宝安中心\n" +
            "少年宫\n" +
            "岗厦\n" +
            "岗厦北\n" +
            "市民中心\n" +
            "布吉\n" +
            "布心\n" +
            "怡景\n" +
            "文锦\n" +
            "新安\n" +
            "新秀\n" +
            "晒布\n" +
            "景田\n" +
            "木棉湾\n" +
            "机场\n" +
            "机场东\n" +
            "机场北\n" +
            "杨美\n" +
            "松岗\n" +
            "桃园\n" +
            "桃源村\n" +
            "桥头\n" +
            "梅景\n" +
            "梅村\n" +
            "横岗\n" +
            "民乐\n" +
            "民治\n" +
            "水湾\n" +
            "水贝\n" +
            "永湖\n" +
            "沙井\n" +
            "沙尾\n" +
            "泥岗\n" +
            "洪浪北\n" +
            "洪湖\n" +
            "海上世界\n" +
            "海月\n" +
            "深云\n" +
            "深圳北站\n" +
            "深圳湾公园\n" +
            "深大\n" +
            "深康\n" +
            "深湾\n" +
            "清湖\n" +
            "湖贝\n" +
            "湾厦\n" +
            "灵芝\n" +
            "燕南\n" +
            "爱联\n" +
            "珠光\n" +
            "田贝\n" +
            "留仙洞\n" +
            "登良\n" +
            "白石洲\n" +
            "白石龙\n" +
            "百鸽笼\n" +
            "皇岗口岸\n" +
            "皇岗村\n" +
            "益田\n" +
            "石厦\n" +
            "碧头\n" +
            "碧海湾\n" +
            "福民\n" +
            "福永\n" +
            "福田\n" +
            "福田口岸\n" +
            "福邻\n" +
            "科学馆\n" +
            "科苑\n" +
            "竹子林\n" +
            "笋岗\n" +
            "红山\n" +
            "红岭\n" +
            "红岭北\n" +
            "红岭南\n" +
            "红树湾\n" +
            "红树湾南\n" +
            "罗湖\n" +
            "翠竹\n" +
            "翻身\n" +
            "老街\n" +
            "茶光\n" +
            "草埔\n" +
            "荷坳\n" +
            "莲花北\n" +
            "莲花村\n" +
            "莲花西\n" +
            "蛇口港\n" +
            "西丽\n" +
            "西丽湖\n" +
            "西乡\n" +
            "购物公园\n" +
            "赤尾\n" +
            "赤湾\n" +
            "车公庙\n" +
            "通新岭\n" +
            "银湖\n" +
            "长岭陂\n" +
            "长龙\n" +
            "香梅\n" +
            "香梅北\n" +
            "香蜜\n" +
            "香蜜湖\n" +
            "马安山\n" +
            "高新园\n" +
            "鲤鱼门\n" +
            "鹿丹村\n" +
            "黄木岗\n" +
            "黄贝岭\n" +
            "龙井\n" +
            "龙华\n" +
            "龙城广场\n" +
            "龙胜";
}
