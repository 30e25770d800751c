// Stand-in for the maker's commons library: what the framework asks of an application.
package com.calnobex.commons.mvc.controllers;

import javax.swing.JFrame;

public interface IApplicationController {
    void exit(boolean force);

    void shutdown(int status);

    JFrame getWindowView();

    void activateWindow();
}
