/*
 * Wraps one screen composable per variant as a Function2 taking a composer. Variant 0 shows the
 * main screen, 1 the device report, 2 sign-in, 3 clipboard actions, and any other value the
 * per-app proxy screen. Each branch passes the stored view model and the value of
 * ComposerUtils.updateChangedFlags(1) to its screen.
 */
package app.action;

import runtime.ComposerUtils;
import runtime.UiComposer;

import app.account.AccountViewModel;

import app.diagnostics.AuthScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import screens.MainScreenKt;

// Each variant renders one screen for the view model.
public final class StateChangeAction implements Function2 {
    /**
     * Only the values 0 to 3 pick a named screen. Anything else, including a negative number,
     * reaches the default branch and shows the per-app proxy screen.
     */
    public final int variant;
    public final AccountViewModel viewModel;

    public StateChangeAction(AccountViewModel accountViewModel, int ignored, int variant) {
        this.variant = variant;
        this.viewModel = accountViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                int v = ComposerUtils.updateChangedFlags(1);
                // Every variant hands its screen the same view model instance. No per-screen state
                // is held in this object.
                MainScreenKt.MainScreen(this.viewModel, composer, v);
                return Unit.INSTANCE;
            case 1:
                UiComposer composer2 = (UiComposer) obj;
                int v2 = ComposerUtils.updateChangedFlags(1);
                AuthScreensKt.showDeviceReport(this.viewModel, composer2, v2);
                return Unit.INSTANCE;
            case 2:
                UiComposer composer3 = (UiComposer) obj;
                int v3 = ComposerUtils.updateChangedFlags(1);
                AuthScreensKt.SignInScreen(this.viewModel, composer3, v3);
                return Unit.INSTANCE;
            case 3:
                UiComposer composer4 = (UiComposer) obj;
                int v4 = ComposerUtils.updateChangedFlags(1);
                AuthScreensKt.ClipboardActions(this.viewModel, composer4, v4);
                return Unit.INSTANCE;
            default:
                UiComposer composer5 = (UiComposer) obj;
                int v5 = ComposerUtils.updateChangedFlags(1);
                AuthScreensKt.PerAppProxyScreen(this.viewModel, composer5, v5);
                return Unit.INSTANCE;
        }
    }
}
