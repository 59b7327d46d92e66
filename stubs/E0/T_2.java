// Stand-in: the R8 name of Compose ui's MeasureResult.
package E0;

public interface T_2 {
}
