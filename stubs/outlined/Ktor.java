// Stand-in: the statics R8 outlined into ktor classes (capture-free lambda bodies moved there), which decompiled merged lambdas call; real ktor has none, so each nested class carries its ktor class's simple name (compile-level).
package outlined;

import io.ktor.client.engine.HttpClientEngine;
import io.ktor.client.plugins.HttpClientPlugin;
import io.ktor.client.plugins.HttpRetryShouldRetryContext;
import io.ktor.client.request.HttpRequest;
import io.ktor.client.statement.HttpResponse;
import kotlin.Unit;

/**
 * Holds lambda bodies of ktor classes as static methods, one nested class per ktor class. Most of
 * them throw UnsupportedOperationException where ktor's lambdas do their work, so any caller that
 * reaches them fails. The HttpRequestRetryConfig predicates always return false, so no response or
 * exception is ever retried, unlike ktor's retryOnServerErrors, which retries 5xx responses. Only
 * the HttpClientKt completion lambda does as ktor does, closing the engine it is given.
 */
public final class Ktor {
    private Ktor() {
    }

    private static UnsupportedOperationException outlined() {
        return new UnsupportedOperationException("an R8-outlined ktor lambda body: compile-level stand-in");
    }

    /** HttpClientConfig's plugin-install lambda (b) and a capture-free lambda (d). */
    public static final class HttpClientConfig {
        private HttpClientConfig() {
        }

        public static Object d() {
            throw outlined();
        }

        public static Object b(HttpClientPlugin<?, ?> plugin, io.ktor.client.HttpClient scope) {
            throw outlined();
        }
    }

    /** HttpClient's job-completion lambda. */
    public static final class HttpClient {
        private HttpClient() {
        }

        public static Object f(io.ktor.client.HttpClient client, Throwable cause) {
            throw outlined();
        }
    }

    /** HttpClient(engineFactory)'s completion lambda: the engine the client made is closed with it. */
    public static final class HttpClientKt {
        private HttpClientKt() {
        }

        public static Object a(HttpClientEngine engine, Throwable cause) throws java.io.IOException {
            engine.close();
            return Unit.INSTANCE;
        }
    }

    /** OkHttpEngine's call-completion lambda (v) and a capture-free lambda (s). */
    public static final class OkHttpEngine {
        private OkHttpEngine() {
        }

        public static Object s() {
            throw outlined();
        }

        public static Object v(transport.HttpTransport call, Throwable cause) {
            throw outlined();
        }
    }

    /** HttpRequestRetryConfig's retry predicates: none retries here. */
    public static final class HttpRequestRetryConfig {
        private HttpRequestRetryConfig() {
        }

        public static boolean f(HttpRetryShouldRetryContext context, HttpRequest request, HttpResponse response) {
            return false;
        }

        public static boolean c(HttpRetryShouldRetryContext context, HttpRequest request, HttpResponse response) {
            return false;
        }

        public static boolean h(HttpRetryShouldRetryContext context, io.ktor.client.request.HttpRequestBuilder request, Throwable cause) {
            return false;
        }
    }

    /** DefaultRequest.DefaultRequestBuilder's capture-free lambda. */
    public static final class DefaultRequest {
        private DefaultRequest() {
        }

        public static final class DefaultRequestBuilder {
            private DefaultRequestBuilder() {
            }

            public static Object a() {
                throw outlined();
            }
        }
    }

    /** DoubleReceivePluginKt's capture-free lambda. */
    public static final class DoubleReceivePluginKt {
        private DoubleReceivePluginKt() {
        }

        public static Object a() {
            throw outlined();
        }
    }

    /** ClientPluginBuilder's capture-free lambda. */
    public static final class ClientPluginBuilder {
        private ClientPluginBuilder() {
        }

        public static Object a() {
            throw outlined();
        }
    }

    /** ClientPluginInstance's capture-free lambda. */
    public static final class ClientPluginInstance {
        private ClientPluginInstance() {
        }

        public static Object f() {
            throw outlined();
        }
    }

    /** CreatePluginUtilsKt's capture-free lambda. */
    public static final class CreatePluginUtilsKt {
        private CreatePluginUtilsKt() {
        }

        public static Object a() {
            throw outlined();
        }
    }

    /** HttpCacheEntryKt's capture-free lambda. */
    public static final class HttpCacheEntryKt {
        private HttpCacheEntryKt() {
        }

        public static Object a() {
            throw outlined();
        }
    }

    /** AcceptAllCookiesStorage's capture-free lambda. */
    public static final class AcceptAllCookiesStorage {
        private AcceptAllCookiesStorage() {
        }

        public static Object l() {
            throw outlined();
        }
    }

    /** LoggerJvmKt's capture-free lambda. */
    public static final class LoggerJvmKt {
        private LoggerJvmKt() {
        }

        public static Object a() {
            throw outlined();
        }
    }

    /** ClientUpgradeContent's capture-free lambda. */
    public static final class ClientUpgradeContent {
        private ClientUpgradeContent() {
        }

        public static Object a() {
            throw outlined();
        }
    }

    /** HttpRequestBuilder's capture-free lambda. */
    public static final class HttpRequestBuilder {
        private HttpRequestBuilder() {
        }

        public static Object a() {
            throw outlined();
        }
    }

    /** FormDslKt's capture-free lambdas. */
    public static final class FormDslKt {
        private FormDslKt() {
        }

        public static Object b() {
            throw outlined();
        }

        public static Object c() {
            throw outlined();
        }

        public static Object d() {
            throw outlined();
        }

        public static Object e() {
            throw outlined();
        }

        public static Object f() {
            throw outlined();
        }
    }

    /** HeadersUtilsKt's capture-free lambda. */
    public static final class HeadersUtilsKt {
        private HeadersUtilsKt() {
        }

        public static Object a() {
            throw outlined();
        }
    }

    /** Cookie's capture-free lambdas. */
    public static final class Cookie {
        private Cookie() {
        }

        public static Object a() {
            throw outlined();
        }

        public static Object b() {
            throw outlined();
        }
    }

    /** CookieDateParser's capture-free lambda. */
    public static final class CookieDateParser {
        private CookieDateParser() {
        }

        public static Object g() {
            throw outlined();
        }
    }

    /** DefaultClientSSESession's job-completion lambda. */
    public static final class DefaultClientSSESession {
        private DefaultClientSSESession() {
        }

        public static Object onJobCompleted(io.ktor.client.plugins.sse.DefaultClientSSESession session, Throwable cause) {
            throw outlined();
        }
    }

    /** CIOHeaders' header-at-index lambda. */
    public static final class CIOHeaders {
        private CIOHeaders() {
        }

        public static Object headerAt(io.ktor.http.cio.CIOHeaders headers, int index) {
            throw outlined();
        }
    }

    /** MultipartEvent.MultipartPart's completion lambda. */
    public static final class MultipartEvent {
        private MultipartEvent() {
        }

        public static final class MultipartPart {
            private MultipartPart() {
            }

            public static Object onPartCompleted(io.ktor.http.cio.MultipartEvent.MultipartPart part, Throwable cause) {
                throw outlined();
            }
        }
    }

    /** SocketBase's child-job completion lambda. */
    public static final class SocketBase {
        private SocketBase() {
        }

        public static Object onChildCompleted(io.ktor.network.sockets.SocketBase socket, Throwable cause) {
            throw outlined();
        }
    }
}
