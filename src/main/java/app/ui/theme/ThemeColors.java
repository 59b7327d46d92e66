/*
 * Builds light and dark palettes once, along with matching material colour sets and a set of shape
 * sizes, and exposes a palette to composed content through LocalGBColors. ThemeContent resolves
 * the ThemeMode into a dark flag, picks the palette and the material set that belong together, and
 * wraps the content so it sees both. currentGBColors reads the palette stored under LocalGBColors.
 */
package app.ui.theme;

import A.e_2;

import B.u_2;

import H0.Q_2;

import Q.V0_2;
import Q.l_2;
import Q.m_2;

import S.h_2;

import T.e1_2;
import T.r_2;
import T.s_2;
import T.u0_2;

import android.content.res.Configuration;
import app.settings.ThemeMode;

import b0.f_2;
import b0.k_2;

import o0.p_2;
import o0.v_2;
import kotlin.NoWhenBranchMatchedException;

public abstract class ThemeColors {
    public static final GBColors lightColors;
    public static final GBColors darkColors;
    public static final e1_2 LocalGBColors;
    public static final l_2 lightMaterialColors;
    public static final l_2 darkMaterialColors;
    public static final V0_2 shapes;

    static {
        long lightBg;
        long lightCard;
        long lightInk;
        long lightLine;
        long lightGreen;
        long lightGreenDark;
        long lightRed;
        // Seven light colours are kept in locals as they are passed, so the light material set
        // below reuses the identical values instead of converting the literals again.
        lightColors = new GBColors(lightBg = v_2.d(4294178038L), lightCard = v_2.d(4294967295L), lightInk = v_2.d(4279308561L), v_2.d(4283782485L),
                v_2.d(4284900966L), v_2.d(4287137928L), v_2.d(4288256409L), lightLine = v_2.d(4293257195L), v_2.d(4293849331L),
                v_2.d(4293519851L), lightGreen = v_2.d(4281648985L), lightGreenDark = v_2.d(4281053517L), lightRed = v_2.d(4294916912L), false);
        long darkBg;
        long darkCard;
        long darkInk;
        long darkLine;
        long darkGreen;
        long darkGreenDark;
        long darkRed;
        // The dark palette sets isDark to true; its green and greenDark use the same literals as
        // the light palette, and its line and bubbleLeft share one value.
        darkColors = new GBColors(darkBg = v_2.d(4278913806L), darkCard = v_2.d(4279637529L), darkInk = v_2.d(4294046194L), v_2.d(4290230204L),
                v_2.d(4288716966L), v_2.d(4286282625L), v_2.d(4284506218L), darkLine = v_2.d(4280690219L), v_2.d(4279966496L),
                v_2.d(4280690219L), darkGreen = v_2.d(4281648985L), darkGreenDark = v_2.d(4281053517L), darkRed = v_2.d(4294919482L), true);
        io.ktor.http.b_2 defaultFactory = new io.ktor.http.b_2(20);
        LocalGBColors = new e1_2(defaultFactory);
        long commonColor = p_2.c;
        // The light material set is built from the captured light colours, with commonColor
        // filling four slots.
        lightMaterialColors = m_2.d(lightGreen, commonColor, lightGreenDark, commonColor, lightBg, lightInk, lightCard, lightInk, lightRed, commonColor, lightLine, -79814756);
        long tokenR = h_2.r;
        long tokenF = h_2.f;
        long tokenC = h_2.c;
        long tokenV = h_2.v;
        long tokenI = h_2.i;
        long tokenUpperG = h_2.G;
        long tokenM = h_2.m;
        long tokenUpperH = h_2.H;
        long tokenN = h_2.n;
        long tokenUpperF = h_2.F;
        long tokenL = h_2.l;
        long tokenD = h_2.d;
        long tokenB = h_2.b;
        long tokenA = h_2.a;
        long tokenE = h_2.e;
        long tokenQ = h_2.q;
        long tokenU = h_2.u;
        long tokenY = h_2.y;
        long tokenZ = h_2.z;
        long tokenUpperA = h_2.A;
        long tokenUpperB = h_2.B;
        long tokenUpperC = h_2.C;
        long tokenUpperD = h_2.D;
        long tokenUpperE = h_2.E;
        long tokenS = h_2.s;
        long tokenT = h_2.t;
        long tokenG = h_2.g;
        long tokenH = h_2.h;
        long tokenW = h_2.w;
        long tokenX = h_2.x;
        long tokenJ = h_2.j;
        long tokenK = h_2.k;
        long tokenUpperI = h_2.I;
        long tokenUpperJ = h_2.J;
        long tokenO = h_2.o;
        long tokenP = h_2.p;
        // The dark material set is built directly; the slots not taken from the dark palette come
        // from h_2 constants, and darkGreen fills two slots.
        darkMaterialColors = new l_2(darkGreen, commonColor, tokenR, tokenF, tokenC, darkGreenDark, commonColor, tokenV, tokenI, tokenUpperG, tokenM, tokenUpperH, tokenN, darkBg, darkInk, darkCard, darkInk, tokenUpperF, tokenL, darkGreen, tokenD, tokenB, darkRed, commonColor,
                tokenA, tokenE, darkLine, tokenQ, tokenU, tokenY, tokenUpperE, tokenZ, tokenUpperA, tokenUpperB, tokenUpperC, tokenUpperD, tokenS, tokenT, tokenG, tokenH, tokenW, tokenX, tokenJ, tokenK, tokenUpperI, tokenUpperJ, tokenO, tokenP);
        float spacing;
        // Five shape sizes: 8, 12, defaultSpacing twice (20) and maxSize.
        shapes = new V0_2(e_2.a(8), e_2.a(12), e_2.a(spacing = Dimens.defaultSpacing), e_2.a(spacing), e_2.a(Dimens.maxSize));
    }

    public static final void ThemeContent(ThemeMode mode, f_2 content, r_2 composer, int changed) {
        composer.X(1199448272);
        // The bits of changed are kept and a 4 or a 2 is ORed in from the ordinal check; for
        // example changed 0 with a false check gives 2, and 2 & 0x13 is 2, not 18, so the second
        // argument to O is true.
        int changedBits = (composer.d(mode.ordinal()) ? 4 : 2) | changed;
        int isDark = 0;
        int darkFlag = 1;
        if (composer.O(changedBits & 1, (changedBits & 0x13) != 18)) {
            int ordinal = mode.ordinal();
            // Ordinal 0 follows the system night mode, 1 gives light, 2 gives dark, and any other
            // ordinal throws NoWhenBranchMatchedException.
            if (ordinal != 0) {
                if (ordinal == 1) {
                    composer.W(-1364273440);
                    composer.p(false);
                } else {
                    if (ordinal != 2) {
                        composer.W(1618557883);
                        composer.p(false);
                        throw new NoWhenBranchMatchedException();
                    }
                    composer.W(-1364239749);
                    composer.p(false);
                    isDark = darkFlag;
                }
            } else {
                composer.W(1618561349);
                // Follows the system night mode
                if ((((Configuration) composer.j(Q_2.a)).uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
                    // Any night bits other than UI_MODE_NIGHT_YES, including undefined, leave the
                    // theme light.
                    darkFlag = 0;
                }
                composer.p(false);
                isDark = darkFlag;
            }
            GBColors colors;
            if (isDark != 0) {
                colors = darkColors;
            } else {
                colors = lightColors;
            }
            // The material set is chosen by the same flag as the palette, so the two never mix
            // light and dark.
            l_2 materialColors = isDark != 0 ? darkMaterialColors : lightMaterialColors;
            // The chosen palette is provided under LocalGBColors while the content is wrapped in a
            // B.u_2 built with both colour sets.
            s_2.a(LocalGBColors.a(colors), k_2.c(836183440, new u_2(colors, materialColors, content, 9), composer), composer, 56);
        } else {
            composer.R();
        }
        u0_2 scope = composer.r();
        // When the composer returns a scope, it is given a G.l_2 built from the same changed, mode
        // and content arguments.
        if (scope != null) {
            scope.d = new G.l_2(changed, 15, mode, content);
        }
    }

    public static final GBColors currentGBColors(r_2 composer) {
        // The cast relies on LocalGBColors holding a GBColors, which is what ThemeContent
        // provides.
        return (GBColors) composer.j(LocalGBColors);
    }
}
