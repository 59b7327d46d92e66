/*
 * Immutable colour palette for one theme variant, with each colour held as a long. The constructor
 * stores thirteen colours and a dark flag as given, then fills twelve role-named fields by copying
 * some of those colours, so several roles share one value. Equality, hashing and the text form
 * work only on the fourteen constructor values.
 */
package app.ui.theme;

import o0.p_2;

public final class GBColors {
    public final long bg;
    public final long card;
    public final long ink;
    public final long muted;
    public final long muted2;
    public final long muted3;
    public final long muted4;
    public final long line;
    public final long lineSoft;
    public final long bubbleLeft;
    public final long green;
    public final long greenDark;
    public final long red;
    public final boolean isDark;
    /** Semantic names the sign-in form reads, taken from the palette above. */
    public final long textPrimary;
    public final long textSecondary;
    public final long textMuted;
    public final long accent;
    public final long border;
    public final long error;
    /** ... the subscription card reads ... */
    public final long textLabel;
    public final long success;
    public final long successBackground;
    /** ... and the status card reads. */
    public final long text;
    public final long subtle;
    public final long danger;

    public GBColors(long bg, long card, long ink, long muted, long muted2, long muted3, long muted4, long line,
            long lineSoft, long bubbleLeft, long green, long greenDark, long red, boolean isDark) {
        this.bg = bg;
        this.card = card;
        this.ink = ink;
        this.muted = muted;
        this.muted2 = muted2;
        this.muted3 = muted3;
        this.muted4 = muted4;
        this.line = line;
        this.lineSoft = lineSoft;
        this.bubbleLeft = bubbleLeft;
        this.green = green;
        this.greenDark = greenDark;
        this.red = red;
        this.isDark = isDark;
        // Role fields are plain copies, so success and successBackground both hold green, and
        // error and danger both hold red; changing a base argument moves every role copied from
        // it.
        textPrimary = ink;
        textSecondary = muted;
        textMuted = muted3;
        accent = green;
        border = line;
        error = red;
        textLabel = muted4;
        success = green;
        successBackground = green;
        text = ink;
        subtle = muted;
        danger = red;
    }

    @Override
    public final boolean equals(Object o) {
        // Identity returns true at once; otherwise o must be a GBColors whose thirteen colours
        // each pass p_2.c against this one and whose isDark matches. The role fields are not
        // compared, but they follow from the compared ones.
        if (this != o) {
            if (o instanceof GBColors) {
                GBColors other = (GBColors) o;
                long bgOther = other.bg;
                if (p_2.c(this.bg, bgOther) && p_2.c(card, other.card) && p_2.c(ink, other.ink) && p_2.c(muted, other.muted) && p_2.c(muted2, other.muted2)
                        && p_2.c(muted3, other.muted3) && p_2.c(muted4, other.muted4) && p_2.c(line, other.line) && p_2.c(lineSoft, other.lineSoft) && p_2.c(bubbleLeft, other.bubbleLeft)
                        && p_2.c(green, other.green) && p_2.c(greenDark, other.greenDark) && p_2.c(red, other.red) && isDark == other.isDark) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashSeed = p_2.h;
        // The hash starts from bg's Long hash times 31, folds the other twelve colours in
        // declaration order through F1.b_2.g with multiplier 31, and adds isDark's hash last, so
        // it covers exactly what equals compares.
        int hash = Long.hashCode(bg) * 31;
        int h1 = F1.b_2.g(card, hash, 31);
        int h2 = F1.b_2.g(ink, h1, 31);
        int h3 = F1.b_2.g(muted, h2, 31);
        int h4 = F1.b_2.g(muted2, h3, 31);
        int h5 = F1.b_2.g(muted3, h4, 31);
        int h6 = F1.b_2.g(this.muted4, h5, 31);
        int h7 = F1.b_2.g(this.line, h6, 31);
        int h8 = F1.b_2.g(this.lineSoft, h7, 31);
        int h9 = F1.b_2.g(bubbleLeft, h8, 31);
        int h10 = F1.b_2.g(green, h9, 31);
        int h11 = F1.b_2.g(greenDark, h10, 31);
        int h12 = F1.b_2.g(red, h11, 31);
        return Boolean.hashCode(isDark) + h12;
    }

    @Override
    public final String toString() {
        // Every colour is formatted through p_2.i; the role fields are left out, as in equals.
        return "GBColors(bg=" + p_2.i(bg) + ", card=" + p_2.i(card) + ", ink=" + p_2.i(ink) + ", muted=" + p_2.i(muted)
                + ", muted2=" + p_2.i(muted2) + ", muted3=" + p_2.i(muted3) + ", muted4=" + p_2.i(muted4) + ", line=" + p_2.i(line)
                + ", lineSoft=" + p_2.i(lineSoft) + ", bubbleLeft=" + p_2.i(bubbleLeft) + ", green=" + p_2.i(green) + ", greenDark="
                + p_2.i(greenDark) + ", red=" + p_2.i(red) + ", isDark=" + isDark + ")";
    }
}
