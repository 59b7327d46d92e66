// Stand-in: the statics R8 outlined into ktor classes (capture-free lambda bodies moved there), which decompiled merged lambdas call; real ktor has none, so each nested class carries its ktor class's simple name (compile-level).
package outlined;

import io.ktor.client.plugins.HttpRetryShouldRetryContext;
import io.ktor.client.request.HttpRequest;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.statement.HttpResponse;

public final class Ktor {
    private Ktor() {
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
