// Stand-in for the maker's commons library: font helpers.
package com.calnobex.commons.gui.util;

import java.awt.Font;

import javax.swing.JComponent;

public class FontUtil {
    /** Marks a component's text as a required one: bold. */
    public static void setRequired(JComponent component) {
        component.setFont(component.getFont().deriveFont(Font.BOLD));
    }
}
