/*
 * Robolectric tests of AdManager.showInterstitial at 300 by 200. The ad is shown inside a Dialog,
 * which ShadowDialog.getLatestDialog returns. The first test runs the default network and then,
 * with volume set to 1, the other one. Each time it taps the ad body and its close mark and
 * expects show, click and close in that order; on the first network it also checks that the dialog
 * is dismissed. The second test breaks the csj slot to see gdt's slot take over, then breaks both
 * slots to get a single onError.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ad.common.AdManager;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private static Events showInterstitial() {
        Events events = new Events();
        Activity activity = (Activity) TestBackend.container().getContext();
        AdManager.showInterstitial(activity, 300, 200, events);
        return events;
    }

    /** The stand-in ad view inside the shown interstitial dialog. */
    private static View shownAd(Dialog dialog) {
        // Fails at once if the dialog is already dismissed. The ad is the first child of the
        // dialog window's content view.
        assertTrue(dialog.isShowing());
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void theInterstitialShowsOverTheActivityOnEitherNetwork() throws Exception {
        TestBackend.startAndInit();
        Events csj = showInterstitial();
        TestBackend.await(() -> csj.has("onAdShow"));
        TestBackend.awaitStatus(7, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View ad = shownAd(dialog);
        assertEquals("ad 900000003", TestBackend.slot(ad));
        TestBackend.tap(ad);
        TestBackend.closeMark(ad);
        // Runs the work posted to the main looper before the dialog's state is checked.
        TestBackend.idle();
        assertFalse(dialog.isShowing());
        assertEquals("[onAdShow, onAdClick, onAdClose]", csj.list.toString());

        AdManager.adConfig.volume = 1;
        Events gdt = showInterstitial();
        TestBackend.await(() -> gdt.has("onAdShow"));
        View gdtAd = shownAd(ShadowDialog.getLatestDialog());
        assertEquals("ad 800000003", TestBackend.slot(gdtAd));
        TestBackend.tap(gdtAd);
        TestBackend.closeMark(gdtAd);
        TestBackend.idle();
        assertEquals("[onAdShow, onAdClick, onAdClose]", gdt.list.toString());
    }

    @Test
    public void aFailingNetworkHandsOverOnceThenFails() throws Exception {
        TestBackend.startAndInit();
        // Only the csj slot is broken, so the shown ad must come from gdt's 800000003 slot.
        AdManager.adConfig.csjInterstitialId = "not-a-slot";
        Events toGdt = showInterstitial();
        TestBackend.await(() -> toGdt.has("onAdShow"));
        assertEquals("ad 800000003", TestBackend.slot(shownAd(ShadowDialog.getLatestDialog())));

        AdManager.adConfig.gdtInterstitialId = "not-a-slot";
        Events both = showInterstitial();
        TestBackend.await(() -> both.has("onError"));
        TestBackend.awaitStatus(7, 3);
        // One more second must bring no second event; the single error names gdtInsert, the last
        // network tried.
        TestBackend.seconds(1);
        assertEquals(1, both.list.size());
        assertTrue(both.list.get(0).startsWith("onError gdtInsert"));
    }
}
