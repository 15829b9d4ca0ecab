package adstub;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in helper shared by the CSJ and GDT ad SDK stand-ins: answers on the main looper, decides
 * which slot ids fill (digits only) and fills a plain ad view that shows its slot id.
 */
public final class StubAds {
    public static final int NO_FILL_CODE = 40006;

    private StubAds() {
    }

    /** Posts the callback to the main looper, so that it never runs inside the SDK call. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static boolean fills(String slotId) {
        return slotId != null && slotId.matches("\\d+");
    }

    public static String noFillMessage(String slotId) {
        return "no ad for slot id '" + slotId + "'";
    }

    /**
     * Fills the view with a plain ad: a grey area that shows the slot id (a tap is a click) and a
     * small dark close mark in its top-right corner.
     */
    public static void fill(FrameLayout view, String slotId, View.OnClickListener click, View.OnClickListener close) {
        view.removeAllViews();
        TextView body = new TextView(view.getContext());
        body.setText("ad " + slotId);
        body.setTextColor(Color.BLACK);
        body.setBackgroundColor(Color.LTGRAY);
        body.setGravity(Gravity.CENTER);
        body.setOnClickListener(click);
        view.addView(body, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView closeMark = new TextView(view.getContext());
        closeMark.setText("×");
        closeMark.setTextColor(Color.WHITE);
        closeMark.setBackgroundColor(Color.DKGRAY);
        closeMark.setGravity(Gravity.CENTER);
        closeMark.setOnClickListener(close);
        int size = (int) (24 * view.getResources().getDisplayMetrics().density);
        view.addView(closeMark, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }
}
