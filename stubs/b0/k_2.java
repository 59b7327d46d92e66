// Stand-in: the R8 name of Compose's composable-lambda factory (c is rememberComposableLambda(key, tracked = true, block)) and of currentThreadId (b).
package b0;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class k_2 {
    private k_2() {
    }

    /** The current thread's id (currentThreadId). */
    public static long b() {
        return Thread.currentThread().getId();
    }

    public static f_2 c(int key, Object block, androidx.compose.runtime.Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
