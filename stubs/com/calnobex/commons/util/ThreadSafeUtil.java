// Stand-in for the maker's commons library: runs work on the event thread.
package com.calnobex.commons.util;

import javax.swing.SwingUtilities;

public class ThreadSafeUtil {
    public static void invokeLater(Runnable runnable) {
        SwingUtilities.invokeLater(runnable);
    }
}
