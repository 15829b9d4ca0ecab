package ad.common;

/**
 * Interstitial callbacks for show, close, click and error message.
 */
public interface InterstitialAdListener {
    void onAdShow();

    void onAdClose();

    void onAdClick();

    void onError(String msg);
}
