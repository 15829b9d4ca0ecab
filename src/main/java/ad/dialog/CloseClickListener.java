/*
 * Click handler for the close control: it finishes the given full-screen activity, then reports
 * the close through that activity's static adListener.
 */
package ad.dialog;

import android.view.View;

import pro.dxys.fumiad.zhike.FumiZhikeQuanPingActivity;

/**
 * 点击关闭广告
 */
public class CloseClickListener implements View.OnClickListener {
    public final FumiZhikeQuanPingActivity activity;

    public CloseClickListener(FumiZhikeQuanPingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        FumiZhikeQuanPingActivity.adListener.onAdClose();
    }
}
