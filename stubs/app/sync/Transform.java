// Stand-in: Kotlin's Function1 under the name the decompiled app.text.CollectionJoinKt uses for joinToString's transform.
package app.sync;

public interface Transform {
    Object invoke(Object element);
}
