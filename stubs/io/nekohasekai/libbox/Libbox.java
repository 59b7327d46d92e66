// Stand-in: sing-box libbox Libbox: process setup and the command server factory.
package io.nekohasekai.libbox;

import java.io.File;

public final class Libbox {
    private static volatile SetupOptions options = new SetupOptions();

    private Libbox() {
    }

    /** Keeps the paths and creates the working and temp directories. */
    public static void setup(SetupOptions options) throws Exception {
        for (String path : new String[] {options.getWorkingPath(), options.tempPath()}) {
            File dir = new File(path);
            if (path.isEmpty() || !dir.isDirectory() && !dir.mkdirs()) {
                throw new java.io.IOException("create directory '" + path + "' failed");
            }
        }
        Libbox.options = options;
    }

    public static CommandServer newCommandServer(CommandServerHandler handler, PlatformInterface platform) throws Exception {
        return new CommandServer(handler, platform);
    }

    static boolean debug() {
        return options.debug();
    }
}
