// Stand-in: the quick settings host, which Robolectric does not give: a tile's startActivityAndCollapse(PendingIntent) sends the pending intent.
package devices;

import android.app.PendingIntent;
import android.os.Build;
import android.service.quicksettings.TileService;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTileService;

@Implements(TileService.class)
public class QuickSettingsHost extends ShadowTileService {
    /** The host collapses the panel and starts what the pending intent holds. */
    @Implementation(minSdk = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    protected void startActivityAndCollapse(PendingIntent pendingIntent) throws PendingIntent.CanceledException {
        // Sends only; a real host also collapses the panel.
        pendingIntent.send();
    }
}
