/*
 * Robolectric tests of NoTimeAdDialog, which, unlike AdDialog, has no automatic close. The first
 * test checks that the close view is 30 by 30 dp, the slot text and a click. It then runs ten
 * seconds of main-looper time to show the dialog stays open until the close view is tapped. With
 * volume set to 1 it repeats on the other network, where tapping the ad's close mark dismisses the
 * dialog. The second test breaks both slots and expects the error followed by onAdClose.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.common.AdManager;
import ad.dialog.DisplayUtils;
import ad.dialog.NoTimeAdDialog;
import pro.dxys.fumiad.R;

@RunWith(RobolectricTestRunner.class)
public class NoTimeAdDialogTest {
    private Events events;

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /**
     * The events field is reassigned for each dialog, so the second half's list starts empty.
     */
    private NoTimeAdDialog showDialog() {
        events = new Events();
        Activity activity = (Activity) TestBackend.container().getContext();
        NoTimeAdDialog dialog = new NoTimeAdDialog(activity, AdManager.adConfig, AdManager.csjAdManager, events);
        dialog.show();
        return dialog;
    }

    private static View shownAd(NoTimeAdDialog dialog) {
        return ((ViewGroup) dialog.findViewById(R.id.fl)).getChildAt(0);
    }

    @Test
    public void theDialogStaysOpenUntilClosed() throws Exception {
        TestBackend.startAndInit();
        NoTimeAdDialog csj = showDialog();
        TestBackend.await(() -> events.has("onAdShow"));
        TestBackend.awaitStatus(6, 1);
        View close = csj.findViewById(R.id.v_close);
        assertEquals(DisplayUtils.dpToPx(csj.getContext(), 30), close.getLayoutParams().width);
        assertEquals(DisplayUtils.dpToPx(csj.getContext(), 30), close.getLayoutParams().height);
        assertEquals("ad 900000001", TestBackend.slot(shownAd(csj)));
        TestBackend.tap(shownAd(csj));
        // Ten seconds is longer than AdDialog's six-second close, yet this dialog must still be
        // showing.
        TestBackend.seconds(10);
        assertTrue(csj.isShowing());
        close.performClick();
        assertFalse(csj.isShowing());
        // Tapping the close mark after the close view already dismissed the dialog must add no
        // second onAdClose.
        TestBackend.closeMark(shownAd(csj));
        assertEquals("[onAdShow, onAdClick, onAdClose]", events.list.toString());

        AdManager.adConfig.volume = 1;
        NoTimeAdDialog gdt = showDialog();
        TestBackend.await(() -> events.has("onAdShow"));
        assertEquals("ad 800000001", TestBackend.slot(shownAd(gdt)));
        TestBackend.closeMark(shownAd(gdt));
        // On this path the ad's own close mark is what dismisses the dialog.
        assertFalse(gdt.isShowing());
        assertEquals("[onAdShow, onAdClose]", events.list.toString());
    }

    @Test
    public void whenBothNetworksFailTheDialogReportsAndCloses() throws Exception {
        TestBackend.startAndInit();
        AdManager.adConfig.csjCodeId = "not-a-slot";
        AdManager.adConfig.gdtPosId = "not-a-slot";
        NoTimeAdDialog dialog = showDialog();
        TestBackend.await(() -> events.has("onError"));
        TestBackend.awaitStatus(6, 3);
        assertFalse(dialog.isShowing());
        // Exactly two events: the failure of the last network tried, then the close that follows
        // it.
        assertEquals(2, events.list.size());
        assertTrue(events.list.get(0).startsWith("onError gdtAdNoTimeDialog"));
        assertEquals("onAdClose", events.list.get(1));
    }
}
