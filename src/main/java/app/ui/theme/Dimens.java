/*
 * Holds shared spacing, padding and size constants for the theme; padding copies spacing, so both
 * are 20.
 */
package app.ui.theme;

public abstract class Dimens {
    public static final float defaultSpacing;
    public static final float defaultPadding;
    public static final float maxSize;

    static {
        defaultSpacing = 20;
        defaultPadding = defaultSpacing;
        maxSize = 999;
    }
}
