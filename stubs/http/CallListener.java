// Stand-in: OkHttp's EventListener, as the decompiled net.rentarex classes name it.
package http;

public class CallListener {
}
