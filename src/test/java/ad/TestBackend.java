package ad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import ad.common.AdManager;
import ad.dialog.StatsReporter;
import backend.BackendServer;

/** Starts the backend stand-in on a copy of the sample data and runs AdManager.init against it. */
public final class TestBackend {
    public static HttpServer server;
    public static Path data;
    public static String url;

    private TestBackend() {
    }

    /** A fresh server and a fresh library state, as in a new process. */
    public static void start() throws IOException {
        // This stops any earlier server first, so repeated starts never leave one running.
        stop();
        // There is a new temp directory per start, so logs from one test never reach the next. The
        // target directory must already exist.
        data = Files.createTempDirectory(Paths.get("target"), "backend");
        // Port 0 lets the system pick a free port, and url is built from the port actually bound.
        server = BackendServer.start(0, data);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        Path sample = Paths.get("stubs/backend/data");
        // Files.walk lists each directory before its contents, so directories are created before
        // their files are written.
        try (Stream<Path> files = Files.walk(sample)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = data.resolve(sample.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else if (file.toString().endsWith(".json")) {
                    String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                    // The fixed local address in the sample JSON is rewritten to this server's
                    // url, so the served configs point back here.
                    Files.write(target, text.replace("http://127.0.0.1:8233", url).getBytes(StandardCharsets.UTF_8));
                } else {
                    Files.copy(file, target);
                }
            }
        }
        // Both endpoints point at this server before the state is reset and any init runs.
        AdManager.serverUrl = url;
        AdManager.statsUrl = url;
        newProcess();
    }

    public static void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Clears what a new process would not have. */
    public static void newProcess() {
        // AdManager and StatsReporter keep static state across tests in one JVM, so each field is
        // cleared here.
        AdManager.adConfig = null;
        AdManager.csjAdManager = null;
        AdManager.pendingSplash = null;
        AdManager.initFailed = false;
        AdManager.fallbackDisabled = false;
        StatsReporter.instance = null;
    }

    /** Starts the server and inits the library as the sample user, waiting for onSuccess. */
    public static Events startAndInit() throws IOException {
        start();
        Events events = new Events();
        AdManager.init(RuntimeEnvironment.getApplication(), "demo", events);
        // This returns only once onSuccess is recorded, so callers can use adConfig and
        // csjAdManager right away.
        await(() -> events.has("onSuccess"));
        return events;
    }

    /** An activity whose content is a laid-out container. */
    public static FrameLayout container() {
        // setup() takes the activity through create, start and resume. idle then lets layout
        // finish, so the container has a size.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        idle();
        return container;
    }

    /** Taps a stand-in ad view's body (a click). */
    public static void tap(View ad) {
        ((ViewGroup) ad).getChildAt(0).performClick();
    }

    /** Taps a stand-in ad view's close mark (dislike or close). */
    public static void closeMark(View ad) {
        ((ViewGroup) ad).getChildAt(1).performClick();
    }

    /** The text that a stand-in ad view shows: its slot id. */
    public static String slot(View ad) {
        // Child 0 is the body text and child 1 the close mark, which is the layout that tap and
        // closeMark rely on.
        return ((TextView) ((ViewGroup) ad).getChildAt(0)).getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, second by second. */
    public static void seconds(int count) {
        for (int i = 0; i < count; i++) {
            // This advances only the main looper's clock. Background HTTP threads get no extra
            // real time from it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Runs the main looper until the condition holds (background HTTP answers need real time). */
    public static void await(BooleanSupplier condition) {
        // The limit is ten seconds of real time. Past that, the assertion fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper is idled before each check, so callbacks that HTTP threads post to the
            // main looper get to run.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String log(String name) {
        try {
            Path file = data.resolve(name);
            // A missing log reads as empty, so tests can assert that nothing was written.
            return Files.exists(file) ? new String(Files.readAllBytes(file), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the server's statistics.log holds the status (type, status). */
    public static void awaitStatus(int type, int status) {
        // type and status are matched as quoted strings. For example, (5, 1) gives
        // {"fumiId":"demo","type":"5","status":"1"}.
        String line = "{\"fumiId\":\"demo\",\"type\":\"" + type + "\",\"status\":\"" + status + "\"}";
        await(() -> log("statistics.log").contains(line));
    }
}
