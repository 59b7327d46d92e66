// Stand-in: Kotlin's Function1 under the invented name decompiled lambda classes implement.
package functions;

public interface Function1 extends kotlin.jvm.functions.Function1<Object, Object> {
}
