// Stand-in: sing-box libbox StringBox: a boxed string result.
package io.nekohasekai.libbox;

public class StringBox {
    private final String value;

    StringBox(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
