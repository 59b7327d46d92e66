// Stand-in: the R8 name of Compose foundation's Arrangement (c is Top: children one after another from 0, a Start, g spacedBy).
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

    public static final q_2 a = new q_2() {
        @Override
        public String toString() {
            return "Arrangement.Start";
        }
    };

    private i_2() {
    }

    /** spacedBy(space): children one after another, [space] dp apart. */
    public static h_2 g(float space) {
        return new h_2() {
            @Override
            public float a() {
                return space;
            }

            @Override
            public void b(int totalSize, E0.U_2 scope, int[] sizes, int[] positions) {
                int gap = scope.h(space);
                int next = 0;
                for (int i = 0; i < sizes.length; i++) {
                    positions[i] = next;
                    next += sizes[i] + gap;
                }
            }

            // Equality here compares printed text, so spacedBy values match when their spaces
            // print alike, while Compose's spacedBy compares its fields.
            @Override
            public boolean equals(Object o) {
                return o instanceof h_2 && o.toString().equals(toString());
            }

            @Override
            public int hashCode() {
                return Float.hashCode(space);
            }

            @Override
            public String toString() {
                return "Arrangement.spacedBy(" + space + ")";
            }
        };
    }
}
