// Stand-in for the maker's commons library: option panes whose texts come from a key set.
package com.calnobex.commons.application.localization;

import com.calnobex.commons.gui.locale.keysets.BundleOptionPaneStringKeySet;

import java.awt.Component;

import javax.swing.JOptionPane;

public class LocalizedOptionPane {
    public static int showConfirmDialog(Component parent, BundleOptionPaneStringKeySet keySet, int optionType) {
        return JOptionPane.showConfirmDialog(parent, keySet.getMessage(), keySet.getTitle(), optionType);
    }

    public static void showMessageDialog(Component parent, BundleOptionPaneStringKeySet keySet, int messageType) {
        JOptionPane.showMessageDialog(parent, keySet.getMessage(), keySet.getTitle(), messageType);
    }
}
