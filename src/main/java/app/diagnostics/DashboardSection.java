/*
 * Forwards the stored view model and action, with the composer taken from the first argument, to
 * one of two AuthScreensKt screens picked by kind. The change value comes from T.s_2.v(1) rather
 * than from the second argument.
 */
package app.diagnostics;

import app.account.AccountViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/** Recomposition lambda: kind 0 calls showStatusSheet, any other kind calls SettingsContent. */
public final class DashboardSection implements Function2 {
    public final int kind;
    public final Function1 action;
    public final AccountViewModel limit;

    /**
     * Parameters arrive in a different order from the fields: the view model is stored in limit,
     * and kind stays fixed for every later invoke.
     */
    public DashboardSection(AccountViewModel viewModel, Function1 action, int ignored, int kind) {
        this.kind = kind;
        this.limit = viewModel;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.r_2 composer = (T.r_2) obj;
        switch (this.kind) {
            case 0:
                {
                    int updatedChanged = T.s_2.v(1);
                    AuthScreensKt.showStatusSheet(this.limit, this.action, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updatedChanged = T.s_2.v(1);
                    AuthScreensKt.SettingsContent(this.limit, this.action, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
