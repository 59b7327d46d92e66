/*
 * Coroutine body that sets the BootReceiver component's enabled state to match the client's
 * start-on-boot setting. invoke copies the lambda for the given continuation and runs
 * invokeSuspend directly, then returns Unit, so the package-manager update is done before invoke
 * returns.
 */
package app.account;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.vallerel.client.app.ValleRelApp;
import com.vallerel.client.app.MainActivity;
import com.vallerel.client.core.tunnel.BootReceiver;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class BootReceiverEnabler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public BootReceiverEnabler(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each call gets a fresh instance bound to the same activity, so this instance itself is
        // never the one that runs.
        return new BootReceiverEnabler(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        BootReceiverEnabler enabler = (BootReceiverEnabler) create(scope, (Continuation) continuation);
        Object unit = Unit.INSTANCE;
        enabler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure carried by the incoming value is rethrown before any setting is read.
        ResultKt.throwOnFailure(result);
        MainActivity mainActivity = this.activity;
        boolean value = (Boolean) ((ValleRelApp) mainActivity.app.getValue()).getEnv().getClientSettings().getStartOnBoot().getValue();
        android.content.pm.PackageManager pm = mainActivity.getPackageManager();
        ComponentName cn = new ComponentName(mainActivity, BootReceiver.class);
        // True maps to enabled and false to disabled; DONT_KILL_APP asks the package manager not
        // to kill the running app while the component state changes.
        pm.setComponentEnabledSetting(cn, value ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        return Unit.INSTANCE;
    }
}
