// Stand-in: the R8 name of Compose ui's Measurable (its intrinsic sizes).
package E0;

public interface Q_2 {
    int f(int width);

    int G(int height);

    int X(int width);

    int T(int height);
}
