/*
 * Keeps one usage fraction and, on invoke, redraws ProxyProgressBar with it and the composer from
 * the first argument, passing T.s_2.v(1) as the change value.
 */
package app.diagnostics;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/** Recomposition lambda for the data usage progress bar. */
public final class UsageProgress implements Function2 {
    public final double fraction;

    public UsageProgress(double fraction, int ignored) {
        this.fraction = fraction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.r_2 composer = (T.r_2) obj;
        int updatedChanged = T.s_2.v(1);
        AuthScreensKt.ProxyProgressBar(this.fraction, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
