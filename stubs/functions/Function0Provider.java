// Stand-in: Kotlin's Function0 under the invented name decompiled click handlers implement.
package functions;

public interface Function0Provider extends kotlin.jvm.functions.Function0<Object> {
}
