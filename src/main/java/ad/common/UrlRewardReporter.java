/*
 * Sends one reward report as an HTTP GET to the /reward path of AdManager.serverUrl, with the
 * target URL and the JSON payload as query parameters. It runs as a Runnable. Any failure is
 * printed and dropped, with no result or retry passed to a caller.
 */
package ad.common;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class UrlRewardReporter implements Runnable {
    public final String json;
    public final String url;

    public UrlRewardReporter(String json, String url) {
        this.json = json;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            // Both values are encoded as UTF-8 form data, so {"a":1} becomes %7B%22a%22%3A1%7D and
            // a space becomes +.
            String encodedJson = URLEncoder.encode(json, "utf-8");
            String encodedUrl = URLEncoder.encode(url, "utf-8");
            String path = AdManager.serverUrl + "/reward?url=" + encodedUrl + "&json=" + encodedJson;
            URL httpURL = new URL(path);
            HttpURLConnection urlConnection = (HttpURLConnection) httpURL.openConnection();
            urlConnection.connect();
            // The body is read to its end only on HTTP 200, and try-with-resources closes the
            // reader; disconnect follows whenever no exception was thrown.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = urlConnection.getInputStream();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                    String line;
                    StringBuilder result = new StringBuilder();
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                }
            }
            urlConnection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
