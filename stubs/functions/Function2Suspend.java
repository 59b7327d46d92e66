// Stand-in: Kotlin's Function2 under the invented name decompiled code uses.
package functions;

public interface Function2Suspend<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
