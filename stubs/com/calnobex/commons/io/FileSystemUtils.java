// Stand-in for the maker's commons library: the user's folders.
package com.calnobex.commons.io;

import java.io.File;

public class FileSystemUtils {
    /** The application's folder in the user's temporary directory. */
    public static File getUserTMPDirForApp(String applicationName) {
        return new File(System.getProperty("java.io.tmpdir"), applicationName);
    }
}
