// Stand-in for the maker's commons library: macOS's application menu. It hands the quit handler
// to java.awt.Desktop where the platform supports one; the quit goes on only when the handler ends
// the program.
package com.calnobex.commons.util.os.osx.application;

import java.awt.Desktop;
import java.awt.desktop.QuitResponse;

public class OsxApplicationProvider {
    private static final OsxApplicationProvider APPLICATION = new OsxApplicationProvider();

    public static OsxApplicationProvider getApplication() {
        return APPLICATION;
    }

    public void setQuitHandler(QuitHandler handler) {
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.APP_QUIT_HANDLER)) {
            Desktop.getDesktop().setQuitHandler((event, response) -> {
                handler.handleQuitRequest(response);
                response.cancelQuit();
            });
        }
    }

    public interface QuitHandler {
        void handleQuitRequest(QuitResponse response);
    }
}
