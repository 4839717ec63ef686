/*
 * Countdown TextView. initTime stores a non-negative number of seconds and shows it. start posts a
 * tick on the view's handler every 1000 ms, and each tick shows one second less until it reaches
 * zero, then stops and calls the listener. Detaching the view from its window stops the countdown.
 */
package com.drarodor.cloud2.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时文字（mm:ss），每秒减一，到 0 时通知监听
 */
public class Anticlockwise extends TextView {
    private long seconds;
    private boolean running;
    private OnTimeCompleteListener listener;

    /** 倒计时结束 */
    public interface OnTimeCompleteListener {
        void onTimeComplete();
    }

    /** 与 OnTimeCompleteListener 相同，回调名为 onCountdownFinished */
    public interface CountdownListener extends OnTimeCompleteListener {
        @Override
        default void onTimeComplete() {
            onCountdownFinished();
        }

        default void onCountdownFinished() {
        }
    }

    /**
     * The running check makes a tick that is already queued do nothing after detach.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // If the countdown starts at 0, the first tick stays at 0 and completes at once.
            seconds = Math.max(seconds - 1, 0);
            show();
            if (seconds > 0) {
                postDelayed(this, 1000);
            } else {
                running = false;
                if (listener != null) {
                    listener.onTimeComplete();
                }
            }
        }
    };

    public Anticlockwise(Context context) {
        super(context);
    }

    public Anticlockwise(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 设置剩余秒数 */
    public void initTime(long seconds) {
        // Negative values become 0.
        this.seconds = Math.max(seconds, 0);
        show();
    }

    public void setTime(long seconds) {
        initTime(seconds);
    }

    public void start() {
        // Removes any pending tick, so calling start twice doesn't make the countdown run twice as
        // fast.
        removeCallbacks(tick);
        running = true;
        postDelayed(tick, 1000);
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
        this.listener = listener;
    }

    private void show() {
        // Minutes are not capped: 125 shows "02:05" and 3700 shows "61:40".
        setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
