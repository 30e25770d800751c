// Stand-in for the maker's commons library: the view of a running operation: its progress bar.
package com.calnobex.commons.application.modules.concurrent.views;

import com.calnobex.commons.gui.locale.LocalizedPanel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JProgressBar;

public class OperationPanelView extends LocalizedPanel {
    private final JProgressBar progressBar = new JProgressBar(0, 100);

    public OperationPanelView() {
        super(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        add(progressBar, BorderLayout.SOUTH);
    }

    public void setProgress(double progress) {
        progressBar.setValue((int) Math.round(progress * 100));
    }
}
