// Stand-in: sing-box libbox SetupOptions: the engine's paths and debug switch.
package io.nekohasekai.libbox;

public class SetupOptions {
    private String basePath = "";
    private String workingPath = "";
    private String tempPath = "";
    private boolean fixAndroidStack;
    private boolean debug;

    public SetupOptions() {
    }

    /**
     * basePath and fixAndroidStack are stored but never read in this stub, so setting them changes
     * nothing here, unlike libbox, where setup applies them.
     */
    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public String getWorkingPath() {
        return workingPath;
    }

    public void setWorkingPath(String workingPath) {
        this.workingPath = workingPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public void setFixAndroidStack(boolean fixAndroidStack) {
        this.fixAndroidStack = fixAndroidStack;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    String tempPath() {
        return tempPath;
    }

    boolean debug() {
        return debug;
    }
}
