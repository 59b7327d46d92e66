// Stand-in: the R8 name of Compose ui's IntrinsicMeasureScope: h(dp) rounds a Dp to pixels.
package E0;

public interface p_2 {
    int h(float dp);
}
