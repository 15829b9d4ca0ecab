/*
 * Robolectric tests of AdManager.showRewardVideo, which takes a context, an activity that may be
 * null, a listener, a report URL and a JSON parameter. A played video must produce show, complete,
 * reward and close in that order and leave the AdResult loaded, rewarded and closed. With a report
 * URL, the server's statistics and reward logs both receive the parameter. Further tests cover the
 * hand-over after one broken slot, a single error with no reward report when both slots fail, and
 * loading without an activity followed by showing through AdResult.show.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.common.AdManager;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    /**
     * Passed along as the reward payload; the server logs are searched for this exact text.
     */
    private static final String PARAM = "{\"order\":\"o1\"}";

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private static Events showRewardVideo(Activity activity, String reportUrl) {
        Events events = new Events();
        AdManager.showRewardVideo(TestBackend.container().getContext(), activity, events, reportUrl, PARAM);
        return events;
    }

    private static Activity activity() {
        return (Activity) TestBackend.container().getContext();
    }

    /**
     * The list is sliced from the first onAdShow because load-time events such as onAdLoaded come
     * before it.
     */
    private static void assertPlayedAndRewarded(Events events) {
        TestBackend.await(() -> events.has("onClose"));
        assertEquals("[onAdShow, onVideoComplete, onReward, onClose]",
                events.list.subList(events.list.indexOf("onAdShow"), events.list.size()).toString());
        assertFalse(events.has("onAdFailed"));
        assertTrue(events.result.loaded);
        assertTrue(events.result.rewarded);
        assertTrue(events.result.closed);
    }

    @Test
    public void theRewardVideoPlaysRewardsAndReportsTheReward() throws Exception {
        TestBackend.startAndInit();
        String reportUrl = TestBackend.url + "/system/data/statistics/add";
        Events csj = showRewardVideo(activity(), reportUrl);
        assertPlayedAndRewarded(csj);
        TestBackend.awaitStatus(8, 1);
        // The report is sent in the background, hence the await. reward.log joins the report URL
        // and the JSON as url=...&json=....
        TestBackend.await(() -> TestBackend.log("statistics.log").contains(PARAM));
        assertTrue(TestBackend.log("reward.log").contains("url=" + reportUrl + "&json=" + PARAM));

        AdManager.adConfig.volume = 1;
        assertPlayedAndRewarded(showRewardVideo(activity(), reportUrl));
    }

    @Test
    public void aFailingNetworkHandsOverOnceThenFails() throws Exception {
        TestBackend.startAndInit();
        AdManager.adConfig.csjRewardId = "not-a-slot";
        // An empty report URL: the video still plays, and in the failing case below reward.log
        // stays empty.
        Events toGdt = showRewardVideo(activity(), "");
        assertPlayedAndRewarded(toGdt);

        AdManager.adConfig.gdtRewardId = "not-a-slot";
        Events both = showRewardVideo(activity(), "");
        TestBackend.await(() -> both.has("onError"));
        TestBackend.awaitStatus(8, 3);
        TestBackend.seconds(1);
        assertEquals(1, both.list.size());
        assertTrue(both.list.get(0).startsWith("onError gdtRewardVideo"));
        assertEquals("", TestBackend.log("reward.log"));
    }

    @Test
    public void aVideoLoadedWithoutAnActivityPlaysWhenShown() throws Exception {
        TestBackend.startAndInit();
        Events events = showRewardVideo(null, "");
        TestBackend.await(() -> events.has("onAdLoaded"));
        // With a null activity the video loads but is not shown, even after a second; calling
        // result.show with a real activity starts playback.
        TestBackend.seconds(1);
        assertFalse(events.has("onAdShow"));
        events.result.show(activity());
        assertPlayedAndRewarded(events);
    }
}
