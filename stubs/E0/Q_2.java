// Stand-in: the R8 name of Compose ui's Measurable (e measures it; f, G, X, T are its intrinsic sizes).
package E0;

public interface Q_2 {
    f0_2 e(long constraints);

    int f(int width);

    int G(int height);

    int X(int width);

    int T(int height);
}
