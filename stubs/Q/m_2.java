// Stand-in: the R8 name of material3's lightColorScheme($default): the given colours, the others defaulted.
package Q;

public final class m_2 {
    private m_2() {
    }

    public static l_2 d(long primary, long onPrimary, long secondary, long onSecondary, long background, long onBackground,
            long surface, long onSurface, long error, long onError, long outline, int defaults) {
        return new l_2(primary, onPrimary, secondary, onSecondary, background, onBackground, surface, onSurface, error, onError, outline);
    }
}
