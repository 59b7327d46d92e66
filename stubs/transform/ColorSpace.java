// Stand-in: Compose ui-graphics' colorspace.ColorSpace (name, packed model id, component bounds, XYZ conversions) as the decompiled transform/ names it.
package transform;

public abstract class ColorSpace {
    public final String name;
    public final long model;
    public final int id;

    public ColorSpace(String name, long model, int id) {
        this.name = name;
        this.model = model;
        this.id = id;
    }

    public abstract float getMinValue(int component);

    public abstract float getMaxValue(int component);

    /** Converts to XYZ and packs x (high 32 bits) and y (low 32 bits) into one long. */
    public abstract long d(float v0, float v1, float v2);

    /** Converts to XYZ and returns z. */
    public abstract float e(float v0, float v1, float v2);

    /** Builds a colour in the given space from XYZ and alpha. */
    public abstract long f(float x, float y, float z, float alpha, ColorSpace space);
}
