package app.api.client;

import io.ktor.client.statement.HttpResponse;

public final class SessionCloseContinuation extends F2.c_2 {
    public int flags;
    public int index;
    public ApiClient client;
    public HttpResponse response;
    public Object result;
    public int resultFlags;
    public final ApiClient owner;

    /**
     * Continuation frame for getSubscriptionStatus, keeping locals across suspension.
     */
    public SessionCloseContinuation(ApiClient apiClient, F2.c_2 continuation) {
        super(continuation);
        this.owner = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells getSubscriptionStatus to resume here instead of allocating a new
        // frame.
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.getSubscriptionStatus(null, null, this);
    }
}
