package app.tunnel;

import android.os.ParcelFileDescriptor;

import com.vallerel.client.core.tunnel.GBVpnService;

import io.nekohasekai.libbox.CommandServer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StopTunnelAction extends SuspendLambda implements Function2 {
    public Object scope;
    public final GBVpnService service;

    public StopTunnelAction(GBVpnService gBVpnService, Continuation continuation) {
        super(2, continuation);
        this.service = gBVpnService;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        StopTunnelAction stopTunnelAction = new StopTunnelAction(this.service, continuation);
        stopTunnelAction.scope = obj;
        return stopTunnelAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((StopTunnelAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Each close step has its own try, so one failure does not skip the rest. Failures are
        // discarded.
        try {
            CommandServer commandServer = this.service.commandServer;
            if (commandServer != null) {
                // The service is closed before the command server itself is closed.
                commandServer.closeService();
            }
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        try {
            CommandServer commandServer2 = this.service.commandServer;
            if (commandServer2 != null) {
                commandServer2.close();
            }
        } catch (Throwable th2) {
            ResultKt.createFailure(th2);
        }
        // This is cleared even if closing threw, so a later stop finds null and skips it.
        this.service.commandServer = null;
        try {
            ParcelFileDescriptor parcelFileDescriptor = this.service.tunInterface;
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
            }
        } catch (Throwable th3) {
            ResultKt.createFailure(th3);
        }
        // The tunnel descriptor is cleared unconditionally, the same as commandServer.
        this.service.tunInterface = null;
        StatusTextUpdate statusTextUpdate = GBVpnService.Companion;
        statusTextUpdate.getClass();
        // The state always ends as Disconnected with no error, whichever close steps failed.
        GBVpnService.mutableState.setValue(ServiceType.Disconnected);
        GBVpnService.mutableError.setValue(null);
        // Flag 1 also removes the foreground notification, and stopSelf then ends the service.
        this.service.stopForeground(1);
        this.service.stopSelf();
        return Unit.INSTANCE;
    }
}
