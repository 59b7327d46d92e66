// Stand-in: the R8 name of Compose foundation-layout's WindowInsets; a type only here.
package u;

public interface l0_2 {
}
