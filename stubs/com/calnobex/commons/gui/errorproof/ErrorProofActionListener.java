// Stand-in for the maker's commons library: an action listener whose throws go to the
// application's handleUnexpectedException.
package com.calnobex.commons.gui.errorproof;

import com.calnobex.commons.mvc.controllers.ApplicationController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public abstract class ErrorProofActionListener implements ActionListener {
    public abstract void actionPerformedProofed(ActionEvent actionEvent);

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        try {
            actionPerformedProofed(actionEvent);
        } catch (Throwable t) {
            ApplicationController.getInstance().handleUnexpectedException(t, false);
        }
    }
}
