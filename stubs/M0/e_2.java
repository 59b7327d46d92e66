// Stand-in: the R8 name of kotlin.NoWhenBranchMatchedException.
package M0;

public final class e_2 extends kotlin.NoWhenBranchMatchedException {
}
