/*
 * Fetches the ad config for a user name over HTTP and caches the raw JSON in the "fumi"
 * preferences. If the Csj SDK is not set up yet, it parses the config and posts ConfigApplyTask to
 * the main handler. A non-200 reply, a missing config, a non-zero "code" or an exception marks
 * init as failed. Afterwards, a pending splash with allowFallback set is either shown with the new
 * config or told that init failed.
 */
package ad.common;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public final class FetchConfigTask implements Runnable
{
    public final String userName;
    public final AdLoadListener listener;
    public final Application application;

    public FetchConfigTask(String userName, AdLoadListener listener, Application application)
    {
        this.userName = userName;
        this.listener = listener;
        this.application = application;
    }

    @Override
    public void run()
    {
        try
        {
            // The user name is URL-encoded so characters such as spaces or & cannot break the
            // query string.
            String userNameEncode = URLEncoder.encode(userName, "UTF-8");
            URL url = new URL(AdManager.serverUrl + "/getConfig?userName=" + userNameEncode);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.connect();

            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
            {
                InputStream inputStream = connection.getInputStream();
                StringBuilder builder = new StringBuilder();
                String line;

                // readLine drops line breaks, so the body is joined into one line; for JSON this
                // does no harm.
                try (BufferedReader br = new BufferedReader(new InputStreamReader(inputStream)))
                {
                    while ((line = br.readLine()) != null)
                    {
                        builder.append(line);
                    }
                }

                String json = builder.toString();

                //缓存json
                AdManager.appContext.getSharedPreferences("fumi", Context.MODE_PRIVATE)
                        .edit()
                        .putString("KEY_JSON", json)
                        .apply();

                //广告SDK尚未初始化时解析配置并初始化
                if (AdManager.csjAdManager == null)
                {
                    AdManager.parseConfig(json);
                    // ConfigApplyTask runs the SDK init on the main handler's thread and calls
                    // onSuccess there; with no config, nothing is posted.
                    if (AdManager.adConfig != null)
                        AdManager.mainHandler.post(new ConfigApplyTask(this));
                }

                // This check sits outside the parse block, so a failed parse and a config still
                // null after an earlier setup both report an error to the listener.
                if (AdManager.adConfig == null)
                {
                    AdManager.setInitFailed(true);
                    listener.onError("初始化失败" + json);
                }

                // An unparseable body throws here, and the catch block then reports the error to
                // the listener and marks init as failed.
                JSONObject jsonObject = new JSONObject(json);
                int code = jsonObject.optInt("code");

                if (code != 0)
                {
                    AdManager.setInitFailed(true);
                }
            }
            else
            {
                AdManager.setInitFailed(true);
            }
            connection.disconnect();

            //初始化后恢复等待中的开屏广告
            if (AdManager.pendingSplash != null && AdManager.pendingSplash.allowFallback)
            {
                if (AdManager.adConfig != null)
                {
                    AdManager.showSplash(AdManager.pendingSplash.activity, AdManager.pendingSplash.container, AdManager.pendingSplash.callback);
                }
                else
                {
                    AdManager.notifySplashResult(AdManager.pendingSplash.callback, false, "初始化失败");
                }
            }
        }
        catch (Exception e)
        {
            listener.onError("初始化请求错误" + AdManager.stackTraceToString(e));
            Log.e("fumiad", "初始化请求错误");
            e.printStackTrace();
            AdManager.setInitFailed(true);

            if (AdManager.pendingSplash != null && AdManager.pendingSplash.allowFallback)
            {
                AdManager.notifySplashResult(AdManager.pendingSplash.callback, false, "初始化请求错误" + AdManager.stackTraceToString(e));
            }
        }
    }
}
