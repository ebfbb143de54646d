/*
 * Installs a throttling click listener on a view. The listener keeps its state in the shared
 * ClickDelayState, so only the most recently clicked view is tracked at any time.
 */
package app.click;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickDelayKt {
    // Ignores repeated clicks on the same view within the click interval.
    public static final void clickDelay(final View $this$clickDelay, final Function0<Unit> clickAction) {
        $this$clickDelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // A click on a view whose hashCode differs from the recorded one always runs and
                // restarts the timer.
                if ($this$clickDelay.hashCode() != ClickDelayState.INSTANCE.getClickHash()) {
                    ClickDelayState.INSTANCE.setClickHash($this$clickDelay.hashCode());
                    ClickDelayState.INSTANCE.setLastClickTime(System.currentTimeMillis());
                    clickAction.invoke();
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    long lastClickTime = ClickDelayState.INSTANCE.getLastClickTime();
                    // The comparison is strictly greater. With 2000 ms, clicks at 0 and 2000 ms
                    // run once and a click at 2001 ms runs again. Ignored clicks leave
                    // lastClickTime unchanged.
                    if (currentTimeMillis - lastClickTime > ClickDelayState.INSTANCE.getClickInterval()) {
                        ClickDelayState.INSTANCE.setLastClickTime(System.currentTimeMillis());
                        clickAction.invoke();
                    }
                }

            }
        });
    }
}
