/*
 * Handles a tap on a loaded splash image: reports status (1, 3) with the ad's ID and remark, tells
 * the loader's listener of the click, and opens the ad's h5Url in FumiWebActivity.
 */
package ad.common;

import android.view.View;

import pro.dxys.fumiad.web.FumiWebActivity;

import ad.dialog.StatsReporter;

public class SplashClickListener implements View.OnClickListener {
    public final SplashImageCallback callback;

    public SplashClickListener(SplashImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.reportTongji(callback.info.zhikeId, callback.info.remark, 1, 3);
        callback.loader.listener.onAdClick();
        FumiWebActivity.start(callback.loader.activity, callback.info.h5Url);
    }
}
