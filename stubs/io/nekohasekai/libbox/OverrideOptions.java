// Stand-in: sing-box libbox OverrideOptions: per-start overrides; the app passes them empty.
package io.nekohasekai.libbox;

public class OverrideOptions {
    public OverrideOptions() {
    }
}
