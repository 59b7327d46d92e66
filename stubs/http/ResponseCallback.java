// Stand-in: OkHttp's Callback, as the decompiled net.rentarex classes name it.
package http;

import java.io.IOException;

import net.rentarex.NetworkCall;

public interface ResponseCallback {
    void onResponse(NetworkCall call, HttpResponse response) throws IOException;

    void onFailure(NetworkCall call, IOException e);
}
