package app.api.client;

import io.ktor.client.statement.HttpResponse;

public final class AuthRequestContinuation extends F2.c_2 {
    public int flags;
    public int index;
    public ApiClient client;
    public HttpResponse response;
    public Object result;
    public int resultFlags;
    public final ApiClient owner;

    /**
     * Continuation frame for registerDevice; it stores the call's locals across suspension points.
     */
    public AuthRequestContinuation(ApiClient apiClient, F2.c_2 continuation) {
        super(continuation);
        this.owner = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws Throwable {
        this.result = obj;
        // Setting the sign bit tells registerDevice it is resuming this frame rather than starting
        // a new call.
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.registerDevice(null, null, this);
    }
}
