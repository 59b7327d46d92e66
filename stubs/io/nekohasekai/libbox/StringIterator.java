// Stand-in: sing-box libbox StringIterator: iterates strings passed across the binding.
package io.nekohasekai.libbox;

public interface StringIterator {
    int len();

    boolean hasNext();

    String next();
}
