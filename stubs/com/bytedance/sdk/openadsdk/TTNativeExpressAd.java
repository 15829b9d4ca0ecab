package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adstub.StubAds;

/**
 * Stand-in for the CSJ ad SDK's express ad: render() makes a plain view of the asked size that
 * shows the slot id; a tap on it is a click, its close mark is the dislike (or, shown as an
 * interstitial, closes the dialog).
 */
public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot adSlot;
    private final FrameLayout view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private Dialog dialog;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
        this.view = new FrameLayout(context);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored and no dislike dialog appears, unlike the CSJ SDK, which shows its
     * own dislike dialog when the close is tapped.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void render() {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                float density = context.getResources().getDisplayMetrics().density;
                view.setLayoutParams(new ViewGroup.LayoutParams((int) (adSlot.expressWidthDp * density), (int) (adSlot.expressHeightDp * density)));
                StubAds.fill(view, adSlot.codeId, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked(view, 0);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        } else if (dislikeCallback != null) {
                            dislikeCallback.onSelected(0, "不感兴趣");
                        }
                    }
                });
                // This stub never calls onAdShow or onRenderFail, while the CSJ SDK reports
                // onAdShow once the view is exposed.
                listener.onRenderSuccess(view, adSlot.expressWidthDp, adSlot.expressHeightDp);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            }
        });
        dialog.show();
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
