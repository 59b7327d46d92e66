// Stand-in: OkHttp's internal concurrent Task (name, cancelable; runOnce returns the next delay).
package tasks;

public abstract class QueuedTask {
    public final String name;
    public final boolean cancelable;

    protected QueuedTask(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long execute();
}
