/*
 * Runs one ping by starting the system ping command with a count of 1 and a wait in whole seconds.
 * It reads all of the command's output, takes the exit status as reachability and takes the
 * "min/avg/max[/mdev]" figures from the summary line. If the command cannot be started, it falls
 * back to InetAddress.isReachable and builds a result in the same slash format from the elapsed
 * time. Instances come from onAddress and are configured by chained setters before doPing.
 */
package com.fenvemex.connectsdk.utils.ping;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ICMP ping through the system's ping command; where there is none, Java's reachability test.
 */
public class Ping {
    /**
     * Matches a summary such as "= 0.045/0.045/0.045/0.000 ms"; group 1 holds the numbers, and the
     * fourth value is optional, so a three-value summary also matches.
     */
    private static final Pattern RTT = Pattern.compile("= *([\\d.]+/[\\d.]+/[\\d.]+(/[\\d.]+)?) *ms");
    private final String address;
    private int timeOutMillis = 1000;

    private Ping(String address) {
        this.address = address;
    }

    public static Ping onAddress(String address) {
        return new Ping(address);
    }

    public Ping setTimeOutMillis(int timeOutMillis) {
        this.timeOutMillis = timeOutMillis;
        return this;
    }

    /**
     * Sends one echo request and waits at most the timeout (whole seconds, at least one).
     */
    public PingResult doPing() throws IOException, InterruptedException {
        PingResult pingResult = new PingResult(address);
        // Integer division: 1500 ms gives 1 second, and 999 gives 0, which is raised to 1, so the
        // -W wait is never zero.
        int seconds = Math.max(1, timeOutMillis / 1000);
        Process process;
        try {
            process = new ProcessBuilder("ping", "-c", "1", "-W", String.valueOf(seconds), address)
                    .redirectErrorStream(true).start();
        } catch (IOException e) {
            long start = System.nanoTime();
            pingResult.isReachable = InetAddress.getByName(address).isReachable(timeOutMillis);
            // Elapsed nanoseconds divided by 1e6 give ms; Locale.US keeps the decimal point a dot,
            // so the text matches the command's format.
            String ms = String.format(Locale.US, "%.3f", (System.nanoTime() - start) / 1e6);
            // The same time fills min, avg and max, with mdev 0.000; an unreachable host leaves
            // result "".
            pingResult.result = pingResult.isReachable ? ms + "/" + ms + "/" + ms + "/0.000" : "";
            pingResult.fullString = address + (pingResult.isReachable ? " reachable in " + ms + " ms" : " unreachable");
            return pingResult;
        }
        // All output is read before waitFor, so the process cannot block on a full pipe; stderr is
        // merged into it.
        pingResult.fullString = read(process.getInputStream());
        // Only exit status 0 counts as reachable, whatever the output says.
        pingResult.isReachable = process.waitFor() == 0;
        Matcher matcher = RTT.matcher(pingResult.fullString);
        // Parsing only on success means a failed ping keeps result "" even if its output holds
        // numbers.
        if (pingResult.isReachable && matcher.find()) {
            pingResult.result = matcher.group(1);
        }
        return pingResult;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
        in.close();
        // The bytes are decoded as UTF-8 only after the whole stream is read, so a multi-byte
        // character split across buffers is not corrupted.
        return out.toString("UTF-8");
    }
}
