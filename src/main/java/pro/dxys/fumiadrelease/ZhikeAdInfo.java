/*
 * Serializable value holding four strings that the constructor sets once: zhikeId, beizhu, a video
 * URL and an H5 page URL. Every field is public and final.
 */
package pro.dxys.fumiadrelease;

import java.io.Serializable;

/**
 * 直客全屏视频广告信息
 */
public class ZhikeAdInfo implements Serializable {
    public final String zhikeId;
    public final String beizhu;
    public final String videoUrl;
    public final String h5Url;

    public ZhikeAdInfo(String zhikeId, String beizhu, String videoUrl, String h5Url) {
        this.zhikeId = zhikeId;
        this.beizhu = beizhu;
        this.videoUrl = videoUrl;
        this.h5Url = h5Url;
    }
}
