/*
 * Composes the sign-in form as a column. The column holds a localized email caption and field, a
 * password caption and masked field, an error line when errorMessageState holds a string, a
 * bordered note box, and a button whose label follows loadingState. The StateHolders are read on
 * every run, while the two field callbacks and the sign-in handler are kept in remembered slots so
 * later runs reuse them. The column and the inner box follow one order: start a reusable node,
 * create or reuse it, set policy, scope, key hash, initializer and modifier, emit children, then
 * endGroup(true).
 */
package app.diagnostics;

import sync.StateCallback;
import sync.InputOptions;
import app.state.Alignment;
import app.state.ComposedModifierHelper;
import app.state.Modifier;
import state.Size;
import app.account.AccountViewModel;
import app.ui.components.ComposeComponents;
import app.ui.layout.ArrangementKt;
import app.ui.layout.ColumnKt;
import app.ui.layout.RowLayout;
import app.ui.layout.RowMeasurePolicy;
import app.ui.layout.SizeKt;
import app.ui.layout.SpacerKt;
import app.ui.theme.ThemeColors;
import material.TextFieldKt;
import material.TextFieldColorsSpec;
import material.TextKt;
import material.TextFieldDefaults;
import runtime.Composer;
import runtime.CompositionScope;
import runtime.ComposerUtils;
import runtime.Markers;
import runtime.SignInHandler;
import runtime.StateHolder;
import node.TextStyleSpec;
import node.ThemeHolder;
import node.ThemeTokens;
import shape.PaddingKt;
import shape.PaddingValues;
import measure.BoxPolicy;
import draw.PaddingModifierKt;
import units.TextUnits;
import foundation.BorderSpec;
import foundation.ComposeHelper;
import graphics.ColorFilter;
import input.PasswordVisualTransform;
import app.text.Localizer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Each instance fixes enabled and navigator, while the StateHolder fields are only read inside
 * invoke, so their current values are used on each run.
 */
public final class SignInScreenContent implements Function2 {
    /**
     * Goes straight to the sign-in button and is independent of loadingState.
     */
    public final boolean enabled;
    public final AccountViewModel navigator;
    /**
     * Holds a Localizer; every visible string is fetched through it with a key plus a second
     * string.
     */
    public final StateHolder strings;
    public final StateHolder emailState;
    public final StateHolder passwordState;
    public final StateHolder errorMessageState;
    public final StateHolder loadingState;

    public SignInScreenContent(boolean enabled, AccountViewModel navigator, StateHolder strings, StateHolder emailState, StateHolder passwordState, StateHolder errorMessageState, StateHolder loadingState) {
        this.enabled = enabled;
        this.navigator = navigator;
        this.strings = strings;
        this.emailState = emailState;
        this.passwordState = passwordState;
        this.errorMessageState = errorMessageState;
        this.loadingState = loadingState;
    }

    /**
     * p1 is the Composer and p2 the Integer change flags; the whole body is skipped when
     * shouldExecute returns false. Example: flags 2 give 2 & 3 = 2, so the second argument is
     * false.
     */
    @Override public final Object invoke(Object p1, Object p2) {
        int changed = (Integer) p2;
        if (!((Composer) p1).shouldExecute(changed & 1, (changed & 3) != 2)) {
            ((Composer) p1).skipGroup();
            return Unit.INSTANCE;
        }
        // A full-size column padded by 24, whose children are spaced 14 apart and placed with the
        // vertical-center alignment given to the policy below.
        Modifier columnModifier = ColumnKt.padding(Size.fill, 24);
        RowMeasurePolicy columnPolicy = RowLayout.rememberColumnMeasurePolicy(ArrangementKt.spacing(14), Alignment.verticalCenter, (Composer) p1, 6);
        Composer columnComposer = (Composer) p1;
        // The key hash is taken from the composer's contextId and is written into the node at the
        // setKeyHash step.
        int columnKeyHash = Long.hashCode(columnComposer.contextId);
        CompositionScope columnScope = columnComposer.currentScope();
        Modifier columnMaterialized = ComposedModifierHelper.materialize(columnComposer, columnModifier);
        ThemeHolder.instance.getClass();
        TextStyleSpec nodeFactory = ThemeTokens.textStyle;
        ((Composer) p1).startReusableNode();
        if (((Composer) p1).inserting) {
            ((Composer) p1).createNode(nodeFactory);
        } else {
            ((Composer) p1).useNode();
        }
        // These setters run only after the node exists, and everything emitted below belongs to
        // this column until the last endGroup(true).
        ComposerUtils.setSlot(ThemeTokens.measurePolicySetter, (Composer) p1, columnPolicy);
        ComposerUtils.setSlot(ThemeTokens.densitySetter, (Composer) p1, columnScope);
        ComposerUtils.setKeyHash((Composer) p1, columnKeyHash, ThemeTokens.idSetter);
        ComposerUtils.applyInitializer((Composer) p1, ThemeTokens.nodeInitializer);
        ComposerUtils.setSlot(ThemeTokens.modifierSetter, (Composer) p1, columnMaterialized);
        AuthScreensKt.showCaption(((Localizer) strings.getValue()).localize("email", "\u90ae\u7bb1"), (Composer) p1, 0);
        String email = (String) emailState.getValue();
        Modifier emailModifier = SizeKt.fraction(Size.fill, 1.0F);
        // The email and password fields pass the same second value and differ only in the first, 6
        // here and 7 below.
        InputOptions emailKeyboard = new InputOptions(6, 123);
        PaddingValues emailPadding = PaddingKt.dp(12);
        TextFieldDefaults textFieldDefaults = TextFieldDefaults.instance;
        long emailPrimary = ThemeColors.currentGBColors((Composer) p1).textPrimary;
        long emailSecondary = ThemeColors.currentGBColors((Composer) p1).textSecondary;
        TextFieldColorsSpec emailColors = TextFieldDefaults.colors(ThemeColors.currentGBColors((Composer) p1).accent, ThemeColors.currentGBColors((Composer) p1).accent, emailPrimary, emailSecondary, (Composer) p1);
        // Markers.EMPTY means the slot holds nothing yet, so the StateCallback is built on the
        // first run only and the same instance is handed to TextField afterwards.
        Object onEmailChange = ((Composer) p1).rememberedValue();
        if (onEmailChange == Markers.EMPTY) {
            onEmailChange = new StateCallback(emailState, 5);
            ((Composer) p1).updateRememberedValue(onEmailChange);
        }
        // Email passes AuthScreensKt.composableLambdaCache where the password field passes
        // AuthScreensKt.defaultStyle, and it gives no visual transformation.
        TextFieldKt.TextField(email, (Function1) onEmailChange, emailModifier, false, null, AuthScreensKt.composableLambdaCache, null, emailKeyboard, null, true, 0, 0, emailPadding, emailColors, (Composer) p1, 12583344, 12779520, 1933176);
        AuthScreensKt.showCaption(((Localizer) strings.getValue()).localize("password", "\u5bc6\u7801"), (Composer) p1, 0);
        String password = (String) passwordState.getValue();
        Modifier passwordModifier = SizeKt.fraction(Size.fill, 1.0F);
        // A new transform object is built on every run and goes only to the password field.
        PasswordVisualTransform passwordTransform = new PasswordVisualTransform();
        InputOptions passwordKeyboard = new InputOptions(7, 123);
        PaddingValues passwordPadding = PaddingKt.dp(12);
        long passwordPrimary = ThemeColors.currentGBColors((Composer) p1).textPrimary;
        long passwordSecondary = ThemeColors.currentGBColors((Composer) p1).textSecondary;
        TextFieldColorsSpec passwordColors = TextFieldDefaults.colors(ThemeColors.currentGBColors((Composer) p1).accent, ThemeColors.currentGBColors((Composer) p1).accent, passwordPrimary, passwordSecondary, (Composer) p1);
        // The same remember-once pattern as the email callback, wrapping passwordState instead.
        Object onPasswordChange = ((Composer) p1).rememberedValue();
        if (onPasswordChange == Markers.EMPTY) {
            onPasswordChange = new StateCallback(passwordState, 6);
            ((Composer) p1).updateRememberedValue(onPasswordChange);
        }
        TextFieldKt.TextField(password, (Function1) onPasswordChange, passwordModifier, false, null, AuthScreensKt.defaultStyle, passwordTransform, passwordKeyboard, null, true, 0, 0, passwordPadding, passwordColors, (Composer) p1, 12583344, 12779520, 1916792);
        String errorMessage = (String) errorMessageState.getValue();
        // Both branches open a group under a different key, and the null branch leaves it empty,
        // so the error text gets its own group only when a message exists.
        if (errorMessage == null) {
            ((Composer) p1).startGroup(-1683302621);
            ((Composer) p1).endGroup(false);
        } else {
            ((Composer) p1).startGroup(-1683302620);
            TextKt.Text(errorMessage, null, ThemeColors.currentGBColors((Composer) p1).error, TextUnits.sp(12), null, null, 0L, 0L, 0, false, 0, 0, null, (Composer) p1, 24576, 0, 262122);
            ((Composer) p1).endGroup(false);
        }
        // A full-width note area, moved by ColumnKt.offset and padded by 12 before the border is
        // added.
        Modifier noteModifier = PaddingModifierKt.padding(ColumnKt.offset(SizeKt.fraction(Size.fill, 1.0F), 0.0F, 4, 0.0F, 13), PaddingKt.dp(12));
        long borderColor = ThemeColors.currentGBColors((Composer) p1).border;
        PaddingValues borderPadding = PaddingKt.dp(12);
        BoxPolicy boxPolicy = SpacerKt.boxPolicy(Alignment.center, false);
        Composer boxComposer = (Composer) p1;
        int boxKeyHash = Long.hashCode(boxComposer.contextId);
        CompositionScope boxScope = boxComposer.currentScope();
        // The border, with width 1, the theme border color and padding 12, is chained after the
        // note modifier, and ColumnKt.padding of 10 then wraps the combined modifier.
        Modifier boxMaterialized = ComposedModifierHelper.materialize(boxComposer, ColumnKt.padding(noteModifier.then(new BorderSpec(1, new ColorFilter(borderColor), borderPadding)), 10));
        ((Composer) p1).startReusableNode();
        // The same create-or-reuse step as the column, using the same nodeFactory.
        if (((Composer) p1).inserting) {
            ((Composer) p1).createNode(nodeFactory);
        } else {
            ((Composer) p1).useNode();
        }
        ComposerUtils.setSlot(ThemeTokens.measurePolicySetter, (Composer) p1, boxPolicy);
        ComposerUtils.setSlot(ThemeTokens.densitySetter, (Composer) p1, boxScope);
        // A single ComposeHelper.updateComposer call covers the key hash and initializer steps
        // that the column does with two separate calls.
        ComposeHelper.updateComposer(boxKeyHash, (Composer) p1, ThemeTokens.idSetter, (Composer) p1, ThemeTokens.nodeInitializer);
        ComposerUtils.setSlot(ThemeTokens.modifierSetter, (Composer) p1, boxMaterialized);
        String noteText = ((Localizer) strings.getValue()).localize("this device will be saved as one trusted device for your subscription.", "\u8fd9\u53f0\u8bbe\u5907\u4f1a\u4fdd\u5b58\u4e3a\u4f60\u8ba2\u9605\u4e2d\u7684\u4e00\u53f0\u53d7\u4fe1\u4efb\u8bbe\u5907\u3002");
        long noteTextSize = TextUnits.sp(11);
        TextKt.Text(noteText, null, ThemeColors.currentGBColors((Composer) p1).textMuted, noteTextSize, null, null, 0L, 0L, 0, false, 0, 0, null, (Composer) p1, 24576, 0, 262122);
        ((Composer) p1).endGroup(true);
        // loadingState must hold a Boolean; a null value throws NullPointerException when it is
        // unboxed.
        String buttonLabel = ((Boolean) loadingState.getValue()).booleanValue()
                ? ((Localizer) strings.getValue()).localize("signing in\u2026", "\u6b63\u5728\u767b\u5f55\u2026")
                : ((Localizer) strings.getValue()).localize("sign in", "\u767b\u5f55");
        // Only a new navigator instance or an empty slot rebuilds the SignInHandler. The handler
        // receives the email and password StateHolders themselves, not their current strings.
        boolean navigatorChanged = ((Composer) p1).changedInstance(navigator);
        Object onSignIn = ((Composer) p1).rememberedValue();
        if (navigatorChanged || onSignIn == Markers.EMPTY) {
            onSignIn = new SignInHandler(navigator, emailState, passwordState, 5);
            ((Composer) p1).updateRememberedValue(onSignIn);
        }
        Function0 onClick = (Function0) onSignIn;
        ComposeComponents.TintedButton(buttonLabel, null, enabled, onClick, (Composer) p1, 0, 10);
        ((Composer) p1).endGroup(true);
        return Unit.INSTANCE;
    }
}
