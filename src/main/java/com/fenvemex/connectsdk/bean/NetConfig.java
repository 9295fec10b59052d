package com.fenvemex.connectsdk.bean;

/**
 * The server's configuration (netconfig); every value is a string.
 */
public class NetConfig {
    /** speed-test file URL */
    public String c_speedtest_url;
    /** speed-test duration (s) */
    public String c_speedtest_time;
    /** arrival reminder: stations before the target */
    public String c_statreach_num;
    /** hosts pinged to test the outer net, # separated */
    public String c_pingtest_hostlist;
    /** metro Wi-Fi SSIDs, # separated */
    public String c_wifi_metrolist;
    /** server time (s) */
    public String c_systimestamp;
    /** connection monitoring on (1) / off */
    public String m_c_switch;
    /** packets per ping */
    public String m_c_ping_count;
    /** connection sampling interval (s) */
    public String m_c_sampling_nini_interval;
    /** connection sample box size */
    public String m_c_sampling_max_count;
    /** ping time threshold (ms) */
    public String m_c_ping_time_threshold;
    /** bad sample ratio threshold */
    public String m_c_ping_lost_threshold;
    /** signal monitoring on (1) / off */
    public String m_s_switch;
    /** signal sampling interval (s) */
    public String m_s_sampling_mini_interval;
    /** signal sample box size */
    public String m_s_sampling_max_count;
    /** signal strength threshold (dBm) */
    public String m_s_calc_strenth_threshold_android;
    /** weak signal ratio threshold */
    public String m_s_calc_connect_threshold;

    public String getC_speedtest_url() {
        return c_speedtest_url;
    }

    public String getC_speedtest_time() {
        return c_speedtest_time;
    }

    public String getC_statreach_num() {
        return c_statreach_num;
    }

    public String getC_pingtest_hostlist() {
        return c_pingtest_hostlist;
    }

    public String getC_wifi_metrolist() {
        return c_wifi_metrolist;
    }

    public String getC_systimestamp() {
        return c_systimestamp;
    }

    public String getM_c_switch() {
        return m_c_switch;
    }

    public String getM_c_ping_count() {
        return m_c_ping_count;
    }

    public String getM_c_sampling_nini_interval() {
        return m_c_sampling_nini_interval;
    }

    public String getM_c_sampling_max_count() {
        return m_c_sampling_max_count;
    }

    public String getM_c_ping_time_threshold() {
        return m_c_ping_time_threshold;
    }

    public String getM_c_ping_lost_threshold() {
        return m_c_ping_lost_threshold;
    }

    public String getM_s_switch() {
        return m_s_switch;
    }

    public String getM_s_sampling_mini_interval() {
        return m_s_sampling_mini_interval;
    }

    public String getM_s_sampling_max_count() {
        return m_s_sampling_max_count;
    }

    public String getM_s_calc_strenth_threshold_android() {
        return m_s_calc_strenth_threshold_android;
    }

    public String getM_s_calc_connect_threshold() {
        return m_s_calc_connect_threshold;
    }
}
