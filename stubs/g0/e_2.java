// Stand-in: the R8 name of a Compose file class whose static composition local (a) ProviderFactory touches; its default is null.
package g0;

import T.e1_2;

public final class e_2 {
    public static final e1_2 a = new e1_2(() -> null);

    private e_2() {
    }
}
