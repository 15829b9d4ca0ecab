/*
 * Skip button for a splash screen. init places it by the configured dp offsets and starts a
 * countdown on the main looper; each tick redraws the label and schedules the next one a second
 * later. The closed flag guards close, so the listener hears onClose once, whether the countdown
 * ends or the user taps first.
 */
package pro.dxys.fumiad.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ad.common.AdManager;
import ad.dialog.DisplayUtils;

/**
 * 开屏跳过按钮：显示文字与剩余秒数，每秒倒数，到 0 或被点击时回调一次 onClose
 */
public class FumiJumpView extends TextView implements View.OnClickListener, Runnable {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String jumpText;
    public int secondsLeft;
    public OnCloseListener listener;
    public boolean closed;

    public FumiJumpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 放在父布局左上角 x、y dp 处，并按配置开始倒数
     */
    public void init(int x, int y, OnCloseListener listener) {
        // The cast needs existing layout params from a parent that supports margins, so call this
        // after the view sits in such a parent.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.leftMargin = DisplayUtils.dpToPx(getContext(), x);
        params.topMargin = DisplayUtils.dpToPx(getContext(), y);
        setLayoutParams(params);
        // adConfig must be loaded, since the label and seconds come from it.
        start(AdManager.adConfig.getJumpText(), AdManager.adConfig.getJumpSeconds(), listener);
    }

    public void start(String text, int seconds, OnCloseListener listener) {
        this.jumpText = text;
        this.secondsLeft = seconds;
        this.listener = listener;
        setOnClickListener(this);
        run();
    }

    /**
     * 每秒一次
     */
    @Override
    public void run() {
        if (closed) {
            return;
        }
        setText(jumpText + " " + secondsLeft);
        // With 3 seconds, the label shows 3, 2, 1 and 0 about a second apart and closes on the 0
        // tick; a value of 0 or below closes on the first call.
        if (secondsLeft <= 0) {
            close();
            return;
        }
        secondsLeft--;
        handler.postDelayed(this, 1000);
    }

    @Override
    public void onClick(View v) {
        close();
    }

    public void close() {
        if (!closed) {
            closed = true;
            // Removing the pending tick stops the countdown after an early tap.
            handler.removeCallbacks(this);
            listener.onClose();
        }
    }

    public interface OnCloseListener {
        void onClose();
    }
}
