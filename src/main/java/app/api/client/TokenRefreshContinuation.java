package app.api.client;

import io.ktor.client.statement.HttpResponse;

public final class TokenRefreshContinuation extends F2.c_2 {
    public int flags;
    public int index;
    public ApiClient client;
    public HttpResponse response;
    public Object result;
    public int resultFlags;
    public final ApiClient owner;

    /**
     * Continuation frame for login; invokeSuspend may throw because login can.
     */
    public TokenRefreshContinuation(ApiClient apiClient, F2.c_2 continuation) {
        super(continuation);
        this.owner = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws Throwable {
        this.result = obj;
        // The sign bit marks a resume so login continues from this frame.
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.login(null, null, null, this);
    }
}
