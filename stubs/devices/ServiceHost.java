// Stand-in: Android's service manager, which Robolectric does not give: a service the app starts is created and handed its start command.
package devices;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowContextImpl;

@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ServiceHost extends ShadowContextImpl {
    private static final Map<String, ServiceController<? extends Service>> running = new HashMap<>();
    private static int startId;

    /** Robolectric's startForegroundService comes here too. */
    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        ComponentName name = super.startService(intent);
        deliver(intent);
        return name;
    }

    @Resetter
    public static void reset() {
        running.clear();
    }

    /** Like Android, the start command reaches the service later, on the main thread; one instance a service. */
    @SuppressWarnings("unchecked")
    private static void deliver(Intent intent) {
        ComponentName component = intent.getComponent();
        // Implicit intents are ignored; Android rejects them.
        if (component == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            ServiceController<? extends Service> controller = running.get(component.getClassName());
            if (controller == null) {
                try {
                    Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
                    controller = Robolectric.buildService(type, intent);
                } catch (ClassNotFoundException e) {
                    return;
                }
                // Kept before create(), which runs the looper: a start posted meanwhile finds this instance.
                running.put(component.getClassName(), controller);
                controller.create();
            }
            // Start ids count across all services here; Android numbers them per service.
            controller.withIntent(intent).startCommand(0, ++startId);
        });
    }
}
