// Stand-in for the maker's commons library: tells whether an application is running.
package com.calnobex.commons.modules.io.autoupdate.util;

import java.util.Optional;

public class ApplicationRunChecker {
    /** Whether a running process's command carries the name. */
    public static boolean isApplicationRun(String name) {
        return ProcessHandle.allProcesses()
                .map(process -> process.info().commandLine().or(() -> process.info().command()))
                .flatMap(Optional::stream)
                .anyMatch(command -> command.contains(name));
    }
}
