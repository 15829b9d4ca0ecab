/*
 * Robolectric tests of the zhike splash ad against TestBackend, checked through the Events
 * callbacks and zhikeTongji.log. The first test follows a filled splash from its image and
 * three-second skip label to the click that opens the landing page. The second test removes the
 * image and then the ad file from the data folder, and expects each failure to be reported.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;

import ad.common.AdManager;
import pro.dxys.fumiad.R;
import pro.dxys.fumiad.web.FumiWebActivity;

@RunWith(RobolectricTestRunner.class)
public class ZhikeSplashTest {
    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /**
     * Uses the container's context as the activity and returns the Events that record this
     * splash's callbacks.
     */
    private static Events showZhikeSplash(FrameLayout container) {
        Events events = new Events();
        AdManager.showZhikeSplash((Activity) container.getContext(), container, events);
        return events;
    }

    @Test
    public void theDirectSplashShowsTheServersImageAndOpensItsLandingPage() throws Exception {
        TestBackend.startAndInit();
        FrameLayout container = TestBackend.container();
        Events events = showZhikeSplash(container);
        TestBackend.await(() -> events.has("onAdShow"));
        ImageView image = container.findViewById(R.id.iv);
        assertNotNull(image.getDrawable());
        TestBackend.await(() -> TestBackend.log("zhikeTongji.log").contains("zhikeId=z1&beizhu=sample-splash&type=1&state=2"));

        TextView jump = container.findViewById(R.id.fumiJumpView);
        // The label starts at three seconds; once TestBackend.seconds(3) has run, the success
        // result must have been reported exactly once.
        assertEquals("跳过 3", jump.getText().toString());
        TestBackend.seconds(3);
        assertEquals(1, events.count("onLoadResult true 成功"));

        // A tap reports a click, logs state=3 and starts FumiWebActivity. The WebView there, the
        // first child of the content frame, loads the landing page.
        image.performClick();
        assertTrue(events.has("onAdClick"));
        TestBackend.await(() -> TestBackend.log("zhikeTongji.log").contains("type=1&state=3"));
        Intent web = shadowOf((Activity) container.getContext()).getNextStartedActivity();
        assertEquals(FumiWebActivity.class.getName(), web.getComponent().getClassName());
        FumiWebActivity page = Robolectric.buildActivity(FumiWebActivity.class, web).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(TestBackend.url + "/files/landing.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aMissingImageOrAFailedFetchFailsTheSplash() throws Exception {
        TestBackend.startAndInit();
        // Without splash.png the backend answers 404 for the image, so the splash fails with an
        // image-load message and logs state=4.
        Files.delete(TestBackend.data.resolve("files/splash.png"));
        Events noImage = showZhikeSplash(TestBackend.container());
        TestBackend.await(() -> noImage.has("onLoadResult false 图片加载失败"));
        TestBackend.await(() -> TestBackend.log("zhikeTongji.log").contains("type=1&state=4"));

        // Without zhike/1.json the ad fetch itself answers 404.
        Files.delete(TestBackend.data.resolve("zhike/1.json"));
        Events noAd = showZhikeSplash(TestBackend.container());
        TestBackend.await(() -> noAd.has("onLoadResult false 网络失败错误码：404"));
    }
}
