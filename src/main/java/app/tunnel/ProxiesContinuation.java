/*
 * Resumable frame for fetchProxies on the given ProxyListFetcher, keeping label, result and the
 * serializer, Json instance and MutableStateFlow that call needs after resuming.
 */
package app.tunnel;

import com.vallerel.client.core.tunnel.ProxyListFetcher;

import kotlinx.serialization.json.Json;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.KSerializer;

public final class ProxiesContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public KSerializer serializer;
    public MutableStateFlow stateFlow;
    public Json state;
    public final ProxyListFetcher tunnel;

    public ProxiesContinuation(ProxyListFetcher proxyListFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.tunnel = proxyListFetcher;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption; fetchProxies is re-entered with this same frame, so the
        // saved fields are available to it.
        this.label |= Integer.MIN_VALUE;
        return this.tunnel.fetchProxies(this);
    }
}
