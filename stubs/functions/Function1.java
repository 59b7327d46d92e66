// Stand-in: Kotlin's Function1 under the invented name decompiled code uses.
package functions;

public interface Function1<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
