// Stand-in: Compose ui-graphics' vector PathNode base (mask bit 1 clear: curve, bit 2 clear: quad), as the decompiled path nodes extend it.
package app.vector;

public abstract class PathCommand {
    /**
     * The mask is dropped; Compose's PathNode keeps isCurve and isQuad flags.
     */
    protected PathCommand(int mask) {
    }
}
