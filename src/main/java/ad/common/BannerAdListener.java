package ad.common;

/**
 * Banner callbacks for show, close, click and error message.
 */
public interface BannerAdListener {
    void onAdShow();

    void onAdClose();

    void onAdClick();

    void onError(String msg);
}
