/*
 * Base for dislike callbacks; the dialog below subclasses it and overrides every method, so these
 * bodies are not reached there.
 */
package ad.dialog;

import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * 广告负反馈（不感兴趣）回调
 */
public  class DislikeCallback  implements TTAdDislike.DislikeInteractionCallback {
    @Override
    public void onSelected(int position, String value) {
        throw null;
    }

    @Override
    public void onCancel() {
        throw null;
    }

    @Override
    public void onRefuse() {
    }
}
