/*
 * Resumable frame for fetchConnections on the given TrafficMonitor; besides label and result it
 * keeps the serializer and Json instance that call needs after it resumes.
 */
package app.tunnel;

import com.vallerel.client.core.tunnel.TrafficMonitor;

import kotlinx.serialization.json.Json;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.serialization.KSerializer;

public final class ConnectionsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public KSerializer serializer;
    public Json state;
    public final TrafficMonitor tunnel;

    public ConnectionsContinuation(TrafficMonitor trafficMonitor, ContinuationImpl continuation) {
        super(continuation);
        this.tunnel = trafficMonitor;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set before re-entering fetchConnections with this same frame, so the
        // call resumes instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.tunnel.fetchConnections(this);
    }
}
