// Stand-in: OkHttp's internal Platform (its log call), as the decompiled net.rentarex classes name it.
package platform;

public class PlatformLogger {
    /**
     * Drops level and throwable, which OkHttp's Platform.log passes on.
     */
    public void log(String message, int level, Throwable t) {
        System.err.println(message);
    }
}
