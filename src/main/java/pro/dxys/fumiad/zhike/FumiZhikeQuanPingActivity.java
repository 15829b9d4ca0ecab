/*
 * Full-screen direct video ad in two steps. The static prepare loads the video into a shared
 * MediaPlayer and reports readiness or failure through ZhikeCallback. start then stores the
 * listener and launches this activity with the ad info. State passed from caller to activity lives
 * in static fields, so only one such ad can be in progress at a time. onCreate binds the layout's
 * views and passes this activity to the surface, click and close listener classes.
 */
package pro.dxys.fumiad.zhike;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.io.IOException;
import java.util.Timer;

import ad.common.VideoAdListener;
import ad.dialog.CloseClickListener;
import ad.dialog.SkipClickListener;
import ad.dialog.VideoSurfaceCallback;
import ad.dialog.WebClickListener;
import admodel.RewardInfo;
import pro.dxys.fumiad.R;
import pro.dxys.fumiadrelease.ZhikeAdInfo;

/**
 * 直客全屏视频广告
 */
public class FumiZhikeQuanPingActivity extends Activity {
    public static MediaPlayer mediaPlayer;
    public static VideoAdListener adListener;
    /** 看完视频时随 onRewardVerify 交给 adListener */
    public static RewardInfo rewardInfo;
    /** 视频剩余秒数 */
    public static int remainingSeconds;

    public ZhikeAdInfo zhikeInfo;
    public String landingUrl;
    public View videoLayout;
    public View skipView;
    public View endVideoView;
    public View endLayout;
    public TextView countdownText;
    public WebView webView;
    public Timer timer;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean firstPlay = true;
    public int tickCount;

    public static void setFirstPlay(FumiZhikeQuanPingActivity activity, boolean firstPlay) {
        activity.firstPlay = firstPlay;
    }

    /**
     * 准备视频：就绪回调 onPrepare，失败回调 onClose
     */
    public static void prepare(ZhikeAdInfo info, final ZhikeCallback callback) {
        String videoUrl = info.videoUrl;
        // Replaces the shared static player on every call.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Duration is in milliseconds and integer division truncates: a 15,900 ms video
                // gives 15 seconds.
                remainingSeconds = mp.getDuration() / 1000;
                callback.onPrepare();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                callback.onClose();
                // Returning true marks the error handled, so MediaPlayer does not also call an
                // OnCompletionListener.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(videoUrl);
            // Returns at once; readiness or failure arrives later through the listeners set above.
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            callback.onClose();
        }
    }

    public static void start(Activity activity, ZhikeAdInfo info, VideoAdListener listener) {
        // Stored statically because only the ad info travels in the intent.
        adListener = listener;
        activity.startActivity(new Intent(activity, FumiZhikeQuanPingActivity.class).putExtra("info", info));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fumi_activity_zhike_quanping);
        // The intent must carry the info, or reading h5Url below throws.
        zhikeInfo = (ZhikeAdInfo) getIntent().getSerializableExtra("info");
        landingUrl = zhikeInfo.h5Url;
        videoLayout = findViewById(R.id.videoLayout);
        skipView = findViewById(R.id.skipView);
        endVideoView = findViewById(R.id.endVideoView);
        endLayout = findViewById(R.id.endLayout);
        countdownText = findViewById(R.id.countdownText);
        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        SurfaceView surfaceView = findViewById(R.id.surfaceView);
        surfaceView.getHolder().addCallback(new VideoSurfaceCallback(this));
        // Tapping the video and tapping the end view go to different listener classes, each given
        // this activity.
        surfaceView.setOnClickListener(new WebClickListener(this));
        endVideoView.setOnClickListener(new SkipClickListener(this));
        findViewById(R.id.closeView).setOnClickListener(new CloseClickListener(this));
    }

    public interface ZhikeCallback {
        void onPrepare();

        void onClose();
    }
}
