// Stand-in: OkHttp's Address, as the decompiled net.rentarex classes name it.
package http;

public class Endpoint {
}
