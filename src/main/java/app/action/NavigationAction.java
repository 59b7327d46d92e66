/*
 * Dispatches on a fixed variant number to open one destination from the stored Context. Web pages
 * and a mail link go through AuthScreensKt.openUrl. A download page, the battery-optimization
 * exemption request and the VPN settings screen are started directly as activity intents. Each
 * direct start wraps startActivity in try/catch and discards any failure. Every branch returns
 * Unit to satisfy Function0.
 */
package app.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.diagnostics.AuthScreensKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Each variant opens one external page, system settings screen or mail link.
public final class NavigationAction implements Function0 {
    /**
     * Selects the destination. Any value outside 0 to 8, including a negative one, reaches the
     * default branch.
     */
    public final int variant;
    public final Context context;

    public NavigationAction(Context context, int variant) {
        this.variant = variant;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Context context = this.context;
                try {
                    // FLAG_ACTIVITY_NEW_TASK is required because the
                    // context may not be an Activity. A failed start, such as no app handling the
                    // link, is caught and discarded, so the tap does nothing.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.vendor.example/download")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                return Unit.INSTANCE;
            case 1:
                AuthScreensKt.openUrl(this.context, "https://www.vendor.example/signup");
                return Unit.INSTANCE;
            case 2:
                AuthScreensKt.openUrl(this.context, "https://www.vendor.example/forgot-password");
                return Unit.INSTANCE;
            case 3:
                AuthScreensKt.openUrl(this.context, "https://www.vendor.example/account");
                return Unit.INSTANCE;
            case 4:
                AuthScreensKt.openUrl(this.context, "https://www.vendor.example/forgot-password");
                return Unit.INSTANCE;
            case 5:
                Context context2 = this.context;
                try {
                    // The data URI is built from getPackageName, so the system request concerns
                    // this app's own package. The new-task flag and the discarded failure work the
                    // same way as in variant 0.
                    context2.startActivity(new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS").setData(Uri.parse("package:" + context2.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Throwable th2) {
                    ResultKt.createFailure(th2);
                }
                return Unit.INSTANCE;
            case 6:
                Context context3 = this.context;
                try {
                    // Opens the system VPN settings screen with no data attached. A failed start
                    // is swallowed like the other direct starts.
                    context3.startActivity(new Intent("android.settings.VPN_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Throwable th3) {
                    ResultKt.createFailure(th3);
                }
                return Unit.INSTANCE;
            case 7:
                // The mailto link goes through the same openUrl helper as the web pages rather
                // than through a direct intent.
                AuthScreensKt.openUrl(this.context, "mailto:support@vendor.example");
                return Unit.INSTANCE;
            case 8:
                AuthScreensKt.openUrl(this.context, "https://www.vendor.example/privacy");
                return Unit.INSTANCE;
            default:
                AuthScreensKt.openUrl(this.context, "https://www.vendor.example/terms");
                return Unit.INSTANCE;
        }
    }
}
