/*
 * Reads the current process name from the Linux proc file system. A name with no colon counts as
 * the main process.
 */
package pure;

import java.io.FileInputStream;
import java.io.IOException;

/** Tells the app's main process from its ":name" service processes. */
public final class ProcessCheck {
    private ProcessCheck() {
    }

    public static boolean isMainProcess() {
        return !processName().contains(":");
    }

    public static String processName() {
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            int n = in.read(buf);
            // The name ends at the first NUL byte, and only the bytes before it are kept. If read
            // returns -1, end stays 0 and the name is empty.
            int end = 0;
            while (end < n && buf[end] != 0) end++;
            return new String(buf, 0, end);
        } catch (IOException e) {
            // On failure the empty name contains no colon, so isMainProcess answers true.
            return "";
        }
    }
}
