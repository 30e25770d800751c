// Stand-in for the maker's commons library: a panel whose components can carry a string key,
// their text being set again whenever the language changes.
package com.calnobex.commons.gui.locale;

import com.calnobex.commons.localization.stringkey.StringKey;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

public class LocalizedPanel extends JPanel {
    public LocalizedPanel() {
    }

    public LocalizedPanel(LayoutManager layout) {
        super(layout);
    }

    public static <C extends JComponent> C localize(C component, StringKey key) {
        component.putClientProperty(StringKey.class, key);
        setText(component, key.getString());
        return component;
    }

    public static void relocalize(Container container) {
        if (container == null) {
            return;
        }
        for (Component component : container.getComponents()) {
            if (component instanceof JComponent
                    && ((JComponent) component).getClientProperty(StringKey.class) instanceof StringKey) {
                setText(component, ((StringKey) ((JComponent) component).getClientProperty(StringKey.class)).getString());
            }
            if (component instanceof Container) {
                relocalize((Container) component);
            }
        }
    }

    private static void setText(Component component, String text) {
        if (component instanceof JLabel) {
            ((JLabel) component).setText(text);
        } else if (component instanceof AbstractButton) {
            ((AbstractButton) component).setText(text);
        } else if (component instanceof JTextComponent) {
            ((JTextComponent) component).setText(text);
        }
    }
}
