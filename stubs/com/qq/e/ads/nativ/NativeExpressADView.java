package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adstub.StubAds;

/**
 * Stand-in for the GDT ad SDK's express ad view: render() fills it with a plain ad of the asked
 * size that shows the slot id, then answers onRenderSuccess and onADExposure; a tap is a click,
 * its close mark the close.
 */
public class NativeExpressADView extends FrameLayout {
    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize adSize, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
        setLayoutParams(new ViewGroup.LayoutParams(adSize.width, adSize.height));
    }

    /**
     * Here only the slot id shows, unlike the SDK, which renders the loaded ad.
     */
    public void render() {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                StubAds.fill(NativeExpressADView.this, posId, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked(NativeExpressADView.this);
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClosed(NativeExpressADView.this);
                    }
                });
                listener.onRenderSuccess(NativeExpressADView.this);
                listener.onADExposure(NativeExpressADView.this);
            }
        });
    }
}
