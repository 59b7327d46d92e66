// Stand-in: the TUN device, which Robolectric does not give: VpnService.Builder takes addresses and routes as given, and establish() opens a file in the cache folder as the tun.
package devices;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileNotFoundException;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(VpnService.Builder.class)
public class TunDevice {
    @RealObject
    private VpnService.Builder builder;

    // The framework parses addresses with Android-only libcore calls: the device takes them as given.
    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        return builder;
    }

    /** Nothing writes to the file, so the engine reads no packets: no traffic passes. */
    @Implementation
    protected ParcelFileDescriptor establish() throws FileNotFoundException {
        File tun = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tun0");
        return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
    }
}
