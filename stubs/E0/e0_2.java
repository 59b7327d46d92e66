// Stand-in: the R8 name of Compose ui's Placeable.PlacementScope (h rounds a Dp to pixels; p/q/n/k place relative, with layer, absolute); the stand-in does no layout.
package E0;

public abstract class e0_2 {
    public abstract int h(float dp);

    /**
     * Compose's PlacementScope places the placeable; this stub always throws.
     */
    public static void p(e0_2 scope, f0_2 placeable, int x, int y) {
        throw new UnsupportedOperationException("the Compose stand-in does no layout");
    }

    public static void q(e0_2 scope, f0_2 placeable, int x, int y, Object layerBlock, int mask) {
        throw new UnsupportedOperationException("the Compose stand-in does no layout");
    }

    public static void n(e0_2 scope, f0_2 placeable, int x, int y) {
        throw new UnsupportedOperationException("the Compose stand-in does no layout");
    }

    public static void k(e0_2 scope, f0_2 placeable, int x, int y) {
        throw new UnsupportedOperationException("the Compose stand-in does no layout");
    }
}
