/*
 * POSTs a JSON string to a URL and delivers the outcome through StatsReporter.HttpCallback, posted
 * on the reporter's handler. The blocking network work therefore belongs on a worker thread, while
 * the callback runs on the handler's thread. A 200 response produces onSuccess with the body; any
 * other status or any exception produces onFailure.
 */
package ad.dialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ad.common.AdManager;

/**
 * POST json，结果经 reporter.handler 回调
 */
public class HttpRequestTask implements Runnable {
    public final StatsReporter reporter;
    public final String url;
    public final String json;
    public final StatsReporter.HttpCallback callback;

    public HttpRequestTask(StatsReporter reporter, String url, String json, StatsReporter.HttpCallback callback) {
        this.reporter = reporter;
        this.url = url;
        this.json = json;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            OutputStream out = connection.getOutputStream();
            // Encoded as UTF-8 to match the declared Content-Type charset.
            out.write(json.getBytes("UTF-8"));
            out.close();
            // Blocks until the server answers. Only 200 counts as success, so other 2xx codes and
            // redirects reach onFailure.
            final int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                final StringBuilder result = new StringBuilder();
                // Lines are joined without separators, so line breaks in the body are lost; the
                // reader decodes with the platform default charset.
                try (BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                    String line;
                    while ((line = br.readLine()) != null) {
                        result.append(line);
                    }
                }
                // result is final so the posted runnable can read it after run returns.
                reporter.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result.toString());
                    }
                });
            } else {
                reporter.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure("网络失败错误码：" + responseCode);
                    }
                });
            }
            connection.disconnect();
        } catch (final Exception e) {
            e.printStackTrace();
            reporter.handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(AdManager.stackTraceToString(e));
                }
            });
        }
    }
}
