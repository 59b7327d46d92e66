/*
 * Implements a no-argument callback that sets the view model's requestedPage flow to null, but
 * only when the flow still holds the exact FilterTab captured at construction. If another
 * selection has been stored since then, the callback leaves it untouched.
 */
package app.action;

import app.account.AccountViewModel;
import app.account.FilterTab;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

// Clears the view model's flow only while it still holds the selected value.
public final class ClearIfCurrentAction implements Function0 {
    public final int variant;
    public final FilterTab selected;
    public final AccountViewModel viewModel;

    public ClearIfCurrentAction(AccountViewModel accountViewModel, FilterTab filterTab, int variant) {
        this.variant = variant;
        this.viewModel = accountViewModel;
        this.selected = filterTab;
    }

    @Override
    public final Object invoke() {
        FilterTab filterTab = this.selected;
        switch (this.variant) {
            case 0:
                MutableStateFlow stateFlow = this.viewModel.requestedPage;
                // The check uses identity (==), not equals, so an equal but distinct FilterTab
                // leaves the flow as it is. If selected is null, the flow is cleared only when it
                // already holds null.
                if (stateFlow.getValue() == filterTab) {
                    stateFlow.setValue(null);
                }
                // Unit is returned because the Function0 contract requires an Object result.
                return Unit.INSTANCE;
            case 1:
                MutableStateFlow stateFlow2 = this.viewModel.requestedPage;
                if (stateFlow2.getValue() == filterTab) {
                    stateFlow2.setValue(null);
                }
                return Unit.INSTANCE;
            default:
                MutableStateFlow stateFlow3 = this.viewModel.requestedPage;
                if (stateFlow3.getValue() == filterTab) {
                    stateFlow3.setValue(null);
                }
                return Unit.INSTANCE;
        }
    }
}
