/*
 * When the user picks a dislike reason on a CSJ native ad, empties the task's container and
 * reports the close to its listener; cancelling the choice changes nothing.
 */
package ad.common;

import ad.dialog.DislikeCallback;

/**
 * 穿山甲native不喜欢
 */
public class NativeDislikeCallback extends DislikeCallback {
    public final NativeAdLoadListener loadListener;

    public NativeDislikeCallback(NativeAdLoadListener loadListener) {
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
