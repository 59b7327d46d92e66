// Stand-in: the R8 name of runtime-saveable's SaveableStateRegistry (the parent registry).
package e0;

public interface g_2 {
}
