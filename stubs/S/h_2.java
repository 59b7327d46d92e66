// Stand-in: the R8 name of material3's colour tokens that fill the dark scheme's other slots (nothing reads them here: Unspecified).
package S;

public final class h_2 {
    public static final long a = 0, b = 0, c = 0, d = 0, e = 0, f = 0, g = 0, h = 0, i = 0, j = 0, k = 0, l = 0, m = 0, n = 0, o = 0,
            p = 0, q = 0, r = 0, s = 0, t = 0, u = 0, v = 0, w = 0, x = 0, y = 0, z = 0, A = 0, B = 0, C = 0, D = 0, E = 0, F = 0, G = 0,
            H = 0, I = 0, J = 0;

    private h_2() {
    }
}
