// Stand-in for the maker's commons library: the operating system and its processes.
package com.calnobex.commons.util.os;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Platform {
    private static final Logger logger = LoggerFactory.getLogger(Platform.class);

    public static boolean isOSX() {
        return System.getProperty("os.name").startsWith("Mac OS X");
    }

    public static boolean isLinux() {
        return System.getProperty("os.name").startsWith("Linux");
    }

    /** Runs the command to its end; a command that cannot start gives -1 and the reason. */
    public static ExecuteResult execute(String[] command) throws InterruptedException {
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            String output = new String(process.getInputStream().readAllBytes(), Charset.defaultCharset());
            return new ExecuteResult(process.waitFor(), output);
        } catch (IOException e) {
            return new ExecuteResult(-1, e.getMessage());
        }
    }

    /** Opens the folder in the desktop's file manager, without waiting for it. */
    public static void openFolder(File folder) {
        try {
            new ProcessBuilder(isOSX() ? "open" : "xdg-open", folder.getAbsolutePath()).start();
        } catch (IOException e) {
            logger.warn("cannot open {}: {}", folder, e.getMessage());
        }
    }

    public static class ExecuteResult {
        private final int returnCode;
        private final String output;

        ExecuteResult(int returnCode, String output) {
            this.returnCode = returnCode;
            this.output = output;
        }

        public int getReturnCode() {
            return returnCode;
        }

        public String getOutput() {
            return output;
        }
    }
}
