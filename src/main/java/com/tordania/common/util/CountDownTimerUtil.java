/*
 * Runs a single shared countdown on a TextView. Each tick disables the view and shows the whole
 * seconds left; finishing re-enables it with the retry text.
 */
package com.tordania.common.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复
 */
public class CountDownTimerUtil {

    private static final CountDownTimerUtil INSTANCE = new CountDownTimerUtil();
    private CountDownTimer timer;

    public static CountDownTimerUtil getInstance() {
        return INSTANCE;
    }

    public CountDownTimer init(long millisInFuture, long countDownInterval, final TextView textView) {
        // Cancels any earlier countdown so two timers never write to views at once.
        if (timer != null) {
            timer.cancel();
        }
        // The timer is returned unstarted; the caller must call start() on it.
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setEnabled(false);
                // Integer division floors, so 59,400 ms left shows "59s".
                textView.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText("重新获取");
            }
        };
        return timer;
    }
}
