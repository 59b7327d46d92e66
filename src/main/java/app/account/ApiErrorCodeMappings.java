package app.account;

import app.api.client.ApiErrorCode;

// Ordinal-to-branch table for switches over ApiErrorCode.
public abstract class ApiErrorCodeMappings {
    /**
     * Ordinals 0 to 4 map to branches 1 to 5.
     */
    public static final int[] $SwitchMap$app$api$client$ApiErrorCode;

    static {
        // The array is sized to the enum, so any later ordinal stays 0 and matches no case.
        int[] mapping = new int[ApiErrorCode.values().length];
        // Each write sits in its own try, so one NoSuchFieldError leaves the other entries in
        // place.
        try {
            ApiErrorCode.Companion companion = ApiErrorCode.Companion;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ApiErrorCode.Companion companion = ApiErrorCode.Companion;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ApiErrorCode.Companion companion = ApiErrorCode.Companion;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ApiErrorCode.Companion companion = ApiErrorCode.Companion;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ApiErrorCode.Companion companion = ApiErrorCode.Companion;
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$api$client$ApiErrorCode = mapping;
    }
}
