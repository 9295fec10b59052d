/*
 * Sends user-behavior analytics events to pluggable backend modules on one background thread, and
 * builds the URL-encoded JSON strings passed as extra event parameters. The shared instance from
 * Builder() holds a module list built from class-name tags through StatModuleCreator. Each send
 * overload queues a task that walks that list and forwards the call only to UmengMoudleImpl
 * entries. A static flag set by setVerModels makes every send skip queuing while it is true. The
 * static add* helpers put key/value pairs into a JSONObject and return its text URL-encoded as
 * UTF-8, or an empty string if encoding fails.
 */
package com.fenvemex.hsbb.beijing.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.fenvemex.foundationmobile.utils.TimeUtils;
import com.fenvemex.hsbb.beijing.statistics.module.IStatModule;
import com.fenvemex.hsbb.beijing.statistics.module.StatModuleCreator;
import com.fenvemex.hsbb.beijing.statistics.module.nfyg.NfygStatModuleImpl;
import com.fenvemex.hsbb.beijing.statistics.module.umeng.UmengMoudleImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户行为统计
 */
public class StatisticsManager {

    /**
     * A tag is the module class's fully qualified name, so it matches both
     * StatModuleCreator.create and the value each module returns from getName.
     */
    public static String NFYG = NfygStatModuleImpl.class.getName();//自有统计系统
    public static String UM = UmengMoudleImpl.class.getName();//友盟统计
    private List<IStatModule> modules;
    /**
     * Static, so one setVerModels call affects every instance; while true, each send returns
     * without queuing anything.
     */
    private static boolean models;
    /**
     * A single-thread executor runs queued events one at a time in the order send was called.
     */
    private ExecutorService fixedThreadPool;
    /**
     * Created eagerly at class load through the no-argument constructor, so the shared instance
     * starts with the NFYG module and then the UM module.
     */
    private static StatisticsManager manager = new StatisticsManager();

    /**
     * The flag is read when send is called on the caller's thread, so tasks already queued before
     * setting it to true still run.
     */
    public static void setVerModels(boolean flags) {
        models = flags;
    }

    /**
     * Returns the shared instance; calling a constructor instead gives a separate instance with
     * its own executor and module list, while the models flag stays shared.
     */
    public static StatisticsManager Builder() {
        return manager;
    }

    /**
     * Delegating first means the executor and list exist before UM is added, leaving the list
     * ordered NFYG, UM.
     */
    public StatisticsManager() {
        this(NFYG);
        addModule(UM);
    }


    /**
     * 接口回调
     */
    public interface OnLocationListener {
        void onLocation(String location);
    }

    /**
     * The executor and list must be created before addModule runs, because addModule iterates the
     * list.
     */
    public StatisticsManager(String module) {
        fixedThreadPool = Executors.newSingleThreadExecutor();
        modules = new ArrayList<>();
        addModule(module);
    }

    /**
     * Adding a tag that is already present is a no-op, for example calling addModule(UM) on the
     * shared instance leaves two modules. Returns this so calls can be chained.
     */
    public StatisticsManager addModule(String statModule) {
        for (IStatModule iStatModule : modules) {
            if (iStatModule.getName().equals(statModule)) {
                return this;
            }
        }
        // create returns a new instance for the NFYG or UM tag and null for any other tag.
        IStatModule module = StatModuleCreator.create(statModule);
        modules.add(module);
        return this;
    }

    /**
     * The map reference is captured as is, so the worker sees the caller's map as it is when the
     * task runs. Any exception inside the task is caught on the worker thread, which ends the loop
     * for that event but never reaches the caller.
     */
    public void send(final Context context, final String eventId, final String label, final Map<String, String> m) {
        if (!models) {
            fixedThreadPool.execute(new Runnable() {
                public void run() {
                    try {
                        for (IStatModule module : modules) {
                            //这里特意屏蔽掉了自有统计 只用友盟统计
                            if (module instanceof UmengMoudleImpl){
                                module.send(context, eventId, label, m);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Same queuing and filtering as above, forwarding only the event id.
     */
    public void send(final Context context, final String eventId) {
        if (!models) {
            fixedThreadPool.execute(new Runnable() {
                public void run() {
                    try {
                        for (IStatModule module : modules) {
                            //这里特意屏蔽掉了自有统计 只用友盟统计
                            if (module instanceof UmengMoudleImpl){
                                module.send(context, eventId);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Same queuing and filtering, forwarding the event id with its label.
     */
    public void send(final Context context, final String eventId, final String label) {
        if (!models) {
            fixedThreadPool.execute(new Runnable() {
                public void run() {
                    try {
                        for (IStatModule module : modules) {
                            //这里特意屏蔽掉了自有统计 只用友盟统计
                            if (module instanceof UmengMoudleImpl){
                                module.send(context, eventId, label);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Same queuing and filtering, forwarding a label and an extParam such as one built by the add*
     * helpers below.
     */
    public void send(final Context context, final String eventId, final String label, final String extParam) {
        if (!models) {
            fixedThreadPool.execute(new Runnable() {
                public void run() {
                    try {
                        for (IStatModule module : modules) {
                            //这里特意屏蔽掉了自有统计 只用友盟统计
                            if (module instanceof UmengMoudleImpl){
                                module.send(context, eventId, label, extParam);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * The int becomes a string through concatenation, so the JSON value is quoted: 404 gives
     * {"errCode":"404"}, returned as %7B%22errCode%22%3A%22404%22%7D.
     */
    public static String addErrorCode(int errCode) {
        return addErrorCode(errCode + "");
    }

    public static String addErrorCode(String errCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("errCode", errCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stays empty if UTF-8 encoding throws, so callers get an empty string rather than an
        // exception.
        String extParam = "";
        try {
            extParam = URLEncoder.encode(json.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return extParam;
    }


    /**
     * Single-pair version; the value is stored as a JSON string.
     */
    public static String addExtParameter(String key, String value) {
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String extParam = "";
        try {
            extParam = URLEncoder.encode(json.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return extParam;
    }


    /**
     * Unlike the three- and four-pair versions, null values are passed straight to put here
     * instead of being replaced with empty strings.
     */
    public static String addExtParameter(String key, Object value, String key2, Object value2) {
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
            json.put(key2, value2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String extServiceId = "";
        try {
            extServiceId = URLEncoder.encode(json.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return extServiceId;
    }


    /**
     * Each null value is written as an empty string, so all three keys always appear in the
     * output.
     */
    public static String addExtParameter(String key, Object value, String key2, Object value2, String key3, Object value3) {
        JSONObject json = new JSONObject();
        try {
            if (value != null) {
                json.put(key, value);
            } else {
                json.put(key, "");
            }
            if (value2 != null) {
                json.put(key2, value2);
            } else {
                json.put(key2, "");
            }
            if (value3 != null) {
                json.put(key3, value3);
            } else {
                json.put(key3, "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String extServiceId = "";
        try {
            extServiceId = URLEncoder.encode(json.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return extServiceId;
    }

    /**
     * Same as the three-pair version with a fourth key; null values become empty strings.
     */
    public static String addExtParameter(String key, Object value, String key2, Object value2, String key3, Object value3, String key4, Object value4) {
        JSONObject json = new JSONObject();
        try {
            if (value != null) {
                json.put(key, value);
            } else {
                json.put(key, "");
            }
            if (value2 != null) {
                json.put(key2, value2);
            } else {
                json.put(key2, "");
            }
            if (value3 != null) {
                json.put(key3, value3);
            } else {
                json.put(key3, "");
            }
            if (value4 != null) {
                json.put(key4, value4);
            } else {
                json.put(key4, "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String extServiceId = "";
        try {
            extServiceId = URLEncoder.encode(json.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return extServiceId;
    }

    //17号 扩展参数
    public static String addInfo17(String channelKey, String articleCode, String articleIndex, String informationTitle, String srcType,
                                   String type, int isChildChannel, String readTime) {
        // Delegates with isFromWifi set to 0.
        return addInfo17(channelKey, articleCode, articleIndex, informationTitle, srcType,
                type, isChildChannel, readTime, 0);
    }

    public static String addInfo17(String channelKey, String articleCode, String articleIndex, String informationTitle, String srcType,
                                   String type, int isChildChannel, String readTime, int isFromWifi) {
        // Builds one JSON object with the channel, article, title, source, type, child-channel
        // flag, optional reading time and wifi flag, then URL-encodes it as UTF-8.
        JSONObject json = new JSONObject();
        try {
            json.put("channelKey", channelKey);
            json.put("articleCode", articleCode);
            json.put("articleIndex", articleIndex);
            json.put("informationTitle", informationTitle);//正文标题
            json.put("srcType", srcType);//信息来源
            json.put("type", type);
            // The int flags are stored as JSON numbers, not strings.
            json.put("isChildChannel", isChildChannel);
            // time is added only when readTime is non-empty and not "0". A non-numeric readTime
            // makes Long.valueOf throw NumberFormatException, which the JSONException catch does
            // not handle, so it reaches the caller.
            if (!TextUtils.isEmpty(readTime) && !"0".equals(readTime)) {
                json.put("time", TimeUtils.getRecordDay(Long.valueOf(readTime)));//阅读时长
            }
            json.put("isFromWifi", isFromWifi);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String extServiceId = "";
        try {
            extServiceId = URLEncoder.encode(json.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return extServiceId;
    }
}
