// Stand-in: the R8 name of runtime-saveable's SaveableStateHolderImpl (made from a registry, the restored values and the can-be-saved check; f.i drops a key).
package x;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class U_2 {
    public final Keys f = new Keys();

    /**
     * Ignores its arguments, whereas Compose keeps the restored values.
     */
    public U_2(e0.g_2 parent, Map<String, List<Object>> restored, e0.f_2 canBeSaved) {
    }

    public static final class Keys {
        private final Map<Object, Object> entries = new LinkedHashMap<>();

        public void i(Object key) {
            entries.remove(key);
        }
    }
}
