package ad.common;

/**
 * Callbacks AdDialog drives for its show, click, close and errors.
 */
public interface SplashAdListener {
    void onAdClose();

    void onError(String msg);

    void onAdShow();

    void onAdClick();

}
