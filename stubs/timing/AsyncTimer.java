// Stand-in: Okio's AsyncTimeout (enter, and onTimeout when it fires), as the decompiled net.rentarex classes name it.
package timing;

public abstract class AsyncTimer {
    /**
     * Schedules nothing, so onTimeout never fires, unlike Okio, which starts the watchdog when a
     * timeout is set.
     */
    public void enter() {
    }

    public abstract void onTimeout();
}
