// Stand-in: Kotlin's Function4 under the invented name decompiled composable lambda classes implement.
package functions;

public interface Function4 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
}
