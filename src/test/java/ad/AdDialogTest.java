/*
 * Robolectric tests that drive AdDialog against the local test backend. Each test initialises
 * AdManager, shows the dialog in a freshly laid-out activity and waits for the callbacks that
 * Events records. The first test checks the default network's slot text, the size of the skip view
 * and the exact event order, then sets volume to 1 so the next dialog uses the other network. The
 * second test advances the main looper's clock to check the countdown and the automatic close. The
 * third breaks both slot ids to check the error-then-close path, and statistics.log lines confirm
 * what was reported.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.common.AdManager;
import ad.dialog.AdDialog;
import ad.dialog.DisplayUtils;
import pro.dxys.fumiad.R;

@RunWith(RobolectricTestRunner.class)
public class AdDialogTest {
    private Events events;

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /**
     * Replaces the shared events field on each call, so assertions after the second showDialog see
     * only that dialog's callbacks.
     */
    private AdDialog showDialog() {
        events = new Events();
        Activity activity = (Activity) TestBackend.container().getContext();
        AdDialog dialog = new AdDialog(activity, AdManager.adConfig, AdManager.csjAdManager, events);
        dialog.show();
        return dialog;
    }

    private static View shownAd(AdDialog dialog) {
        // The ad is the first child of the R.id.fl container. TestBackend's helpers read the ad's
        // first child as its text body and its second child as its close mark.
        return ((ViewGroup) dialog.findViewById(R.id.fl)).getChildAt(0);
    }

    @Test
    public void theDialogShowsTheChosenNetworksAdAndClosesOnce() throws Exception {
        TestBackend.startAndInit();
        AdDialog csj = showDialog();
        TestBackend.await(() -> events.has("onAdShow"));
        TestBackend.awaitStatus(5, 1);
        View skip = csj.findViewById(R.id.v_jump);
        assertEquals(DisplayUtils.dpToPx(csj.getContext(), 60), skip.getLayoutParams().width);
        assertEquals(DisplayUtils.dpToPx(csj.getContext(), 30), skip.getLayoutParams().height);
        assertEquals("ad 900000001", TestBackend.slot(shownAd(csj)));
        TestBackend.tap(shownAd(csj));
        TestBackend.awaitStatus(5, 2);
        TestBackend.closeMark(shownAd(csj));
        // The close mark was tapped first, so this skip click must not record another close; the
        // expected list holds a single onAdClose.
        skip.performClick();
        assertFalse(csj.isShowing());
        assertEquals("[onAdShow, onAdClick, onAdClose]", events.list.toString());

        // With volume set to 1, the next dialog takes the other network, which the 800000001 slot
        // text confirms.
        AdManager.adConfig.volume = 1;
        AdDialog gdt = showDialog();
        TestBackend.await(() -> events.has("onAdShow"));
        assertEquals("ad 800000001", TestBackend.slot(shownAd(gdt)));
        TestBackend.closeMark(shownAd(gdt));
        assertFalse(gdt.isShowing());
        // The close mark already dismissed this dialog, so a late skip click must leave the list
        // at show then close.
        gdt.findViewById(R.id.v_jump).performClick();
        assertEquals("[onAdShow, onAdClose]", events.list.toString());
    }

    @Test
    public void theDialogClosesItselfAboutSixSecondsAfterItOpened() throws Exception {
        TestBackend.startAndInit();
        AdDialog dialog = showDialog();
        TestBackend.await(() -> events.has("onAdShow"));
        TextView countdown = dialog.findViewById(R.id.jump_gdt);
        // Each seconds(1) call moves the main looper's clock forward one second. After one second
        // the countdown reads 关闭 4; the dialog is still up after five seconds and gone after six.
        TestBackend.seconds(1);
        assertEquals("关闭 4", countdown.getText().toString());
        TestBackend.seconds(4);
        assertTrue(dialog.isShowing());
        TestBackend.seconds(1);
        assertFalse(dialog.isShowing());
        // Two further seconds let any leftover timer fire, and onAdClose must still have been
        // recorded only once.
        TestBackend.seconds(2);
        assertEquals(1, events.count("onAdClose"));
    }

    @Test
    public void whenBothNetworksFailTheDialogReportsAndCloses() throws Exception {
        TestBackend.startAndInit();
        // Both slots are invalid, so the first network fails and hands over, and the second fails
        // too; the error therefore names gdtAdDialog.
        AdManager.adConfig.csjCodeId = "not-a-slot";
        AdManager.adConfig.gdtPosId = "not-a-slot";
        AdDialog dialog = showDialog();
        TestBackend.await(() -> events.has("onError"));
        TestBackend.awaitStatus(5, 3);
        assertFalse(dialog.isShowing());
        // Seven seconds cover the six-second automatic close, which must add nothing after the
        // error and the close.
        TestBackend.seconds(7);
        assertEquals(2, events.list.size());
        assertTrue(events.list.get(0).startsWith("onError gdtAdDialog"));
        assertEquals("onAdClose", events.list.get(1));
    }
}
