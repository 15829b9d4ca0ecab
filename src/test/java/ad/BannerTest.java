/*
 * Robolectric tests of AdManager.showBanner, which places a banner view into a laid-out
 * FrameLayout. The first test shows the default network's banner, taps its body and then its close
 * mark, which removes the view. It then sets volume to 1 and repeats the steps on the other
 * network, where the child is a UnifiedBannerView. The second test breaks slot ids one at a time.
 * It checks that a failure hands over to the other network once, that fallbackDisabled stops that
 * hand-over, and that when both networks fail only one onError is reported.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.common.AdManager;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /**
     * Each call gets its own Events, so callbacks from earlier banners never mix into later
     * assertions.
     */
    private static Events showBanner(FrameLayout container) {
        Events events = new Events();
        AdManager.showBanner((Activity) container.getContext(), container, events);
        return events;
    }

    @Test
    public void theBannerShowsIsClickedAndClosesOnEitherNetwork() throws Exception {
        TestBackend.startAndInit();
        FrameLayout container = TestBackend.container();
        Events csj = showBanner(container);
        TestBackend.await(() -> csj.has("onAdShow"));
        TestBackend.awaitStatus(3, 1);
        assertEquals(1, container.getChildCount());
        assertEquals("ad 900000002", TestBackend.slot(container.getChildAt(0)));
        TestBackend.tap(container.getChildAt(0));
        assertTrue(csj.has("onAdClick"));
        TestBackend.awaitStatus(3, 2);
        TestBackend.closeMark(container.getChildAt(0));
        // The close mark removes the banner, so the container is empty again before it is reused
        // below.
        assertEquals(0, container.getChildCount());
        assertTrue(csj.has("onAdClose"));

        AdManager.adConfig.volume = 1;
        Events gdt = showBanner(container);
        TestBackend.await(() -> gdt.has("onAdShow"));
        UnifiedBannerView banner = (UnifiedBannerView) container.getChildAt(0);
        assertEquals("ad 800000002", TestBackend.slot(banner));
        TestBackend.tap(banner);
        TestBackend.closeMark(banner);
        assertEquals(0, container.getChildCount());
        assertEquals("[onAdShow, onAdClick, onAdClose]", gdt.list.toString());
    }

    @Test
    public void aFailingNetworkHandsOverOnceUnlessDisabled() throws Exception {
        TestBackend.startAndInit();
        AdManager.adConfig.csjBannerId = "not-a-slot";
        FrameLayout container = TestBackend.container();
        Events toGdt = showBanner(container);
        TestBackend.await(() -> toGdt.has("onAdShow"));
        assertTrue(container.getChildAt(0) instanceof UnifiedBannerView);

        // With fallbackDisabled set, the broken csj slot ends in onError csjBanner instead of a
        // hand-over. A fresh container is used so that no earlier child interferes.
        AdManager.fallbackDisabled = true;
        Events disabled = showBanner(TestBackend.container());
        TestBackend.await(() -> disabled.has("onError csjBanner"));
        TestBackend.awaitStatus(3, 3);

        AdManager.fallbackDisabled = false;
        // Restores a working csj slot and breaks the gdt one. With volume 1 the gdt network is
        // tried first, so its failure must hand over to csj's 900000002 slot.
        AdManager.adConfig.csjBannerId = "900000002";
        AdManager.adConfig.gdtBannerId = "not-a-slot";
        AdManager.adConfig.volume = 1;
        FrameLayout toCsjContainer = TestBackend.container();
        Events toCsj = showBanner(toCsjContainer);
        TestBackend.await(() -> toCsj.has("onAdShow"));
        assertEquals("ad 900000002", TestBackend.slot(toCsjContainer.getChildAt(0)));

        // Now both slots are broken. gdt fails first and hands over to csj, whose failure is the
        // one reported.
        AdManager.adConfig.csjBannerId = "not-a-slot";
        Events both = showBanner(TestBackend.container());
        TestBackend.await(() -> both.has("onError"));
        // One more second of main-looper time gives any extra callback a chance to arrive, yet the
        // list must hold only the single onError.
        TestBackend.seconds(1);
        assertEquals(1, both.list.size());
        assertTrue(both.list.get(0).startsWith("onError csjBanner"));
    }
}
