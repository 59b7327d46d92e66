// Stand-in: the R8 name of Compose foundation's row/column measure policy (main and cross axis helpers).
package u;

public interface X_2 {
    void b(int totalSize, E0.U_2 measureScope, int[] sizes, int[] positions);

    E0.T_2 e(E0.f0_2[] placeables, E0.U_2 measureScope, int[] positions, int mainSize, int crossSize);

    int f(E0.f0_2 placeable);

    int g(E0.f0_2 placeable);

    long j(int mainMin, int mainMax, int crossMax, boolean fixed);
}
