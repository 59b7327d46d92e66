package app.api.client;

public final class StatusCheckContinuation extends F2.c_2 {
    public int flags;
    public int index;
    public Object result;
    public final ApiClient owner;

    /**
     * Frame for throwForStatus; unlike the others, the resume bit lives in flags.
     */
    public StatusCheckContinuation(ApiClient apiClient, F2.c_2 continuation) {
        super(continuation);
        this.owner = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in flags marks a resume of throwForStatus.
        this.flags |= Integer.MIN_VALUE;
        return ApiClient.throwForStatus(this.owner, null, this);
    }
}
