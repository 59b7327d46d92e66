// Stand-in: Kotlin's Function0 under the invented name decompiled code uses.
package functions;

public interface Function0Provider<R> extends kotlin.jvm.functions.Function0<R> {
}
