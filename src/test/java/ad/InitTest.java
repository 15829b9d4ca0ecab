/*
 * Robolectric tests of AdManager.init against the test backend. A successful init must deliver its
 * callback on the main thread, apply the fetched config, create csjAdManager and cache the JSON in
 * the fumi shared preferences. A simulated new process must then pick up that cache. An unknown
 * user and an unreachable server must both fail and leave adConfig null. The last test checks that
 * a status sent through StatsReporter.reportStatus appears in the server log.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.common.AdManager;
import ad.dialog.StatsReporter;

@RunWith(RobolectricTestRunner.class)
public class InitTest {
    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void initFetchesCachesAndAppliesTheConfig() throws Exception {
        Events events = TestBackend.startAndInit();
        assertFalse(events.offMainThread);
        assertEquals("900000002", AdManager.adConfig.getCsjBannerId());
        assertEquals(3, AdManager.adConfig.getJumpSeconds());
        assertNotNull(AdManager.csjAdManager);
        // The fetched config is stored as JSON under KEY_JSON; the test looks for a field it knows
        // the sample config contains.
        String cached = RuntimeEnvironment.getApplication().getSharedPreferences("fumi", Context.MODE_PRIVATE).getString("KEY_JSON", "");
        assertTrue(cached.contains("\"csjAppId\":\"5000001\""));

        // a new process finds the cached config and applies it before the fetch returns
        TestBackend.newProcess();
        Events second = new Events();
        // No await follows, so the assertions below pass only if init applies the cached config
        // before it returns.
        AdManager.init(RuntimeEnvironment.getApplication(), "demo", second);
        assertEquals("900000002", AdManager.adConfig.getCsjBannerId());
        assertNotNull(AdManager.csjAdManager);
        assertTrue(second.has("onSuccess"));
    }

    @Test
    public void initFailsForAnUnknownUserAndAnUnreachableServer() throws Exception {
        TestBackend.start();
        Events nobody = new Events();
        AdManager.init(RuntimeEnvironment.getApplication(), "nobody", nobody);
        // initFailed is set once the server's error answer is handled, and idle then runs any
        // posted work before the callback list is checked.
        TestBackend.await(() -> AdManager.initFailed);
        TestBackend.idle();
        assertNull(AdManager.adConfig);
        assertEquals("[onError 初始化失败{\"code\":1,\"msg\":\"unknown user\"}]", nobody.list.toString());

        // Stopping the server while its URL stays configured makes the next init fail at the
        // request itself, which yields 初始化请求错误 instead of the server's error message.
        TestBackend.stop();
        TestBackend.newProcess();
        Events events = new Events();
        AdManager.init(RuntimeEnvironment.getApplication(), "demo", events);
        TestBackend.await(() -> events.has("onError 初始化请求错误"));
        assertTrue(AdManager.initFailed);
        assertNull(AdManager.adConfig);
    }

    @Test
    public void aReportedStatusReachesTheServerLog() throws Exception {
        TestBackend.startAndInit();
        StatsReporter.reportStatus(6, 3);
        TestBackend.awaitStatus(6, 3);
    }
}
