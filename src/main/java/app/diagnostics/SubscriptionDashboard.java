/*
 * Renders the subscription card and lets it redraw itself, with kind picking the role at
 * construction. In kind 0, invoke builds a column: a muted title, then one of two bodies. With no
 * status known, it shows a loading message and a refresh button. Otherwise it shows the plan name
 * with an active or expired badge, a usage row, a progress bar, the remaining data, expiry and
 * device rows, and a manage button. Any other kind hands the same four values back to
 * AuthScreensKt.SubscriptionCard. The callbacks are never run here: they are passed to
 * ActionButton, onRefresh only in the loading state and onManage only once a status exists.
 */
package app.diagnostics;

import Q.j1_2;
import T.p0_2;
import app.ui.components.ComposeComponents;
import com.vallerel.client.core.api.SubscriptionStatus;
import app.text.Localizer;
import theme.ThemeColors;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.text.StringsKt;

/** Subscription card: kind 0 lays out the card body, any other kind recomposes SubscriptionCard. */
public final class SubscriptionDashboard implements Function2 {
    /**
     * Fixed by the constructor used: 0 from the four-argument one, 1 from the one with a trailing
     * int; invoke sends every non-zero value to the delegating branch.
     */
    public final int kind;
    public final Localizer strings;
    /**
     * May be null; kind 0 then draws the loading state with a refresh button instead of the plan
     * details.
     */
    public final SubscriptionStatus status;
    /**
     * Passed only to the refresh button of the loading state.
     */
    public final Function0 onRefresh;
    /**
     * Passed only to the manage button, which is drawn only when status is not null.
     */
    public final Function0 onManage;
    /** True while the billing portal link is being fetched: the manage button is disabled meanwhile. */
    public boolean portalLoading;

    /**
     * Delegating form (kind 1); status comes before strings here, the reverse of the layout
     * constructor, and the trailing int is not stored.
     */
    public SubscriptionDashboard(SubscriptionStatus status, Localizer strings, Function0 onRefresh, Function0 onManage, int ignored) {
        this.kind = 1;
        this.status = status;
        this.strings = strings;
        this.onRefresh = onRefresh;
        this.onManage = onManage;
    }

    /**
     * Layout form (kind 0), whose invoke draws the card body directly.
     */
    public SubscriptionDashboard(Localizer strings, SubscriptionStatus status, Function0 onRefresh, Function0 onManage) {
        this.kind = 0;
        this.strings = strings;
        this.status = status;
        this.onRefresh = onRefresh;
        this.onManage = onManage;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    T.r_2 composer = (T.r_2) obj;
                    // The change flags arrive boxed in the second argument; only their low two
                    // bits feed the check below.
                    int changed = (Integer) obj2;
                    // Skip the body when the composer reports nothing to recompose.
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        h0.m_2 modifier = h0.m_2.a;
                        // cardModifier derives from the bare modifier with 20 and is applied only
                        // to the outer column; every row and spacer inside starts again from the
                        // bare modifier.
                        h0.p_2 cardModifier = u.b_2.l(modifier, 20);
                        // gap (8) feeds the column arrangement, the spacers before each button and
                        // the badge modifier, so changing it moves all three.
                        float gap = 8;
                        u.ColumnMeasurePolicy columnPolicy = u.r_2.a(u.i_2.g(gap), h0.c_2.o, composer, 6);
                        // Each layout node follows this order: key from Long.hashCode of
                        // composer.T_3, locals from composer.l(), modifier, composer.Z(), then
                        // composer.k(nodeFactory) when composer.S is true or composer.j0()
                        // otherwise, then the four setters. The rows below repeat it, with o.D_2.f
                        // in place of the two key calls.
                        int columnKey = Long.hashCode(composer.T_3);
                        p0_2 columnLocals = composer.l();
                        h0.p_2 columnNodeModifier = h0.a_2.c(composer, cardModifier);
                        G0.z_2 nodeFactory = G0.e_2.b;
                        composer.Z();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        // These four setter handles are reused by every row below, always applied
                        // as measure policy, locals, key, modifier.
                        G0.d_2 setMeasurePolicy = G0.e_2.e;
                        T.s_2.t(setMeasurePolicy, composer, columnPolicy);
                        G0.d_2 setLocals = G0.e_2.d;
                        T.s_2.t(setLocals, composer, columnLocals);
                        Integer columnKeyValue = columnKey;
                        G0.d_2 setCompositeKey = G0.e_2.f;
                        T.s_2.l(composer, columnKeyValue, setCompositeKey);
                        G0.c_2 applyCompositeKey = G0.e_2.g;
                        T.s_2.p(composer, applyCompositeKey);
                        G0.d_2 setModifier = G0.e_2.c;
                        T.s_2.t(setModifier, composer, columnNodeModifier);
                        composer.W(-536106347);
                        Localizer localizer = strings;
                        // Every visible label passes an English and a Chinese text to localized;
                        // the title is drawn before the status check, so it appears in both
                        // states.
                        String title = localizer.localized("subscription", "订阅");
                        long titleSize = P2.a_2.I(11);
                        V0.k_2 titleWeight = V0.k_2.h;
                        j1_2.b(title, null, ThemeColors.current(composer).textMuted, titleSize, titleWeight, null, P2.a_2.H(0.6), 0L, 0,
                                false, 0, 0, null, composer, 102260736, 0, 261802);
                        SubscriptionStatus status = this.status;
                        // With no status yet, the card shows a loading line, a spacer of gap and a
                        // refresh button bound to onRefresh, and nothing about the plan.
                        if (status == null) {
                            composer.W(-536000700);
                            String loading = localizer.localized("loading…", "加载中…");
                            long loadingSize = P2.a_2.I(14);
                            j1_2.b(loading, null, ThemeColors.current(composer).textSecondary, loadingSize, null, null, 0L, 0L, 0, false,
                                    0, 0, null, composer, 24576, 0, 262122);
                            u.b_2.b(composer, u.d0_2.c(modifier, gap));
                            ComposeComponents.ActionButton(localizer.localized("refresh dashboard", "刷新主页"), null, false, onRefresh,
                                    composer, 0, 6);
                            composer.p(false);
                            composer.p(false);
                        } else {
                            // Status present: the body is a header row, a usage row with progress
                            // and remaining data, a separator, expiry and device rows, then the
                            // manage button.
                            composer.W(-535724893);
                            composer.p(false);
                            h0.g_2 headerAlignment = h0.c_2.n;
                            u.q_2 rowArrangement = u.i_2.a;
                            // The header row holds the plan name, a spacer from u.b0_2.a() and the
                            // status badge; the same spacer call sits between label and value in
                            // the later rows.
                            u.a0_2 headerPolicy = u.Z_2.a(rowArrangement, headerAlignment, composer, 48);
                            int headerKey = Long.hashCode(composer.T_3);
                            p0_2 headerLocals = composer.l();
                            h0.p_2 headerModifier = h0.a_2.c(composer, modifier);
                            composer.Z();
                            if (composer.S) {
                                composer.k(nodeFactory);
                            } else {
                                composer.j0();
                            }
                            T.s_2.t(setMeasurePolicy, composer, headerPolicy);
                            T.s_2.t(setLocals, composer, headerLocals);
                            o.D_2.f(headerKey, composer, setCompositeKey, composer, applyCompositeKey);
                            T.s_2.t(setModifier, composer, headerModifier);
                            long planSize = P2.a_2.I(16);
                            long planColor = ThemeColors.current(composer).textPrimary;
                            j1_2.b(status.planName, null, planColor, planSize, titleWeight, null, 0L, 0L, 0, false, 0, 0, null, composer,
                                    1597440, 0, 262058);
                            u.b_2.b(composer, u.b0_2.a());
                            // active decides three things: badge text, its text colour and the
                            // tint behind it. Example: an active plan shows the localized "active"
                            // in success on successBackground; an expired one shows "expired" in
                            // error on error.
                            boolean active = status.active;
                            String badgeEnglish;
                            String badgeChinese;
                            if (active) {
                                badgeEnglish = "active";
                                badgeChinese = "有效";
                            } else {
                                badgeEnglish = "expired";
                                badgeChinese = "已过期";
                            }
                            String badge = localizer.localized(badgeEnglish, badgeChinese);
                            long badgeSize = P2.a_2.I(11);
                            long badgeColor;
                            if (active) {
                                composer.W(346448012);
                                badgeColor = ThemeColors.current(composer).success;
                            } else {
                                composer.W(346448582);
                                badgeColor = ThemeColors.current(composer).error;
                            }
                            composer.p(false);
                            h0.p_2 badgeShape = l0.g_2.a(modifier, A.e_2.a(999));
                            long badgeTint;
                            if (active) {
                                composer.W(346454934);
                                badgeTint = ThemeColors.current(composer).successBackground;
                            } else {
                                composer.W(346455958);
                                badgeTint = ThemeColors.current(composer).error;
                            }
                            // The badge background comes from o0.p_2.b applied to the tint and
                            // 0.15, not from the tint alone.
                            long badgeBackground = o0.p_2.b(badgeTint, 0.15F);
                            composer.p(false);
                            // Only the badge text gets a modifier chain, built from badgeShape,
                            // badgeBackground, gap and 3; the other texts pass null.
                            j1_2.b(badge, u.b_2.m(o.v_2.d(badgeShape, badgeBackground, o0.v_2.b), gap, 3), badgeColor, badgeSize,
                                    titleWeight, null, 0L, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262056);
                            composer.p(true);
                            float rowGap = 4;
                            u.b_2.b(composer, u.d0_2.c(modifier, rowGap));
                            h0.g_2 rowAlignment = h0.c_2.m;
                            u.a0_2 usagePolicy = u.Z_2.a(rowArrangement, rowAlignment, composer, 0);
                            int usageKey = Long.hashCode(composer.T_3);
                            p0_2 usageLocals = composer.l();
                            h0.p_2 usageModifier = h0.a_2.c(composer, modifier);
                            composer.Z();
                            if (composer.S) {
                                composer.k(nodeFactory);
                            } else {
                                composer.j0();
                            }
                            T.s_2.t(setMeasurePolicy, composer, usagePolicy);
                            T.s_2.t(setLocals, composer, usageLocals);
                            o.D_2.f(usageKey, composer, setCompositeKey, composer, applyCompositeKey);
                            T.s_2.t(setModifier, composer, usageModifier);
                            String usedLabel = localizer.localized("data used", "已用流量");
                            long usedLabelSize = P2.a_2.I(12);
                            j1_2.b(usedLabel, null, ThemeColors.current(composer).textLabel, usedLabelSize, null, null, 0L, 0L, 0, false, 0,
                                    0, null, composer, 24576, 0, 262122);
                            u.b_2.b(composer, u.b0_2.a());
                            // usedBytes and totalBytes feed three outputs: the used / total text,
                            // the progress fraction and the remaining amount. Example: used 1500
                            // of 2000 gives formatBytes(1500) + " / " + formatBytes(2000),
                            // fraction 0.75 and 500 remaining.
                            long used = status.usedBytes;
                            String usedText = AuthScreensKt.formatBytes(used);
                            long total = status.totalBytes;
                            String usage = usedText + " / " + AuthScreensKt.formatBytes(total);
                            long usageSize = P2.a_2.I(12);
                            V0.k_2 valueWeight = V0.k_2.g;
                            j1_2.b(usage, null, ThemeColors.current(composer).textPrimary, usageSize, valueWeight, null, 0L, 0L, 0, false,
                                    0, 0, null, composer, 1597440, 0, 262058);
                            composer.p(true);
                            long zero = 0L;
                            // Share of the quota already used, capped at 1.
                            double fraction;
                            // A total of zero or less gives 0.0 and avoids dividing by zero; used
                            // 2500 of 2000 divides to 1.25, which the cap cuts to 1.0.
                            if (total <= 0L) {
                                fraction = 0.0;
                            } else {
                                fraction = (double) used / total;
                                if (fraction > 1.0) {
                                    fraction = 1.0;
                                }
                            }
                            AuthScreensKt.ProxyProgressBar(fraction, composer, 0);
                            // Remaining is clamped at zero before formatting in both language
                            // texts, so used 2500 of 2000 (-500) shows formatBytes(0).
                            // remainingBytes and zero repeat the same clamp for the Chinese text,
                            // and both texts are built before localized picks one.
                            long remaining = total - used;
                            String remainingEnglish = AuthScreensKt.formatBytes(remaining < 0L ? 0L : remaining).concat(" remaining");
                            long remainingBytes = total - used;
                            String remainingText = localizer.localized(remainingEnglish,
                                    "剩余 ".concat(AuthScreensKt.formatBytes(remainingBytes >= 0L ? remainingBytes : zero)));
                            long remainingSize = P2.a_2.I(11);
                            j1_2.b(remainingText, null, ThemeColors.current(composer).textMuted, remainingSize, null, null, 0L, 0L, 0, false,
                                    0, 0, null, composer, 24576, 0, 262122);
                            // The separator divides the usage block from the expiry and device
                            // rows; its modifier is built from the bare modifier with rowGap (4).
                            ComposeComponents.Separator(u.b_2.n(modifier, 0.0F, rowGap, 1), composer, 6, 0);
                            u.a0_2 expiresPolicy = u.Z_2.a(rowArrangement, rowAlignment, composer, 0);
                            int expiresKey = Long.hashCode(composer.T_3);
                            p0_2 expiresLocals = composer.l();
                            h0.p_2 expiresModifier = h0.a_2.c(composer, modifier);
                            composer.Z();
                            if (composer.S) {
                                composer.k(nodeFactory);
                            } else {
                                composer.j0();
                            }
                            T.s_2.t(setMeasurePolicy, composer, expiresPolicy);
                            T.s_2.t(setLocals, composer, expiresLocals);
                            o.D_2.f(expiresKey, composer, setCompositeKey, composer, applyCompositeKey);
                            T.s_2.t(setModifier, composer, expiresModifier);
                            String expiresLabel = localizer.localized("expires", "到期");
                            long expiresLabelSize = P2.a_2.I(12);
                            j1_2.b(expiresLabel, null, ThemeColors.current(composer).textLabel, expiresLabelSize, null, null, 0L, 0L, 0,
                                    false, 0, 0, null, composer, 24576, 0, 262122);
                            u.b_2.b(composer, u.b0_2.a());
                            // expiresAt is cut to its first 10 characters by StringsKt.take; a
                            // string shorter than 10 is shown whole, and no parsing or time zone
                            // handling happens.
                            String expiresText = StringsKt.take(status.expiresAt, 10);
                            long expiresSize = P2.a_2.I(12);
                            j1_2.b(expiresText, null, ThemeColors.current(composer).textPrimary, expiresSize, valueWeight, null, 0L, 0L, 0,
                                    false, 0, 0, null, composer, 1597440, 0, 262058);
                            composer.p(true);
                            u.a0_2 devicesPolicy = u.Z_2.a(rowArrangement, rowAlignment, composer, 0);
                            int devicesKey = Long.hashCode(composer.T_3);
                            p0_2 devicesLocals = composer.l();
                            h0.p_2 devicesModifier = h0.a_2.c(composer, modifier);
                            composer.Z();
                            if (composer.S) {
                                composer.k(nodeFactory);
                            } else {
                                composer.j0();
                            }
                            T.s_2.t(setMeasurePolicy, composer, devicesPolicy);
                            T.s_2.t(setLocals, composer, devicesLocals);
                            o.D_2.f(devicesKey, composer, setCompositeKey, composer, applyCompositeKey);
                            T.s_2.t(setModifier, composer, devicesModifier);
                            String devicesLabel = localizer.localized("devices", "设备");
                            long devicesLabelSize = P2.a_2.I(12);
                            j1_2.b(devicesLabel, null, ThemeColors.current(composer).textLabel, devicesLabelSize, null, null, 0L, 0L, 0,
                                    false, 0, 0, null, composer, 24576, 0, 262122);
                            u.b_2.b(composer, u.b0_2.a());
                            // Count and limit are joined as plain numbers, e.g. 2 and 5 give "2 /
                            // 5"; nothing compares them or warns when the limit is reached.
                            String devices = status.deviceCount + " / " + status.deviceLimit;
                            long devicesSize = P2.a_2.I(12);
                            j1_2.b(devices, null, ThemeColors.current(composer).textPrimary, devicesSize, valueWeight, null, 0L, 0L, 0,
                                    false, 0, 0, null, composer, 1597440, 0, 262058);
                            composer.p(true);
                            u.b_2.b(composer, u.d0_2.c(modifier, gap));
                            // portalLoading is a plain field read only here, so a change to it
                            // shows on the button only the next time this lambda is invoked.
                            ComposeComponents.ActionButton(localizer.localized("manage subscription", "管理订阅"), null, !portalLoading, onManage,
                                    composer, 0, 2);
                            composer.p(false);
                        }
                        composer.p(true);
                    } else {
                        // When composer.O returns false, only composer.R runs and the whole body,
                        // including the status check, is passed over.
                        composer.R();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    T.r_2 composer = (T.r_2) obj;
                    // Kind 1 does not unbox the second argument; it passes T.s_2.v(1) as the
                    // change value and re-enters SubscriptionCard with the same four captured
                    // values.
                    int updatedChanged = T.s_2.v(1);
                    AuthScreensKt.SubscriptionCard(status, strings, onRefresh, onManage, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
