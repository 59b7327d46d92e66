// Stand-in: the R8 name of androidx.collection's MutableScatterSet (a snapshot's modified set); a type only here.
package j;

public final class H_2 {
}
