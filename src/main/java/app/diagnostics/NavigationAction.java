/*
 * Runs one of two navigator updates and then the wrapped action. Kind 0 marks the tutorial as
 * seen, and any other kind clears the preferred region by passing null.
 */
package app.diagnostics;

import app.account.AccountViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class NavigationAction implements Function0 {
    public final int kind;
    public final AccountViewModel navigator;
    public final Function0 action;

    public NavigationAction(AccountViewModel navigator, Function0 action, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.action = action;
    }

    /**
     * The navigator call always finishes before action starts.
     */
    @Override public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.navigator.markTutorialSeen();
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.navigator.setPreferredRegion(null);
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
