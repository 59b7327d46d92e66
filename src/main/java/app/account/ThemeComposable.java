/*
 * Two-mode composable body tied to a MainActivity. Mode 0 passes the theme-mode setting from the
 * app's client settings and the composer to T.s_2.f, maps the resulting value to a ThemeMode, and
 * calls ThemeColors.ThemeContent with a new mode-1 instance as content. Mode 1 draws AccountScreen
 * with the activity's AccountViewModel.
 */
package app.account;

import app.settings.ThemeMode;
import app.ui.theme.ThemeColors;
import app.ui.AccountScreenKt;

import com.vallerel.client.app.ValleRelApp;
import com.vallerel.client.app.MainActivity;
import kotlin.jvm.functions.Function2;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public final class ThemeComposable implements Function2 {
    public final int mode;
    public final MainActivity activity;

    public ThemeComposable(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ThemeMode themeSetting;
        Object unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        boolean parametersChanged = false;
        int i = this.mode;
        T.r_2 composer = (T.r_2) composerArg;
        Integer changedBoxed = (Integer) changedArg;
        switch (i) {
            case 0:
                int changed = changedBoxed.intValue();
                // parametersChanged is true unless the low two bits of changed equal 2; for
                // example changed 2 gives 2 & 3 = 2 and stays false, while 0, 1 or 3 give true.
                // That flag and changed & 1 go to composer.O, whose answer picks drawing or
                // composer.R().
                if ((changed & 3) != 2) {
                    parametersChanged = true;
                }
                if (composer.O(changed & 1, parametersChanged)) {
                    int ordinal = ((ThemeMode) T.s_2.f(((ValleRelApp) mainActivity.app.getValue()).getEnv().getClientSettings().getThemeMode(), composer).getValue()).ordinal();
                    // Ordinals 0, 1 and 2 map to SYSTEM, LIGHT and DARK; any other ordinal throws
                    // NoWhenBranchMatchedException.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw new NoWhenBranchMatchedException();
                            }
                            themeSetting = ThemeMode.DARK;
                        } else {
                            themeSetting = ThemeMode.LIGHT;
                        }
                    } else {
                        themeSetting = ThemeMode.SYSTEM;
                    }
                    ThemeColors.ThemeContent(themeSetting, b0.k_2.c(-1078567045, new ThemeComposable(mainActivity, 1), composer), composer, 48);
                } else {
                    composer.R();
                }
                return unit;
            default:
                int changed2 = changedBoxed.intValue();
                if ((changed2 & 3) != 2) {
                    parametersChanged = true;
                }
                if (composer.O(changed2 & 1, parametersChanged)) {
                    AccountScreenKt.AccountScreen((AccountViewModel) mainActivity.viewModel.getValue(), composer, 0);
                } else {
                    composer.R();
                }
                return unit;
        }
    }
}
