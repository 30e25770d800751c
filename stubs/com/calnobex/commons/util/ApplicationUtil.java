// Stand-in for the maker's commons library: where the installer's payload lies.
package com.calnobex.commons.util;

import java.io.File;

public class ApplicationUtil {
    /** The projects folder of the payload: system property projects.folder, else the working directory. */
    public static File getProjectsFolder() {
        return new File(System.getProperty("projects.folder", System.getProperty("user.dir"))).getAbsoluteFile();
    }
}
