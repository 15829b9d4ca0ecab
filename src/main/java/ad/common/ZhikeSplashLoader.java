/*
 * Handles the HTTP reply for a splash ad. It parses the ad fields into a SplashInfo, inflates the
 * splash layout, starts loading the image into it with a SplashImageCallback, and adds the layout
 * to the container. Parse or setup failures reach the AdCallback as a false load result. The image
 * outcome is reported later by SplashImageCallback.
 */
package ad.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.json.JSONObject;

import pro.dxys.fumiad.R;

import ad.dialog.SplashInfo;
import ad.dialog.StatsReporter;

public final class ZhikeSplashLoader implements StatsReporter.HttpCallback {
    public final Activity activity;
    public final AdCallback listener;
    public final ViewGroup container;

    public ZhikeSplashLoader(Activity activity, AdCallback listener, ViewGroup container) {
        this.activity = activity;
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void onSuccess(String result) {
        SplashInfo info = null;
        try {
            JSONObject object = new JSONObject(result);
            // A missing key makes getString throw, which sends the whole reply to onFailure.
            String zhikeId = object.getString("zhikeId");// 智客广告id
            String remark = object.getString("beiZhu");// 备注
            String imageUrl = object.getString("tuPian");// 图片url
            String h5 = object.getString("h5");// h5链接
            info = new SplashInfo(zhikeId, remark, imageUrl, h5);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(AdManager.stackTraceToString(e));
            return;
        }
        try {
            View view = View.inflate(activity, R.layout.fumi_view_splash_zhike, null);// 当前视图
            ImageView iv = view.findViewById(R.id.iv);
            h.a.a.c_2.a(activity)
                    .load(info.imageUrl)
                    .c()
                    .b(new SplashImageCallback(this, info, iv, view))
                    .a(iv);
            // The layout is added right after the image load starts, so it sits in the container
            // before the image is ready; its jump view is started later by SplashImageCallback.
            container.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onLoadResult(false, AdManager.stackTraceToString(e));
        }
    }

    @Override
    public void onFailure(String error) {
        listener.onLoadResult(false, error);
    }
}
