// Stand-in for the maker's commons library: a label whose text wraps over several lines.
package com.calnobex.commons.gui;

import javax.swing.JTextArea;

public class MultiLineLabel extends JTextArea {
    public MultiLineLabel() {
        setEditable(false);
        setOpaque(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setFocusable(false);
    }
}
