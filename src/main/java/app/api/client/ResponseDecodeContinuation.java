/*
 * Holds resume state for ApiClient.getServers and re-enters that method when the coroutine
 * resumes.
 */
package app.api.client;

import io.ktor.client.statement.HttpResponse;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResponseDecodeContinuation extends ContinuationImpl {
    public int flags;
    public int index;
    public ApiClient client;
    public HttpResponse response;
    public Object result;
    public int resultFlags;
    public final ApiClient owner;

    public ResponseDecodeContinuation(ApiClient apiClient, ContinuationImpl continuation) {
        super(continuation);
        this.owner = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        // Before re-entry only result and the sign bit of resultFlags change; both arguments are
        // null, so on resume the method must read its state from this object.
        return this.owner.getServers(null, null, this);
    }
}
