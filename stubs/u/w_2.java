// Stand-in: the R8 name of Compose foundation-layout's fill Direction.
package u;

public enum w_2 {
    Vertical,
    Horizontal
}
