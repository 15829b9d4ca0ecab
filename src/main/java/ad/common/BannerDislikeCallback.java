/*
 * When the user picks a dislike reason on a CSJ banner, clears the task's container and tells its
 * listener the ad closed; cancelling the dislike choice changes nothing.
 */
package ad.common;

import ad.dialog.DislikeCallback;

/**
 * 穿山甲banner不喜欢
 */
public class BannerDislikeCallback extends DislikeCallback {
    public final BannerAdLoadListener loadListener;

    public BannerDislikeCallback(BannerAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onSelected(int position, String value) {
        loadListener.task.container.removeAllViews();
        loadListener.task.listener.onAdClose();
    }

    @Override
    public void onCancel() {

    }
}
