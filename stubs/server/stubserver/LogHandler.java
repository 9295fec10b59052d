/*
 * Stands in for the HSLog SDK's log servers, which cannot be had: log.service.example (port 80:
 * /v1/log/errorReport, /v1/log/getConfig, /v1/log/debugUpload, JSON bodies answered with
 * resultCode/resultMsg/data) and log-sh.service.example (port 9442 /mksdk/ statistics and 9443
 * /mkdev/ device report, gzip+Base64 bodies answered with c/m/t). A request missing a required field
 * gets a failure code. Each request is decoded and kept under stub.out/log/<path name>/, refused ones
 * under its refused/ (JSON; a debug upload's dContent as the file's own bytes, .bak). getConfig's data
 * is the setting getConfig.data of stubs/data/log.properties, overridden by a file
 * stub.out/log.properties when present.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

public class LogHandler implements HttpHandler {

    private static final AtomicInteger COUNT = new AtomicInteger();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int port = exchange.getLocalAddress().getPort();
        String path = exchange.getRequestURI().getPath();
        byte[] body = StubServer.body(exchange);
        boolean stat = (port == 9442 && path.equals("/mksdk/")) || (port == 9443 && path.equals("/mkdev/"));
        if (!stat && !(port == 80 && path.matches("/v1/log/(errorReport|getConfig|debugUpload)"))) {
            StubServer.send(exchange, 404, "text/plain", "no such path: " + port + path);
            return;
        }
        String name = path.replaceAll("^/v1/log/|/", "");
        JSONObject request = parse(stat ? gunzip(body) : body);
        String missing = missing(name, request);
        // what arrives is kept, what is refused under refused/
        File dir = new File(StubServer.outDir(), "log/" + name + (missing == null ? "" : "/refused"));
        dir.mkdirs();
        String stem = System.currentTimeMillis() + "-" + COUNT.incrementAndGet();
        if (missing == null && name.equals("debugUpload")) {
            Files.write(new File(dir, stem + ".bak").toPath(), Base64.getDecoder().decode(request.getString("dContent")));
            request.remove("dContent");
        }
        Files.write(new File(dir, stem + ".json").toPath(), request == null ? body : request.toJSONString().getBytes(StandardCharsets.UTF_8));
        JSONObject answer = new JSONObject();
        if (stat) {
            answer.put("c", missing == null ? "0" : "1");
            answer.put("m", missing == null ? "ok" : "missing " + missing);
            // server time in seconds with milliseconds after the dot, as the client reads it
            long now = System.currentTimeMillis();
            answer.put("t", String.format("%d.%03d", now / 1000, now % 1000));
        } else {
            answer.put("resultCode", missing == null ? 0 : 1);
            answer.put("resultMsg", missing == null ? "ok" : "missing " + missing);
            if (missing == null && name.equals("getConfig")) {
                answer.put("data", Integer.parseInt(setting("getConfig.data", "0").trim()));
            }
        }
        StubServer.send(exchange, 200, "application/json", answer.toJSONString());
    }

    /** The first required field the request lacks, or null. */
    private static String missing(String name, JSONObject request) {
        if (request == null) {
            return "body";
        } else if (name.equals("mksdk")) {
            JSONArray data = request.getJSONArray("data");
            return request.getString("appKey") == null ? "appKey" : data == null || data.isEmpty() ? "data" : null;
        } else if (name.equals("mkdev")) {
            return request.getJSONObject("extArgs") == null ? "extArgs" : request.containsKey("version") ? null : "version";
        }
        JSONObject baseInfo = request.getJSONObject("baseInfo");
        if (baseInfo == null || !baseInfo.containsKey("platform")) {
            return "baseInfo";
        } else if (name.equals("errorReport")) {
            JSONArray logList = request.getJSONArray("logList");
            if (logList == null || logList.isEmpty()) {
                return "logList";
            }
            for (int i = 0; i < logList.size(); i++) {
                if (logList.getJSONObject(i).getString("eKey") == null || logList.getJSONObject(i).getJSONArray("eList") == null) {
                    return "eKey/eList";
                }
            }
        } else if (name.equals("debugUpload")) {
            try {
                Base64.getDecoder().decode(request.getString("dContent"));
            } catch (RuntimeException e) {
                return "dContent";
            }
        }
        return null;
    }

    /** A setting of log.properties, the one in stub.out first. */
    private static String setting(String key, String def) throws IOException {
        Properties props = new Properties();
        props.load(new StringReader(StubServer.readData("log.properties")));
        File local = new File(StubServer.outDir(), "log.properties");
        if (local.exists()) {
            try (InputStream in = new FileInputStream(local)) {
                props.load(in);
            }
        }
        return props.getProperty(key, def);
    }

    private static JSONObject parse(byte[] bytes) {
        try {
            return JSON.parseObject(new String(bytes, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** gzip+Base64 undone; an empty array when the body is neither. */
    private static byte[] gunzip(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(body)))) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IllegalArgumentException | IOException e) {
            return new byte[0];
        }
        return out.toByteArray();
    }
}
