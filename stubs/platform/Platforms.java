// Stand-in: OkHttp's internal Platform.get(), as the decompiled net.rentarex classes name it.
package platform;

public final class Platforms {
    public static final PlatformLogger current = new PlatformLogger();

    private Platforms() {
    }
}
