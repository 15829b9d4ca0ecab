/*
 * Robolectric tests of AdManager.showNative, whose boolean argument picks the primary or the
 * secondary slot ids. The first test shows the primary slot on the default network and, with
 * volume set to 1, on the other network. It checks the slot text, a click, and that the close mark
 * removes the view from the container. The second test uses the secondary slots: a broken csj
 * secondary hands over to the gdt secondary, and with both broken a single onError follows.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.common.AdManager;

@RunWith(RobolectricTestRunner.class)
public class NativeTest {
    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /**
     * In these tests true yields the primary slots 900000005 and 800000005, and false yields
     * secondary slots such as 800000006.
     */
    private static Events showNative(FrameLayout container, boolean usePrimaryId) {
        Events events = new Events();
        AdManager.showNative((Activity) container.getContext(), container, usePrimaryId, events);
        return events;
    }

    @Test
    public void theNativeAdShowsThePrimarySlotOfTheChosenNetwork() throws Exception {
        TestBackend.startAndInit();
        FrameLayout container = TestBackend.container();
        Events csj = showNative(container, true);
        TestBackend.await(() -> csj.has("onAdShow"));
        TestBackend.awaitStatus(4, 1);
        assertEquals(1, container.getChildCount());
        assertEquals("ad 900000005", TestBackend.slot(container.getChildAt(0)));
        TestBackend.tap(container.getChildAt(0));
        TestBackend.closeMark(container.getChildAt(0));
        // The close mark removes the native view, so the container can be reused below.
        assertEquals(0, container.getChildCount());
        assertEquals("[onAdShow, onAdClick, onAdClose]", csj.list.toString());

        AdManager.adConfig.volume = 1;
        // Reuses the container that the close emptied, so exactly one child is expected again.
        Events gdt = showNative(container, true);
        TestBackend.await(() -> gdt.has("onAdShow"));
        assertEquals(1, container.getChildCount());
        assertEquals("ad 800000005", TestBackend.slot(container.getChildAt(0)));
        TestBackend.tap(container.getChildAt(0));
        TestBackend.closeMark(container.getChildAt(0));
        assertEquals("[onAdShow, onAdClick, onAdClose]", gdt.list.toString());
    }

    @Test
    public void aFailingNetworkHandsOverToTheOtherSecondarySlotOnce() throws Exception {
        TestBackend.startAndInit();
        AdManager.adConfig.csjNativeIdSecondary = "not-a-slot";
        FrameLayout container = TestBackend.container();
        Events toGdt = showNative(container, false);
        TestBackend.await(() -> toGdt.has("onAdShow"));
        // The hand-over keeps to secondary slots: gdt's secondary 800000006 appears, not its
        // primary.
        assertEquals("ad 800000006", TestBackend.slot(container.getChildAt(0)));

        AdManager.adConfig.gdtNativeIdSecondary = "not-a-slot";
        Events both = showNative(TestBackend.container(), false);
        TestBackend.await(() -> both.has("onError"));
        TestBackend.awaitStatus(4, 3);
        // An extra second lets any late callback arrive, yet only the error from gdtNativeAd, the
        // last network tried, is recorded.
        TestBackend.seconds(1);
        assertEquals(1, both.list.size());
        assertTrue(both.list.get(0).startsWith("onError gdtNativeAd"));
    }
}
