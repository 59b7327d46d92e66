/*
 * Adapts a MainActivity to a no-argument Kotlin function, so one class can supply either of two
 * activity-owned values on demand, picked by the mode fixed at construction.
 */
package app.account;

import com.vallerel.client.app.MainActivity;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 calls appInstance() on the activity, and every other mode calls createViewModel().
 */
public final class ActivityAccessor implements Function0 {
    /**
     * Any value other than 0, including negative ones, selects createViewModel().
     */
    public final int mode;
    public final MainActivity activity;

    public ActivityAccessor(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                return mainActivity.appInstance();
            default:
                return mainActivity.createViewModel();
        }
    }
}
