/*
 * Provides two composable bodies behind one Function2, chosen by which constructor built the
 * instance. Variant 0 shows the account panel and variant 1 the sign-out confirmation. Both bodies
 * read a Localizer from the shared StateCell on each render. Click handlers are ViewModelAction
 * objects kept in the composer's remembered slots and rebuilt only when the view model changes or
 * the slot is empty. Variant 1 emits a column node holding an explanatory text and a row with
 * Cancel and Sign out buttons. It must close both nodes with two end calls, row first, then
 * column.
 */
package app.action;

import node.NodeAction;
import node.NodeFactory;
import node.NodeSetter;
import node.UiNodeSetters;

import widgets.TextComponent;

import runtime.ComposerUtils;
import runtime.EmptySlot;
import runtime.LocalsMap;
import runtime.ReadableValue;
import runtime.SlotValues;
import runtime.StateCell;
import runtime.UiComposer;

import app.account.AccountViewModel;

import app.state.Alignments;
import app.state.ComposedModifierHelper;
import app.state.EmptyModifier;
import app.state.UiModifier;

import app.ui.layout.ColumnLayout;
import app.ui.layout.ColumnMeasurePolicy;
import app.ui.layout.Paddings;
import app.ui.layout.RowItems;
import app.ui.layout.RowLayout;
import app.ui.layout.RowMeasurePolicy;
import app.ui.layout.Sizing;
import app.ui.layout.Spacing;

import app.ui.theme.AppTheme;

import app.diagnostics.AuthScreensKt;

import app.ui.components.Buttons;

import support.NodeHelpers;

import units.TextUnits;

import app.text.Localizer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Variant 0 renders the account panel, variant 1 the sign-out confirmation body.
public final class SignOutDialogContent implements Function2 {
    /**
     * Fixed by the constructor. The (StateCell, AccountViewModel) overload sets 1 and the
     * (AccountViewModel, StateCell) overload sets 0, so argument order alone picks the body.
     */
    public final int variant;
    /**
     * Holds the current Localizer, read with getValue each time a body renders rather than cached
     * in a field.
     */
    public final StateCell state;
    public final AccountViewModel viewModel;

    public SignOutDialogContent(StateCell stateCell, AccountViewModel accountViewModel) {
        this.variant = 1;
        this.state = stateCell;
        this.viewModel = accountViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    // Bit 0 of flags and whether the low two bits equal 2 decide if this group
                    // renders. For example, flags 3 passes (1, true) and flags 2 passes (0,
                    // false). When shouldRender is false, the whole group is skipped.
                    if (composer.shouldRender(flags & 1, (flags & 3) != 2)) {
                        Localizer localizer = (Localizer) this.state.getValue();
                        AccountViewModel accountViewModel = this.viewModel;
                        boolean changed = composer.changed(accountViewModel);
                        // The close handler (ViewModelAction variant 2) is cached in the
                        // composer's remembered slot. It is replaced only when the view model
                        // changed or the slot still holds SlotValues.EMPTY, so later renders reuse
                        // the same instance.
                        Object onClose = composer.rememberedValue();
                        if (changed || onClose == SlotValues.EMPTY) {
                            onClose = new ViewModelAction(accountViewModel, 2);
                            composer.updateRememberedValue(onClose);
                        }
                        AuthScreensKt.AccountPanel(accountViewModel, localizer, (Function0) onClose, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    if (composer.shouldRender(flags & 1, (flags & 3) != 2)) {
                        EmptyModifier base = EmptyModifier.INSTANCE;
                        // Column modifier: full width, padded 20 on every side. Children are
                        // spaced 12 apart by the policy below.
                        UiModifier columnModifier = Paddings.padAll(Sizing.fillMaxWidth(base, 1.0F), 20);
                        ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Spacing.spacedBy(12), Alignments.columnAlignment, composer, 6);
                        // The key hash, the current locals and the materialized modifier are
                        // gathered first, then written into the node through the setters below.
                        int keyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalsMap locals = composer.currentLocals();
                        UiModifier materialized = ComposedModifierHelper.materialize(composer, columnModifier);
                        NodeFactory factory = UiNodeSetters.factory;
                        composer.startReusableNode();
                        // While inserting, a new node is created from the factory. Otherwise the
                        // existing node at this position is reused.
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
                        // The setters run in a fixed sequence: measure policy, locals, key hash
                        // followed by applyPending, then modifier. The row below repeats this
                        // sequence, handling the key hash through NodeHelpers.applyKeyHash.
                        ComposerUtils.set(setMeasurePolicy, composer, columnPolicy);
                        NodeSetter setLocals = UiNodeSetters.setLocals;
                        ComposerUtils.set(setLocals, composer, locals);
                        Integer keyHashValue = keyHash;
                        NodeSetter setKeyHash = UiNodeSetters.setKeyHash;
                        ComposerUtils.updateKeyHash(composer, keyHashValue, setKeyHash);
                        NodeAction applyPending = UiNodeSetters.applyPending;
                        ComposerUtils.apply(composer, applyPending);
                        NodeSetter setModifier = UiNodeSetters.setModifier;
                        ComposerUtils.set(setModifier, composer, materialized);
                        ReadableValue localizerState = this.state;
                        // The message text comes from the Localizer, which is given both the
                        // English and the escaped alternate string. It is drawn in the theme's
                        // subtleText colour at 13sp, and the remaining literal arguments are
                        // passed as they stand.
                        TextComponent.text(((Localizer) localizerState.getValue())
                                .localized("this disconnects the tunnel and clears saved login tokens from this device.",
                                "\u8fd9\u4f1a\u65ad\u5f00\u96a7\u9053\u5e76\u4ece\u6b64\u8bbe\u5907\u6e05\u9664\u5df2\u4fdd\u5b58\u7684\u767b\u5f55\u4ee4\u724c\u3002"),
                                null, AppTheme.colors(composer).subtleText, TextUnits.sp(13), null, null, 0L, 0L, 0, false, 0, 0, null, composer, 24576,
                                0, 262122);
                        // A row nested inside the column lays out the two buttons 8 apart. Unlike
                        // the column, it uses the plain empty modifier.
                        RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(Spacing.spacedBy(8), Alignments.rowAlignment, composer, 6);
                        int rowKeyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalsMap rowLocals = composer.currentLocals();
                        UiModifier rowModifier = ComposedModifierHelper.materialize(composer, base);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposerUtils.set(setMeasurePolicy, composer, rowPolicy);
                        ComposerUtils.set(setLocals, composer, rowLocals);
                        NodeHelpers.applyKeyHash(rowKeyHash, composer, setKeyHash, composer, applyPending);
                        ComposerUtils.set(setModifier, composer, rowModifier);
                        String cancelLabel = ((Localizer) localizerState.getValue()).localized("cancel", "\u53d6\u6d88");
                        UiModifier cancelModifier = RowItems.equalWidth();
                        AccountViewModel accountViewModel = this.viewModel;
                        boolean changed = composer.changed(accountViewModel);
                        // The Cancel handler (variant 0) and the Sign out handler (variant 1)
                        // follow the same remember pattern as the panel's close handler. Each is
                        // rebuilt only if the view model changed or its slot is empty.
                        Object onCancel = composer.rememberedValue();
                        EmptySlot empty = SlotValues.EMPTY;
                        if (changed || onCancel == empty) {
                            onCancel = new ViewModelAction(accountViewModel, 0);
                            composer.updateRememberedValue(onCancel);
                        }
                        Buttons.secondaryButton(cancelLabel, cancelModifier, false, (Function0) onCancel, composer, 0, 4);
                        String signOutLabel = ((Localizer) localizerState.getValue()).localized("sign out", "\u9000\u51fa\u767b\u5f55");
                        UiModifier signOutModifier = RowItems.equalWidth();
                        boolean changed2 = composer.changed(accountViewModel);
                        Object onSignOut = composer.rememberedValue();
                        if (changed2 || onSignOut == empty) {
                            onSignOut = new ViewModelAction(accountViewModel, 1);
                            composer.updateRememberedValue(onSignOut);
                        }
                        Buttons.primaryButton(signOutLabel, signOutModifier, false, (Function0) onSignOut, composer, 0, 12);
                        // Each end(true) matches one startReusableNode: the first closes the row,
                        // the second the column.
                        composer.end(true);
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Builds the account-panel body (variant 0). This is the only constructor that yields that
     * variant.
     */
    public SignOutDialogContent(AccountViewModel accountViewModel, StateCell stateCell) {
        this.variant = 0;
        this.viewModel = accountViewModel;
        this.state = stateCell;
    }
}
