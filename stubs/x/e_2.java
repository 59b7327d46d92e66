// Stand-in: the R8 name of a foundation request holding the waiter it completes (b).
package x;

import kotlinx.coroutines.CompletableDeferred;
import kotlin.Unit;

public final class e_2 {
    public CompletableDeferred<Unit> b;
}
