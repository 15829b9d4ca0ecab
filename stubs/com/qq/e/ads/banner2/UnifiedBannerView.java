package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import adstub.StubAds;

/**
 * Stand-in for the GDT ad SDK's banner view: loadAD() fills it with a plain ad that shows the slot
 * id and answers onADExposure (a slot id of digits only) or onNoAD; a tap is a click, its close
 * mark the close.
 */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                if (!StubAds.fills(posId)) {
                    listener.onNoAD(new AdError(StubAds.NO_FILL_CODE, StubAds.noFillMessage(posId)));
                    return;
                }
                StubAds.fill(UnifiedBannerView.this, posId, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClosed();
                    }
                });
                listener.onADExposure();
            }
        });
    }
}
