// Stand-in: the R8 name of runtime-saveable's can-be-saved check.
package e0;

public interface f_2 {
}
