/*
 * Operation panel with a note label in the center; setNote hands the text change to
 * ThreadSafeUtil.invokeLater instead of setting it directly.
 */
package com.calnobex.macosinstaller.view;

import com.calnobex.commons.application.modules.concurrent.views.OperationPanelView;
import com.calnobex.commons.util.ThreadSafeUtil;

import java.awt.BorderLayout;

import javax.swing.JLabel;

public class ProgressPanelView extends OperationPanelView {
	private final JLabel noteLabel = new JLabel();

	public ProgressPanelView() {
		add(noteLabel, BorderLayout.CENTER);
	}

	public void setNote(String note) {
		ThreadSafeUtil.invokeLater(() -> noteLabel.setText(note));
	}
}
