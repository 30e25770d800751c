// Plain stand-in for the maker's error report dialog: it shows the error; no report is sent.
package com.calnobex.commons.application.gui.errorproof;

import com.calnobex.commons.mvc.controllers.IApplicationController;

import javax.swing.JOptionPane;

public class SimpleSendExceptionDialog {
    private final IApplicationController controller;
    private final String applicationName;

    public SimpleSendExceptionDialog(IApplicationController controller, String applicationName) {
        this.controller = controller;
        this.applicationName = applicationName;
    }

    public void show(Throwable throwable) {
        JOptionPane.showMessageDialog(controller.getWindowView(), String.valueOf(throwable), applicationName,
                JOptionPane.ERROR_MESSAGE);
    }
}
