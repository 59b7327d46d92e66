// Stand-in: the R8 name of Compose foundation's Arrangement (c is Top: children one after another from 0).
package u;

public final class i_2 {
    public static final h_2 c = new h_2() {
        @Override
        public float a() {
            return 0f;
        }

        @Override
        public void b(int totalSize, E0.U_2 scope, int[] sizes, int[] positions) {
            int next = 0;
            for (int i = 0; i < sizes.length; i++) {
                positions[i] = next;
                next += sizes[i];
            }
        }

        @Override
        public String toString() {
            return "Arrangement.Top";
        }
    };

    private i_2() {
    }
}
