package app.tunnel;

import com.vallerel.client.core.tunnel.GBVpnService;

import io.nekohasekai.libbox.CommandServer;
import io.nekohasekai.libbox.Libbox;
import io.nekohasekai.libbox.OverrideOptions;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

import kotlinx.coroutines.CoroutineScope;

import util.StringHelpers;

public final class StartTunnelAction extends SuspendLambda implements Function2 {
    public final boolean autoStart;
    public final File configFile;
    public final String configJson;
    public final GBVpnService service;

    public StartTunnelAction(GBVpnService gBVpnService, boolean z, File file, String str, Continuation continuation) {
        super(2, continuation);
        this.service = gBVpnService;
        this.autoStart = z;
        this.configFile = file;
        this.configJson = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        File file = this.configFile;
        String str = this.configJson;
        return new StartTunnelAction(this.service, this.autoStart, file, str, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((StartTunnelAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            // Setup runs before the command server is created, and the server starts before any
            // config is loaded.
            GBVpnService.setupLibbox(this.service, this.autoStart);
            GBVpnService gBVpnService = this.service;
            CommandServer newCommandServer = Libbox.newCommandServer(gBVpnService, gBVpnService.platformInterface);
            newCommandServer.start();
            // The server is stored before loading so that StopTunnelAction can still close it if
            // loading throws.
            this.service.commandServer = newCommandServer;
            // The config file is read as UTF-8 and combined with configJson by injectTunConfig
            // before it is loaded.
            newCommandServer.startOrReloadService(GBVpnService.injectTunConfig(this.service, new String(FilesKt.readBytes(this.configFile), Charsets.UTF_8), this.configJson), new OverrideOptions());
            GBVpnService.Companion.getClass();
            // Connected is set and the error cleared only after the load returns without throwing.
            GBVpnService.mutableState.setValue(ServiceType.Connected);
            GBVpnService.mutableError.setValue(null);
        } catch (Throwable th) {
            // Any throwable, including one from reading the file, ends the service with its
            // message.
            this.service.stopWithError(StringHelpers.concat("start failed: ", th.getMessage()));
        }
        return Unit.INSTANCE;
    }
}
