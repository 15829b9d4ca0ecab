package ad.common;

/**
 * Feed ad callbacks for show, click, close and error message.
 */
public interface FeedAdListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onError(String msg);
}
