/*
 * Stands in for the CMS server api.cms.example (client config, upgrade check, station crowding,
 * city report, share callback). Every request is a POST of {baseInfo:{deviceCode, platform,
 * versionCode, userId, sign}, ...params}; the sign must be MD5(deviceCode + versionCode + platform).
 * Answers are {resultCode, resultMsg[, data]}, computed from the request and stubs/data (cms.json:
 * client config pairs and the latest version; metro.json: the stations and their "uv" counts).
 * City reports and share callbacks are kept, one JSON line each, in stub.out/cms/. A file
 * stub.out/cms.json, when present, is read instead of stubs/data/cms.json (a test's setting).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.GZIPOutputStream;

public class CmsHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JSONObject body;
        try {
            body = JSON.parseObject(new String(StubServer.body(exchange), StandardCharsets.UTF_8));
        } catch (Exception e) {
            body = null;
        }
        if (body == null) {
            StubServer.send(exchange, 400, "text/plain", "body is not JSON");
            return;
        }
        JSONObject reply;
        JSONObject baseInfo = body.getJSONObject("baseInfo");
        if (baseInfo == null || !signOk(baseInfo)) {
            reply = result(2, "sign error");
        } else if (path.equals("/v3/clientConfig/list")) {
            reply = clientConfig();
        } else if (path.equals("/v1/version/upgrade")) {
            reply = upgrade(baseInfo.getIntValue("versionCode"));
        } else if (path.equals("/v1/station/linkNum")) {
            reply = stationLinkNum(body.getString("cityName"));
        } else if (path.equals("/v1/corIp")) {
            reply = keep("cityReport.txt", body, "cityName");
        } else if (path.equals("/v1/share/callback")) {
            reply = keep("share.txt", body, "articleCode");
        } else {
            StubServer.send(exchange, 404, "text/plain", "no such path: " + path);
            return;
        }
        StubServer.send(exchange, 200, "application/json; charset=UTF-8", reply.toJSONString());
    }

    private static boolean signOk(JSONObject baseInfo) {
        String text = baseInfo.getString("deviceCode") + baseInfo.getIntValue("versionCode")
                + baseInfo.getIntValue("platform");
        return md5(text).equals(baseInfo.getString("sign"));
    }

    private static JSONObject result(int code, String msg) {
        JSONObject reply = new JSONObject();
        reply.put("resultCode", code);
        reply.put("resultMsg", msg);
        return reply;
    }

    private static JSONObject cms() throws IOException {
        File local = new File(StubServer.outDir(), "cms.json");
        return JSON.parseObject(local.exists() ? new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8)
                : StubServer.readData("cms.json"));
    }

    /** The config pairs as the client reads them: a JSON array, gzipped, then Base64. */
    private static JSONObject clientConfig() throws IOException {
        String pairs = cms().getJSONArray("clientConfig").toJSONString();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(pairs.getBytes(StandardCharsets.UTF_8));
        }
        JSONObject reply = result(0, "success");
        reply.put("data", Base64.getEncoder().encodeToString(bytes.toByteArray()));
        return reply;
    }

    /** The latest version when it is newer than the client's, else resultCode 9. */
    private static JSONObject upgrade(int clientVersionCode) throws IOException {
        JSONObject latest = cms().getJSONObject("latestVersion");
        if (latest.getIntValue("versionCode") <= clientVersionCode) {
            return result(9, "already the latest version");
        }
        JSONObject reply = result(0, "success");
        reply.put("data", latest);
        return reply;
    }

    /**
     * The city's stations with their counts: a label and colour by count (above 1000 crowded, above
     * 500 normal, else loose), trend 1 when above the city's average, the city total, and each
     * station's difference from the average (tenths) as the ticker's changes.
     */
    private static JSONObject stationLinkNum(String cityName) throws IOException {
        JSONObject metro = JSON.parseObject(StubServer.readData("metro.json"));
        int citycode = -1;
        for (Object o : metro.getJSONArray("cities")) {
            JSONObject city = (JSONObject) o;
            if (city.getString("cityname").equals(cityName == null ? "" : cityName.trim())) {
                citycode = city.getIntValue("citycode");
            }
        }
        List<JSONObject> stations = new ArrayList<>();
        int total = 0;
        for (Object o : metro.getJSONArray("stations")) {
            JSONObject station = (JSONObject) o;
            if (station.getIntValue("citycode") == citycode) {
                stations.add(station);
                total += station.getIntValue("uv");
            }
        }
        int average = stations.isEmpty() ? 0 : total / stations.size();
        JSONArray list = new JSONArray();
        JSONArray changes = new JSONArray();
        for (JSONObject station : stations) {
            int uv = station.getIntValue("uv");
            JSONObject item = new JSONObject();
            item.put("station", station.getString("infoname"));
            item.put("latitude", station.getString("latitude"));
            item.put("longitude", station.getString("longitude"));
            item.put("uv", uv);
            item.put("status", uv > average ? 1 : 0);
            item.put("title", uv > 1000 ? "拥挤" : uv > 500 ? "正常" : "宽松");
            item.put("color", uv > 1000 ? "#e64340" : uv > 500 ? "#f5a623" : "#4cb050");
            item.put("lineCode", String.valueOf(station.getJSONArray("lines").get(0)));
            list.add(item);
            changes.add(String.valueOf((uv - average) / 10));
        }
        JSONObject data = new JSONObject();
        data.put("total", total);
        data.put("dValueList", changes);
        data.put("stationList", list);
        JSONObject reply = result(0, "success");
        reply.put("data", data);
        return reply;
    }

    /** Appends the request (without its baseInfo) to stub.out/cms/<file>; the field must be set. */
    private static JSONObject keep(String file, JSONObject body, String required) throws IOException {
        if (body.getString(required) == null || body.getString(required).isEmpty()) {
            return result(1, required + " is missing");
        }
        JSONObject kept = new JSONObject(body);
        kept.remove("baseInfo");
        kept.put("deviceCode", body.getJSONObject("baseInfo").getString("deviceCode"));
        File dir = new File(StubServer.outDir(), "cms");
        dir.mkdirs();
        synchronized (CmsHandler.class) {
            try (OutputStream out = new FileOutputStream(new File(dir, file), true)) {
                out.write((kept.toJSONString() + "\n").getBytes(StandardCharsets.UTF_8));
            }
        }
        return result(0, "success");
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
