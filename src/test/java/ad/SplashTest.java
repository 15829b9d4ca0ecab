/*
 * Robolectric tests of AdManager.showSplash, which adds a RelativeLayout holding the ad and a
 * FumiJumpView skip control to the given container. The first test checks the ad's vertical scale
 * against the container's size, the skip view's margins, and its 跳过 countdown. It also checks that
 * onLoadResult true 成功 is sent once, when the skip view is tapped. The second test covers the
 * hand-over between networks on failure and the failure result that follows. The third shows that
 * a splash requested before init waits for the config: it fails when init fails and is shown when
 * init succeeds.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import ad.common.AdManager;
import ad.dialog.DisplayUtils;
import pro.dxys.fumiad.R;
import pro.dxys.fumiad.view.FumiJumpView;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private static Events showSplash(FrameLayout container) {
        Events events = new Events();
        AdManager.showSplash((Activity) container.getContext(), container, events);
        return events;
    }

    @Test
    public void showSplashShowsTheAdWithACountdownThatEndsIt() throws Exception {
        TestBackend.startAndInit();
        FrameLayout container = TestBackend.container();
        Events events = showSplash(container);
        TestBackend.await(() -> events.has("onAdShow"));
        TestBackend.awaitStatus(1, 1);

        RelativeLayout splash = (RelativeLayout) container.getChildAt(0);
        // The scale depends on real container dimensions, which container() supplies by laying out
        // an activity.
        assertTrue(container.getHeight() > 0);
        View ad = ((ViewGroup) splash.findViewById(R.id.adContainer)).getChildAt(0);
        // The expected scale is height / (width × 1.778). For example, a 480 by 800 container
        // gives 800 / 853.44 ≈ 0.937.
        assertEquals(container.getHeight() / (container.getWidth() * 1.778), ad.getScaleY(), 0.001);
        FumiJumpView jump = splash.findViewById(R.id.fumiJumpView);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) jump.getLayoutParams();
        assertEquals(DisplayUtils.dpToPx(container.getContext(), 10), params.leftMargin);
        assertEquals(DisplayUtils.dpToPx(container.getContext(), 20), params.topMargin);
        // The countdown starts at 3 and drops by one per elapsed second, and no onLoadResult is
        // sent while it runs.
        assertEquals("跳过 3", jump.getText().toString());
        TestBackend.seconds(1);
        assertEquals("跳过 2", jump.getText().toString());
        assertEquals(0, events.count("onLoadResult"));
        TestBackend.seconds(2);
        assertEquals("跳过 0", jump.getText().toString());
        jump.performClick();
        // Tapping the skip view sends exactly one success result.
        assertEquals(1, events.count("onLoadResult true 成功"));

        // GDT first: shown on exposure, and a tap on the jump view ends it at once
        AdManager.adConfig.volume = 1;
        FrameLayout gdtContainer = TestBackend.container();
        Events gdt = showSplash(gdtContainer);
        TestBackend.await(() -> gdt.has("onAdShow"));
        gdtContainer.findViewById(R.id.fumiJumpView).performClick();
        assertEquals(1, gdt.count("onLoadResult true 成功"));
    }

    @Test
    public void aFailingNetworkHandsOverOnceThenTheSplashFails() throws Exception {
        TestBackend.startAndInit();
        // Only the csj slot is broken, so showing must still succeed after handing over to gdt.
        AdManager.adConfig.csjNativeId = "not-a-slot";
        Events handedOver = showSplash(TestBackend.container());
        TestBackend.await(() -> handedOver.has("onAdShow"));

        AdManager.adConfig.gdtNativeId = "not-a-slot";
        Events failed = showSplash(TestBackend.container());
        // With both slots broken, the failure result names gdtNativeSplashAd, the last network
        // tried.
        TestBackend.await(() -> failed.has("onLoadResult false gdtNativeSplashAd"));
        TestBackend.awaitStatus(1, 3);
        // Five more seconds must bring nothing after the single failure result.
        TestBackend.seconds(5);
        assertEquals(1, failed.list.size());
    }

    @Test
    public void aSplashBeforeInitIsHeldUntilTheConfigArrives() throws Exception {
        TestBackend.start();
        // The splash is requested before any init; the failing init for nobody then answers it
        // with 初始化失败.
        Events failed = showSplash(TestBackend.container());
        AdManager.init(RuntimeEnvironment.getApplication(), "nobody", new Events());
        TestBackend.await(() -> failed.has("onLoadResult false 初始化失败"));
        // Once init has failed, a new splash gets the failure immediately, with no await needed.
        Events afterFailure = showSplash(TestBackend.container());
        assertTrue(afterFailure.has("onLoadResult false 初始化失败"));

        // After the reset, a splash requested before a successful init is shown once the config
        // arrives.
        TestBackend.newProcess();
        Events held = showSplash(TestBackend.container());
        AdManager.init(RuntimeEnvironment.getApplication(), "demo", new Events());
        TestBackend.await(() -> held.has("onAdShow"));
    }
}
