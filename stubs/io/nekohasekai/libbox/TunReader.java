// Stand-in: sing-box libbox's tun stack, reduced to reading the tun descriptor and counting the bytes read.
package io.nekohasekai.libbox;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Packets the device sends into the tunnel are read and dropped; their bytes are the upload total.
 * Nothing is forwarded, so nothing comes back: there is no download to count.
 */
final class TunReader implements Runnable {
    final AtomicLong uploaded = new AtomicLong();
    private final InputStream in;
    private final boolean owned;
    private final Thread thread;
    private volatile boolean running = true;

    private TunReader(InputStream in, boolean owned) {
        this.in = in;
        this.owned = owned;
        thread = new Thread(this, "libbox-tun");
        thread.setDaemon(true);
        if (in != null) {
            thread.start();
        }
    }

    /** A reader over the descriptor, or one that counts nothing when the descriptor can't be read here. */
    static TunReader start(int fd) {
        if ("Dalvik".equals(System.getProperty("java.vm.name"))) {
            // On a device: a duplicate, so closing it leaves the app's descriptor open.
            try {
                return new TunReader(new ParcelFileDescriptor.AutoCloseInputStream(ParcelFileDescriptor.fromFd(fd)), true);
            } catch (Throwable ignored) {
            }
        } else {
            // On a JVM (Robolectric): a regular file is reopened through /proc (its own offset, and
            // opening it can't block); anything else is read through the number itself, never closed
            // here as the app owns it.
            File proc = new File("/proc/self/fd/" + fd);
            try {
                if (proc.isFile()) {
                    return new TunReader(new FileInputStream(proc), true);
                }
                FileDescriptor descriptor = new FileDescriptor();
                Field field = FileDescriptor.class.getDeclaredField("fd");
                field.setAccessible(true);
                field.setInt(descriptor, fd);
                return new TunReader(new FileInputStream(descriptor), false);
            } catch (Throwable ignored) {
            }
        }
        return new TunReader(null, false);
    }

    @Override
    public void run() {
        byte[] buffer = new byte[65536];
        boolean blocking = false;
        try {
            while (running) {
                int ready = 0;
                if (!blocking) {
                    try {
                        ready = in.available();
                    } catch (java.io.IOException e) {
                        // No FIONREAD on this descriptor: read blocking instead of polling.
                        blocking = true;
                    }
                }
                if (!blocking && ready <= 0) {
                    Thread.sleep(20);
                    continue;
                }
                int read = in.read(buffer, 0, blocking ? buffer.length : Math.min(ready, buffer.length));
                if (read < 0) {
                    break;
                }
                uploaded.addAndGet(read);
            }
        } catch (Throwable ignored) {
            // The descriptor was closed under us, or the reader was stopped.
        } finally {
            if (owned) {
                try {
                    in.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /** Returns at once; the thread ends within one poll. */
    void stop() {
        running = false;
        thread.interrupt();
    }
}
