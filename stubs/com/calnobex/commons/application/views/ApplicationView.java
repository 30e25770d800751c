// Stand-in for the maker's commons library: the application's window. Its close button takes
// the same path as quit.
package com.calnobex.commons.application.views;

import com.calnobex.commons.localization.stringkey.StringKey;
import com.calnobex.commons.mvc.controllers.ApplicationController;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class ApplicationView extends JFrame {
    public ApplicationView(StringKey stringKey) {
        setStringKey(stringKey);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                ApplicationController.getInstance().shutdown(0);
            }
        });
    }

    public void setStringKey(StringKey stringKey) {
        setTitle(stringKey.getString());
    }

    /** Sizes the window to the given height and the golden ratio's width, plus extra width. */
    public void setGoldenHeight(int height, int extraWidth) {
        setSize((int) (height * 1.618) + extraWidth, height);
    }
}
