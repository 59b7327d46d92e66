// Stand-in: the R8 name of Compose runtime's StateObject; a type only here.
package f0;

public interface w_2 {
}
