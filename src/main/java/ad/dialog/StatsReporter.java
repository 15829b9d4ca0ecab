/*
 * Sends ad statistics to the server at AdManager.statsUrl, but only while AdManager.adConfig
 * exists and isAutoPlay() is true. reportStatus hands a JSON string and its URL to HttpRequestTask
 * on a new thread. reportTongji builds a query URL and calls fetch, which runs a GET on a new
 * thread and passes the outcome to a callback through the shared handler. Both reporters pass
 * callbacks that ignore the outcome, and they catch exceptions, so a report never fails its
 * caller.
 */
package ad.dialog;

import android.os.Handler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import ad.common.AdManager;

public class StatsReporter {

    /**
     * Created on the first getInstance call and reused afterwards; fetch delivers callbacks
     * through its handler.
     */
    public static StatsReporter instance;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs it, so the first
     * getInstance call must run on a thread that has a looper, such as the main thread, and
     * callbacks run there.
     */
    public Handler handler = new Handler();

    /**
     * 上报状态
     *
     * @param type   广告类型
     * @param status 状态值 1：展示  2：点击  3：无法展示  4：其他
     */
    public static void reportStatus(int type, int status) {
        try {
            if (AdManager.adConfig != null && AdManager.adConfig.isAutoPlay()) {
                String url = AdManager.statsUrl + "/system/data/statistics/add";
                // Example: fumiId abc, type 6, status 1 gives
                // {"fumiId":"abc","type":"6","status":"1"}, with each value sent as a JSON string.
                String json = "{\"fumiId\":\"" + AdManager.fumiId + "\",\"type\":\"" + type + "\",\"status\":\"" + status + "\"}";
                StatsReporter reporter = getInstance();
                HttpCallback callback = new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onFailure(String msg) {


                    }
                };
                try {
                    // The request runs off the calling thread, so reportStatus returns at once and
                    // is usable from UI callbacks.
                    new Thread(new HttpRequestTask(reporter, url, json, callback)).start();
                } catch (Exception e) {
                    e.printStackTrace();
                    AdManager.stackTraceToString(e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static StatsReporter getInstance() {
        if (instance == null) {
            instance = new StatsReporter();
        }
        return instance;
    }

    /**
     * 上传统计信息
     *
     * @param zhikeId   直客id
     * @param beizhu    备注
     * @param adType    广告类型 2 全屏广告
     * @param operation 2 播放事件
     */
    public static void reportTongji(String zhikeId, String beizhu, int adType, int operation) {
        try {
            if (AdManager.adConfig != null && AdManager.adConfig.isAutoPlay()) {
                // String.valueOf turns a null id or note into the text null before the UTF-8
                // encoding; type and state are appended as plain numbers.
                String url = AdManager.statsUrl + "/zhikeTongji?zhikeId=" + URLEncoder.encode(String.valueOf(zhikeId), "UTF-8")
                        + "&beizhu=" + URLEncoder.encode(String.valueOf(beizhu), "UTF-8") + "&type=" + adType + "&state=" + operation;
                getInstance().fetch(url, new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onFailure(String msg) {


                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs a GET on a new thread and reports through handler: onSuccess with the body when the
     * code is 200, and onFailure with the code or the stack trace otherwise.
     */
    public void fetch(final String url, final HttpCallback callback) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        StringBuilder result = new StringBuilder();
                        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                        httpURLConnection.setRequestMethod("GET");
                        httpURLConnection.setDoOutput(false);
                        httpURLConnection.setDoInput(true);
                        httpURLConnection.setUseCaches(false);
                        httpURLConnection.connect();
                        final int responseCode = httpURLConnection.getResponseCode();
                        // Only 200 counts as success; other 2xx codes such as 204 go to onFailure.
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            InputStreamReader isr = new InputStreamReader(httpURLConnection.getInputStream());
                            try (BufferedReader br = new BufferedReader(isr)) {
                                String line;
                                while ((line = br.readLine()) != null) {
                                    // readLine drops the line breaks, so a body of a, newline, b
                                    // arrives as ab.
                                    result.append(line);
                                }
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(result.toString());
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure("网络失败错误码：" + responseCode);
                                }
                            });

                        }
                        httpURLConnection.disconnect();
                    } catch (final Exception e) {
                        e.printStackTrace();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(AdManager.stackTraceToString(e));
                            }
                        });
                    }
                }
            }).start();
        } catch (final Exception e) {
            e.printStackTrace();
            // Covers a failure to create or start the thread, again reporting on the handler's
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(AdManager.stackTraceToString(e));
                }
            });
        }
    }

    public interface HttpCallback {
        void onSuccess(String result);

        void onFailure(String msg);
    }
}
