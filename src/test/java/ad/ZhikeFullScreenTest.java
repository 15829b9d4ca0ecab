/*
 * Robolectric tests of the full-screen zhike video ad, run against TestBackend and checked through
 * the Events callbacks, the zhikeTongji.log lines and the player's views. showVideo is the setup
 * the first two tests share. It starts the backend, gives ShadowMediaPlayer a length for the
 * backend's video URL, asks AdManager for the ad, waits for the activity that call starts and
 * builds it, then fires the surface callbacks by hand. The fields hold the current events, host
 * activity and player, so tearDown can stop the backend and cancel a running countdown.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import ad.common.AdManager;
import pro.dxys.fumiad.R;
import pro.dxys.fumiad.web.FumiWebActivity;
import pro.dxys.fumiad.zhike.FumiZhikeQuanPingActivity;

@RunWith(RobolectricTestRunner.class)
public class ZhikeFullScreenTest {
    private Events events;
    private Activity activity;
    /**
     * Stays null in a test that never opens the player, so tearDown checks it before touching the
     * timer.
     */
    private FumiZhikeQuanPingActivity player;

    @After
    public void tearDown() {
        TestBackend.stop();
        if (player != null && player.timer != null) {
            player.timer.cancel(); // a skipped video's countdown runs on to 0 otherwise
        }
    }

    /** Shows the full-screen ad of a video that lasts the given seconds; answers the opened player activity. */
    private FumiZhikeQuanPingActivity showVideo(int seconds) throws Exception {
        TestBackend.startAndInit();
        // MediaInfo takes milliseconds and a preparation delay, so showVideo(2) registers 2000 ms,
        // ready at once; the third test registers nothing for this URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestBackend.url + "/files/video.mp4"),
                new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        events = new Events();
        activity = (Activity) TestBackend.container().getContext();
        AdManager.showZhikeFullScreen(activity, events);
        // The start arrives asynchronously, so poll with peek, which leaves the intent in place
        // for getNextStartedActivity to take.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        player = Robolectric.buildActivity(FumiZhikeQuanPingActivity.class, intent).setup().get();
        createSurface();
        return player;
    }

    /**
     * Robolectric's SurfaceView never creates a surface itself, so each callback the player
     * registered on the fake holder gets surfaceCreated by hand.
     */
    private void createSurface() {
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(player.findViewById(R.id.surfaceView))).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    @Test
    public void theVideoPlaysToItsEndAndShowsTheLandingPage() throws Exception {
        showVideo(2);
        assertTrue(events.has("onAdShow"));
        assertTrue(FumiZhikeQuanPingActivity.mediaPlayer.isPlaying());
        // The show is logged with zhikeId, beizhu, type=2 and state=2; the click below is expected
        // to log state=3.
        TestBackend.await(() -> TestBackend.log("zhikeTongji.log").contains("zhikeId=z2&beizhu=sample-video&type=2&state=2"));
        TestBackend.await(() -> player.countdownText.getText().toString().equals("2"));

        // A tap on the video opens FumiWebActivity, with the landing page in its url extra.
        player.findViewById(R.id.surfaceView).performClick();
        Intent web = shadowOf(player).getNextStartedActivity();
        assertEquals(FumiWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(TestBackend.url + "/files/landing.html", web.getStringExtra("url"));
        TestBackend.await(() -> TestBackend.log("zhikeTongji.log").contains("type=2&state=3"));
        createSurface(); // back from the landing page

        TestBackend.await(() -> events.has("onVideoComplete"));
        assertEquals("[onAdShow, onSkippedVideo, onVideoComplete, onRewardVerify]", events.list.toString());
        assertEquals("z2", events.rewardInfo.zhikeAd.zhikeId);
        // At the end the countdown reads 0, the player's WebView holds the landing page and the
        // end layout is shown.
        assertEquals("0", player.countdownText.getText().toString());
        assertEquals(TestBackend.url + "/files/landing.html", shadowOf(player.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, player.endLayout.getVisibility());

        player.findViewById(R.id.closeView).performClick();
        assertTrue(player.isFinishing());
        assertTrue(events.has("onAdClose"));
    }

    @Test
    public void skipShowsTheEndCardAndReleasesThePlayer() throws Exception {
        showVideo(30);
        // Skipping swaps the video layout for the end layout and clears the static mediaPlayer;
        // only two callbacks are recorded.
        player.endVideoView.performClick();
        assertEquals(View.VISIBLE, player.endLayout.getVisibility());
        assertEquals(View.GONE, player.videoLayout.getVisibility());
        assertNull(FumiZhikeQuanPingActivity.mediaPlayer);
        assertEquals("[onAdShow, onSkippedVideo]", events.list.toString());
    }

    /**
     * With no media info registered for the video URL, the ad reports onRewardFailed, still
     * carrying that URL, and starts no activity.
     */
    @Test
    public void aVideoThatCannotBePreparedOrAFailedFetchFails() throws Exception {
        TestBackend.startAndInit();
        events = new Events();
        activity = (Activity) TestBackend.container().getContext();
        AdManager.showZhikeFullScreen(activity, events);
        TestBackend.await(() -> events.has("onRewardFailed"));
        assertEquals(TestBackend.url + "/files/video.mp4", events.rewardInfo.zhikeAd.videoUrl);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Without zhike/2.json the backend answers 404 to the ad fetch, and that status shows up
        // in the onError message.
        java.nio.file.Files.delete(TestBackend.data.resolve("zhike/2.json"));
        Events failed = new Events();
        AdManager.showZhikeFullScreen(activity, failed);
        TestBackend.await(() -> failed.has("onError 网络失败错误码：404"));
    }
}
