/*
 * Click handler for the landing page: it records a statistic with ad type 2 and operation 3 for
 * the activity's direct-ad info, then opens the activity's landingUrl in FumiWebActivity.
 */
package ad.dialog;

import android.view.View;

import pro.dxys.fumiad.web.FumiWebActivity;
import pro.dxys.fumiad.zhike.FumiZhikeQuanPingActivity;

/**
 * 打开落地页
 */
public class WebClickListener implements View.OnClickListener {
    public final FumiZhikeQuanPingActivity activity;

    public WebClickListener(FumiZhikeQuanPingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.reportTongji(activity.zhikeInfo.zhikeId, activity.zhikeInfo.beizhu, 2, 3);
        FumiWebActivity.start(activity, activity.landingUrl);
    }
}
