// Stand-in: the R8 name of Kotlin's outlined data-class hash step for a long field.
package F1;

public final class b_2 {
    private b_2() {
    }

    /** (hash + the field's hash) * factor. */
    public static int g(long value, int hash, int factor) {
        return (hash + Long.hashCode(value)) * factor;
    }
}
