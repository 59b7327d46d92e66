// Stand-in: an R8-renamed kotlin.jvm.internal class that ChainedLoadJob constructs for detectDragGestures' captured state.
package kotlin.jvm.internal;

public final class y_2 {
}
