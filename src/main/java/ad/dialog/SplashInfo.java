/*
 * Immutable holder for one direct splash ad: its ID, a remark, the image to display and the H5
 * page to open.
 */
package ad.dialog;

/**
 * 直客开屏广告信息
 */
public class SplashInfo {
    public final String zhikeId;
    public final String remark;
    public final String imageUrl;
    public final String h5Url;

    public SplashInfo(String zhikeId, String remark, String imageUrl, String h5Url) {
        this.zhikeId = zhikeId;
        this.remark = remark;
        this.imageUrl = imageUrl;
        this.h5Url = h5Url;
    }
}
