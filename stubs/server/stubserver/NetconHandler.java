/*
 * Stands in for https://netcon.example/api/..., the backend of ConnectSDK (com.fenvemex.connectsdk),
 * which cannot be had. Every call is a form POST of _sdata ({"_hdata": common params, "_ddata": payload})
 * and _sign = MD5(_sdata + app secret); the secret is the app's setting connect_app_secret
 * (src/main/res/values/settings.xml, or the file named by -Dstub.settings). A wrong sign or app key
 * gets errcode != 0. Replies are {"_hdata":{"errcode":0},"_ddata":{"code":100,"data":...,"cityinfo":...}},
 * computed from the request and stubs/data (metro.json: cities, lines, stations; netcon.json: the
 * client configuration). A device is told by its _hdata.mac: the access point it last reported
 * (upapdata) places it at a station for lbs/getgps, metrowifi and nowcity. What upapdata and uplogdata
 * send is kept, one JSON line per report or log, in stub.out/netcon/upapdata.jsonl and uplogdata.jsonl.
 * GET /speedtest/<n>m.bin serves the speed-test file of netconfig's c_speedtest_url.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetconHandler implements HttpHandler {
    /** Reply codes of _ddata.code. */
    private static final int OK = 100, FAILED = 101, NOT_METRO_WIFI = 102, ALREADY_OPEN = 103;
    /** Minutes a train takes from one station to the next, for first/last train times. */
    private static final int RUN_MINUTES = 2;
    /** A device farther than this (km) from every station is in no metro city. */
    private static final double CITY_RADIUS_KM = 50;

    /** The access point (BSSID) each device last reported, by device MAC. */
    private static final Map<String, String> AP_OF_DEVICE = new ConcurrentHashMap<>();
    /** Devices whose net is open, with the user grade they opened it for. */
    private static final Map<String, String> OPEN_DEVICES = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Matcher speedTest = Pattern.compile("/speedtest/(\\d+)m\\.bin").matcher(exchange.getRequestURI().getPath());
        if (speedTest.matches()) {
            // the speed-test file of netconfig's c_speedtest_url: n MB of zeros
            long length = Long.parseLong(speedTest.group(1)) << 20;
            exchange.sendResponseHeaders(200, length);
            try (OutputStream out = exchange.getResponseBody()) {
                byte[] block = new byte[64 * 1024];
                for (long sent = 0; sent < length; sent += block.length) {
                    out.write(block);
                }
            }
            return;
        }
        Map<String, String> form = parseForm(new String(StubServer.body(exchange), StandardCharsets.UTF_8));
        String sdata = form.get("_sdata");
        JSONObject reply;
        JSONObject request = sdata == null ? null : JSON.parseObject(sdata);
        if (request == null || request.getJSONObject("_hdata") == null) {
            reply = error(1000);
        } else if (!md5(sdata + setting("connect_app_secret")).equals(form.get("_sign"))) {
            reply = error(1001);
        } else if (!setting("connect_app_key").equals(request.getJSONObject("_hdata").getString("appkey"))) {
            reply = error(1002);
        } else {
            JSONObject data = request.getJSONObject("_ddata");
            reply = answer(exchange.getRequestURI().getPath(), request.getJSONObject("_hdata"),
                    data == null ? new JSONObject() : data, JSON.parseObject(StubServer.readData("metro.json")));
        }
        StubServer.send(exchange, 200, "application/json; charset=utf-8", reply.toJSONString());
    }

    private JSONObject answer(String path, JSONObject head, JSONObject data, JSONObject metro) throws IOException {
        String device = head.getString("mac");
        switch (path) {
            case "/api/netconfig": {
                JSONObject config = JSON.parseObject(StubServer.readData("netcon.json"));
                config.put("c_systimestamp", String.valueOf(System.currentTimeMillis() / 1000));
                config.put("c_wifi_metrolist", String.join("#", metro.getJSONObject("ssid").getJSONArray("exact").toJavaList(String.class)));
                return reply(OK, config, null);
            }
            case "/api/netcontrol": {
                if (data.getIntValue("nflag") == 1) {
                    if (!isMetroSsid(metro, data.getString("ssid"))) {
                        return reply(NOT_METRO_WIFI, null, null);
                    }
                    if (OPEN_DEVICES.putIfAbsent(device, String.valueOf(data.get("ugrade"))) != null) {
                        return reply(ALREADY_OPEN, null, null);
                    }
                    return reply(OK, null, null);
                }
                return reply(OPEN_DEVICES.remove(device) != null ? OK : FAILED, null, null);
            }
            case "/api/metro/citylist": {
                JSONArray cities = new JSONArray();
                boolean named = false;
                for (Object c : metro.getJSONArray("cities")) {
                    named |= ((JSONObject) c).getString("cityname").equals(head.getString("ucity"));
                }
                for (Object c : metro.getJSONArray("cities")) {
                    JSONObject city = (JSONObject) c;
                    JSONObject row = pick(city, "citycode", "cityname", "wrank", "mapcode", "iswifi");
                    // the app's city is the current one; without it, the data's default
                    row.put("iscity", named ? city.getString("cityname").equals(head.getString("ucity")) : city.getBooleanValue("iscity"));
                    cities.add(row);
                }
                return reply(OK, cities, null);
            }
            case "/api/metro/linelist": {
                JSONObject city = city(metro, data.getIntValue("citycode"));
                if (city == null) {
                    return reply(FAILED, null, null);
                }
                JSONArray lines = new JSONArray();
                for (Object line : city.getJSONArray("lines")) {
                    lines.add(pick((JSONObject) line, "linecode", "linename"));
                }
                return reply(OK, lines, pick(city, "citycode", "cityname"));
            }
            case "/api/metro/statlist": {
                JSONObject city = city(metro, data.getIntValue("citycode"));
                if (city == null) {
                    return reply(FAILED, null, null);
                }
                int linecode = data.getIntValue("linecode");
                JSONArray stats = new JSONArray();
                for (Object l : city.getJSONArray("lines")) {
                    JSONObject line = (JSONObject) l;
                    if (linecode != 0 && linecode != line.getIntValue("linecode")) {
                        continue;
                    }
                    JSONArray codes = line.getJSONArray("stations");
                    for (int i = 0; i < codes.size(); i++) {
                        JSONObject row = pick(station(metro, codes.getIntValue(i)), "infocode", "infoname", "iswifi", "latitude", "longitude");
                        row.put("latitude", row.getString("latitude"));
                        row.put("longitude", row.getString("longitude"));
                        row.put("linecode", line.getIntValue("linecode"));
                        row.put("wrank", i + 1);
                        stats.add(row);
                    }
                }
                return reply(OK, stats, pick(city, "citycode", "cityname"));
            }
            case "/api/metro/statinfo": {
                JSONObject station = station(metro, data.getIntValue("infocode"));
                return station == null ? reply(FAILED, null, null) : reply(OK, details(metro, station), null);
            }
            case "/api/metro/nowcity": {
                JSONObject station = stationOfDevice(metro, device);
                if (station == null) {
                    station = nearest(metro, head.getDoubleValue("latitude"), head.getDoubleValue("longitude"));
                }
                JSONObject city = station == null ? null : city(metro, station.getIntValue("citycode"));
                return reply(OK, city == null ? null : pick(city, "citycode", "cityname"), null);
            }
            case "/api/metro/metrowifi": {
                return reply(stationOfDevice(metro, device) != null ? OK : FAILED, null, null);
            }
            case "/api/lbs/getgps": {
                JSONObject station = stationOfDevice(metro, device);
                if (station == null) {
                    return reply(FAILED, null, null);
                }
                JSONObject city = city(metro, station.getIntValue("citycode"));
                JSONObject location = pick(station, "infocode", "infoname", "citycode");
                location.put("cityname", city.getString("cityname"));
                // a transfer station's location is given on its first line
                JSONObject line = line(city, station.getJSONArray("lines").getIntValue(0));
                location.put("linecode", line.getIntValue("linecode"));
                location.put("linename", line.getString("linename"));
                location.put("wrank", line.getJSONArray("stations").indexOf(station.getIntValue("infocode")) + 1);
                return reply(OK, location, null);
            }
            case "/api/upapdata": {
                if (data.getString("bssid") != null) {
                    AP_OF_DEVICE.put(device, data.getString("bssid").toLowerCase());
                }
                keep("upapdata.jsonl", device, data);
                return reply(OK, null, null);
            }
            case "/api/uplogdata": {
                for (Object log : data.getJSONArray("dlist")) {
                    keep("uplogdata.jsonl", device, (JSONObject) log);
                }
                return reply(OK, null, null);
            }
            default:
                return reply(FAILED, null, null);
        }
    }

    /**
     * Station details as ConnectSDK.packageStationInfo reads them: its lines, exits, facilities and
     * the first/last train towards each end of each line.
     */
    private static JSONObject details(JSONObject metro, JSONObject station) {
        JSONObject city = city(metro, station.getIntValue("citycode"));
        int infocode = station.getIntValue("infocode");
        JSONObject info = new JSONObject();
        info.put("infoname", station.getString("infoname"));
        JSONArray lineinfo = new JSONArray();
        JSONArray timetrain = new JSONArray();
        for (Object code : station.getJSONArray("lines")) {
            JSONObject line = line(city, (Integer) code);
            JSONObject row = new JSONObject();
            row.put("linename", line.getString("linename"));
            row.put("linecode", line.getString("linecode"));
            lineinfo.add(row);
            JSONArray codes = line.getJSONArray("stations");
            int i = codes.indexOf(infocode), last = codes.size() - 1;
            if (i < last) {
                timetrain.add(train(metro, line, codes.getIntValue(last), i));
            }
            if (i > 0) {
                timetrain.add(train(metro, line, codes.getIntValue(0), last - i));
            }
        }
        info.put("ischange", lineinfo.size() > 1 ? 1 : 0);
        info.put("lineinfo", lineinfo);
        facility(info, "exit", station.getJSONArray("exits"));
        facility(info, "wc", station.getJSONArray("wc"));
        facility(info, "barrierfree", station.getJSONArray("barrierfree"));
        facility(info, "atm", station.getJSONArray("atm"));
        facility(info, "vc", station.getJSONArray("vc"));
        info.put("timeflag", timetrain.isEmpty() ? 0 : 1);
        info.put("timetrain", timetrain);
        return info;
    }

    /** name + "flag" is 1 when the list has entries, name + "info" the list. */
    private static void facility(JSONObject info, String name, JSONArray list) {
        boolean any = list != null && !list.isEmpty();
        info.put(name + "flag", any ? 1 : 0);
        info.put(name + "info", any ? list : new JSONArray());
    }

    /** Trains towards the terminal, passing the station stops after leaving the terminus. */
    private static JSONObject train(JSONObject metro, JSONObject line, int terminal, int stops) {
        JSONObject train = new JSONObject();
        train.put("toname", station(metro, terminal).getString("infoname"));
        train.put("btime", later(line.getString("first"), stops * RUN_MINUTES));
        train.put("etime", later(line.getString("last"), stops * RUN_MINUTES));
        train.put("linecode", line.getString("linecode"));
        return train;
    }

    private static String later(String time, int minutes) {
        String[] hm = time.split(":");
        int total = (Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]) + minutes) % (24 * 60);
        return String.format("%02d:%02d", total / 60, total % 60);
    }

    private static boolean isMetroSsid(JSONObject metro, String ssid) {
        if (ssid == null || ssid.isEmpty()) {
            return false;
        }
        JSONObject lists = metro.getJSONObject("ssid");
        for (Object name : lists.getJSONArray("exact")) {
            if (ssid.equals(name)) return true;
        }
        for (Object prefix : lists.getJSONArray("begin")) {
            if (ssid.startsWith((String) prefix)) return true;
        }
        for (Object part : lists.getJSONArray("contain")) {
            if (ssid.contains((String) part)) return true;
        }
        return false;
    }

    /** The station whose access point the device last reported, or null. */
    private static JSONObject stationOfDevice(JSONObject metro, String device) {
        String bssid = device == null ? null : AP_OF_DEVICE.get(device);
        for (Object s : metro.getJSONArray("stations")) {
            if (bssid != null && bssid.equalsIgnoreCase(((JSONObject) s).getString("bssid"))) {
                return (JSONObject) s;
            }
        }
        return null;
    }

    /** The station nearest to the point within CITY_RADIUS_KM, or null. */
    private static JSONObject nearest(JSONObject metro, double lat, double lng) {
        JSONObject best = null;
        double bestKm = CITY_RADIUS_KM;
        for (Object s : metro.getJSONArray("stations")) {
            JSONObject station = (JSONObject) s;
            double dLat = Math.toRadians(station.getDoubleValue("latitude") - lat);
            double dLng = Math.toRadians(station.getDoubleValue("longitude") - lng) * Math.cos(Math.toRadians(lat));
            double km = 6371 * Math.sqrt(dLat * dLat + dLng * dLng);
            if (km < bestKm) {
                best = station;
                bestKm = km;
            }
        }
        return best;
    }

    private static JSONObject city(JSONObject metro, int citycode) {
        for (Object c : metro.getJSONArray("cities")) {
            if (((JSONObject) c).getIntValue("citycode") == citycode) return (JSONObject) c;
        }
        return null;
    }

    private static JSONObject line(JSONObject city, int linecode) {
        for (Object l : city.getJSONArray("lines")) {
            if (((JSONObject) l).getIntValue("linecode") == linecode) return (JSONObject) l;
        }
        return null;
    }

    private static JSONObject station(JSONObject metro, int infocode) {
        for (Object s : metro.getJSONArray("stations")) {
            if (((JSONObject) s).getIntValue("infocode") == infocode) return (JSONObject) s;
        }
        return null;
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject to = new JSONObject(true);
        for (String key : keys) {
            to.put(key, from.get(key));
        }
        return to;
    }

    private static JSONObject reply(int code, Object data, Object cityinfo) {
        JSONObject ddata = new JSONObject(true);
        ddata.put("code", code);
        if (data != null) ddata.put("data", data);
        if (cityinfo != null) ddata.put("cityinfo", cityinfo);
        JSONObject reply = error(0);
        reply.put("_ddata", ddata);
        return reply;
    }

    private static JSONObject error(int errcode) {
        JSONObject hdata = new JSONObject();
        hdata.put("errcode", errcode);
        JSONObject reply = new JSONObject(true);
        reply.put("_hdata", hdata);
        return reply;
    }

    /** Appends one line {"device", "data"} to stub.out/netcon/name. */
    private static synchronized void keep(String name, String device, JSONObject data) throws IOException {
        File dir = new File(StubServer.outDir(), "netcon");
        dir.mkdirs();
        JSONObject line = new JSONObject(true);
        line.put("device", device);
        line.put("data", data);
        Files.write(new File(dir, name).toPath(), (line.toJSONString() + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    /** A string of the app's settings file. */
    static String setting(String name) throws IOException {
        String xml = new String(Files.readAllBytes(new File(System.getProperty("stub.settings",
                "src/main/res/values/settings.xml")).toPath()), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("<string name=\"" + name + "\"[^>]*>([^<]*)</string>").matcher(xml);
        if (!m.find()) {
            throw new IOException("no setting " + name);
        }
        return m.group(1);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
