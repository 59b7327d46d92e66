// Stand-in: OkHttp's Response, as the decompiled net.rentarex classes name it.
package http;

public class HttpResponse {
}
