// Stand-in: the statics R8 outlined into ktor classes (capture-free lambda bodies moved there), which decompiled merged lambdas call; real ktor has none, so each nested class carries its ktor class's simple name (compile-level).
package outlined;

import io.ktor.client.engine.HttpClientEngine;
import io.ktor.client.plugins.HttpClientPlugin;
import io.ktor.client.plugins.HttpRetryShouldRetryContext;
import io.ktor.client.request.HttpRequest;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.statement.HttpResponse;
import kotlin.Unit;

public final class Ktor {
    private Ktor() {
    }

    private static UnsupportedOperationException outlined() {
        return new UnsupportedOperationException("an R8-outlined ktor lambda body: compile-level stand-in");
    }

    /** HttpClientConfig's plugin-install lambda. */
    public static final class HttpClientConfig {
        private HttpClientConfig() {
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

    /** OkHttpEngine's call-completion lambda. */
    public static final class OkHttpEngine {
        private OkHttpEngine() {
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

        public static boolean h(HttpRetryShouldRetryContext context, HttpRequestBuilder request, Throwable cause) {
            return false;
        }
    }
}
