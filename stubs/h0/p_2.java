// Stand-in: the R8 name of Compose ui's Modifier, a supertype of the stand-in Modifier.
package h0;

public interface p_2 {
}
