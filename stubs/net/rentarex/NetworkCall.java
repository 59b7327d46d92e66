// Stand-in: OkHttp 5's internal RealCall, as the decompiled net.rentarex classes name it (compile-level only).
package net.rentarex;

import http.HttpResponse;

import java.io.IOException;

/**
 * Fetching always throws IOException and cancel does nothing, unlike OkHttp's RealCall, and the
 * redacted URL lacks the scheme and host that OkHttp keeps.
 */
public class NetworkCall {
    public final Client client = new Client();
    public final Request request = new Request();
    public final CallTimeout timeout = new CallTimeout(this);

    public static String describe(NetworkCall call) {
        return "call to " + call.request.url.redacted();
    }

    public HttpResponse fetchResponse() throws IOException {
        throw new IOException("not connected");
    }

    public void cancel() {
    }

    public static final class Client {
        public final Dispatcher dispatcher = new Dispatcher();
    }

    public static final class Dispatcher {
        public void finished(AsyncCallTask task) {
        }
    }

    public static final class Request {
        public final Url url = new Url();
    }

    public static final class Url {
        public String redacted() {
            return "/...";
        }
    }
}
