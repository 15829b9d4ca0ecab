package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import adstub.StubAds;

/**
 * Stand-in for the GDT ad SDK's interstitial: loadAD() answers onADReceive (a slot id of digits
 * only) or onNoAD; show() opens a plain dialog that shows the slot id and answers onADExposure; a
 * tap is a click, its close mark closes it with onADClosed.
 */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                if (StubAds.fills(posId)) {
                    listener.onADReceive();
                } else {
                    listener.onNoAD(new AdError(StubAds.NO_FILL_CODE, StubAds.noFillMessage(posId)));
                }
            }
        });
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        FrameLayout view = new FrameLayout(activity);
        StubAds.fill(view, posId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onADClosed();
            }
        });
        dialog.show();
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onADExposure();
            }
        });
    }
}
