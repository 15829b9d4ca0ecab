package ad.common;

/**
 * Full screen ad callbacks: show, close, click and error message.
 */
public interface FullScreenAdListener {
    void onAdShow();
    void onAdClose();
    void onAdClick();
    void onError(String msg);
}
