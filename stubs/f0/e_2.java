// Stand-in: the R8 name of Compose runtime's ReadonlySnapshot; a cast target only here.
package f0;

public class e_2 extends f_2 {
    public e_2(long id, l_2 invalid) {
        super(id, invalid);
    }

    @Override
    public boolean f() {
        return true;
    }
}
