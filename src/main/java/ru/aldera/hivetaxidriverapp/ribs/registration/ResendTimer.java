/*
 * Drives a countdown on one of three screens, chosen by kind. The two-argument constructor runs
 * for 30 s with 1 s ticks; each tick writes the remaining time as m:ss into loginCounter on
 * ActivityLogin or FRegStep4. On finish it hides the counter and shows the resend control. The
 * FRegStep2 constructor runs 200 ms with 100 ms ticks, draws nothing on ticks, and on finish
 * scrolls stepTwoScroll down by 1000 px.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.os.CountDownTimer;
import android.view.View;

import androidx.core.content.ContextCompat;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class ResendTimer extends CountDownTimer {

    /**
     * 0 = ActivityLogin
     * 1 = FRegStep2
     * other = FRegStep4
     */
    public final int kind;

    public final Object target;

    public ResendTimer(Object target, int kind) {
        super(30000, 1000);
        this.kind = kind;
        this.target = target;
    }

    /**
     * This is the only way to get the short 200 ms timer; passing kind 1 to the other constructor
     * would run the full 30 s for FRegStep2.
     */
    public ResendTimer(FRegStep2 instance) {
        super(200, 100);
        kind = 1;
        target = instance;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        switch (kind) {
            case 0: {
                // Integer division truncates, so 29 400 ms left gives timer 29, minutes 0, seconds
                // 29, digits 2 and 9, and the text "0:29". Splitting the seconds into two digits
                // pads them, so 5 000 ms shows "0:05".
                int timer = (int) (millisUntilFinished / 1000);
                int minutes = timer / 60;
                int seconds = timer % 60;
                int seconds0 = seconds % 10;
                int seconds1 = seconds / 10;

                ((ActivityLogin) target).loginCounter.setText(String.format("%d:%d%d", minutes, seconds1, seconds0));
                break;
            }
            case 1: {
                skipTick(millisUntilFinished);
                break;
            }

            default: {
                int timer = (int) (millisUntilFinished / 1000);
                int minutes = timer / 60;
                int seconds = timer % 60;
                int seconds0 = seconds % 10;
                int seconds1 = seconds / 10;

                ((FRegStep4) target).loginCounter.setText(String.format("%d:%d%d", minutes, seconds1, seconds0));
                break;
            }
        }
    }


    @Override
    public void onFinish() {
        switch (kind) {
            case 0: {
                ((ActivityLogin) target).loginCounter.setVisibility(View.GONE);
                ((ActivityLogin) target).loginResendSms.setVisibility(View.VISIBLE);
                break;
            }

            case 1: {
                ((FRegStep2) target).stepTwoScroll.scrollBy(0, 1000);
                break;
            }

            default: {
                ((FRegStep4) target).loginCounter.setVisibility(View.GONE);
                ((FRegStep4) target).loginResendSms.setVisibility(View.VISIBLE);
                ((FRegStep4) target).regTextResentSms.setTextColor(ContextCompat.getColor(((FRegStep4) target).getActivity(), R.color.night_text_main));
                ((FRegStep4) target).regBlockErrorLeft.setClickable(true);
                break;
            }
        }

    }

    private void skipTick(long millisUntilFinished) {
    }
}
