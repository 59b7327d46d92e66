/*
 * Supplies one object chosen by a fixed providerId each time invoke is called. Id 0 gives a
 * serializer for a list of ServerSummary and id 1 gives LatencyMode's serializer. Ids 4 to 8 give
 * a static b field, and ids 9 to 28 give the result of one static factory call each. Any id
 * outside 0 to 28 gives CookieDateParser.g(). Nothing is cached, so repeated calls run the branch
 * again.
 */
package app.api.client;

import T.e1_2;

import com.vallerel.client.core.api.ServerListResponse;
import com.vallerel.client.core.api.ServerSummary;

import outlined.Ktor.HttpClientConfig;
import outlined.Ktor.OkHttpEngine;
import outlined.Ktor.DefaultRequest;
import outlined.Ktor.DoubleReceivePluginKt;
import outlined.Ktor.ClientPluginBuilder;
import outlined.Ktor.ClientPluginInstance;
import outlined.Ktor.CreatePluginUtilsKt;
import outlined.Ktor.HttpCacheEntryKt;
import outlined.Ktor.AcceptAllCookiesStorage;
import outlined.Ktor.LoggerJvmKt;
import outlined.Ktor.ClientUpgradeContent;
import outlined.Ktor.HttpRequestBuilder;
import outlined.Ktor.FormDslKt;
import outlined.Ktor.HeadersUtilsKt;
import outlined.Ktor.Cookie;
import outlined.Ktor.CookieDateParser;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class ProviderFactory implements Function0 {
    /**
     * Set once in the constructor and final, so an instance always takes the same case.
     */
    public final int providerId;

    public ProviderFactory(int providerId) {
        this.providerId = providerId;
    }

    @Override
    public final Object invoke() {
        // Negative ids and ids above 28 have no case of their own and go to default.
        switch (this.providerId) {
            case 0:
                ServerListResponse.Companion companion = ServerListResponse.Companion;
                // ListSerializer wraps ServerSummary's element serializer, so the result handles a
                // whole list of summaries.
                return BuiltinSerializersKt.ListSerializer(ServerSummary.Companion.serializer());
            case 1:
                ServerSummary.Companion companion2 = ServerSummary.Companion;
                return LatencyMode.Companion.serializer();
            case 2:
                e1_2 instance = g0.e_2.a;
                return null;
            case 3:
                e1_2 instance2 = g0.g_2.a;
                return null;
            case 4:
                // Cases 4 to 8 read the field at call time, so a later assignment to it shows in
                // the next call.
                return i3.D_2.b;
            case 5:
                return i3.w_2.b;
            case 6:
                return i3.t_2.b;
            case 7:
                return i3.A_2.b;
            case 8:
                return i3.h_2.b;
            case 9:
                // Cases 9 to 28 return whatever the named static method gives, with no check or
                // conversion here.
                return HttpClientConfig.d();
            case 10:
                return OkHttpEngine.s();
            case 11:
                return DefaultRequest.DefaultRequestBuilder.a();
            case 12:
                return DoubleReceivePluginKt.a();
            case 13:
                return ClientPluginBuilder.a();
            case 14:
                return ClientPluginInstance.f();
            case 15:
                return CreatePluginUtilsKt.a();
            case 16:
                return HttpCacheEntryKt.a();
            case 17:
                return AcceptAllCookiesStorage.l();
            case 18:
                return LoggerJvmKt.a();
            case 19:
                return ClientUpgradeContent.a();
            case 20:
                return HttpRequestBuilder.a();
            case 21:
                return FormDslKt.b();
            case 22:
                return FormDslKt.c();
            case 23:
                return FormDslKt.d();
            case 24:
                return FormDslKt.f();
            case 25:
                return FormDslKt.e();
            case 26:
                return HeadersUtilsKt.a();
            case 27:
                return Cookie.a();
            case 28:
                return Cookie.b();
            default:
                // Reached by every id outside 0 to 28, so a mistyped id yields this object instead
                // of an error.
                return CookieDateParser.g();
        }
    }
}
