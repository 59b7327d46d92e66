/*
 * Cancels its NetworkCall when the AsyncTimer reports a timeout, binding the timer to that single
 * call.
 */
package net.rentarex;

import timing.AsyncTimer;

public final class CallTimeout extends AsyncTimer {
    public final NetworkCall call;

    public CallTimeout(NetworkCall networkCall) {
        this.call = networkCall;
    }

    @Override
    public final void onTimeout() {
        this.call.cancel();
    }
}
