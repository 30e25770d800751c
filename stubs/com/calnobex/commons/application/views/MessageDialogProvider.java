// Stand-in for the maker's commons library: shows an expected error to the user.
package com.calnobex.commons.application.views;

import com.calnobex.commons.gui.locale.keysets.BundleOptionPaneStringKeySet;
import com.calnobex.commons.mvc.controllers.PanelController;

import javax.swing.JOptionPane;

public class MessageDialogProvider {
    public static void showHandleExpectedExceptionDialog(PanelController controller, BundleOptionPaneStringKeySet keySet, Throwable throwable) {
        JOptionPane.showMessageDialog(controller.getView(), keySet.getMessage() + "\n" + throwable,
                keySet.getTitle(), JOptionPane.ERROR_MESSAGE);
    }
}
