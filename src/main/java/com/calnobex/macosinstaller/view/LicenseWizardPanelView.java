/*
 * Fills a read-only, word-wrapped text area once, in the constructor. If reading fails, the error
 * goes to the application controller's unexpected-exception handler and the page is still built
 * with an empty area.
 */
package com.calnobex.macosinstaller.view;

import com.calnobex.commons.gui.locale.LocalizedPanel;
import com.calnobex.commons.util.ApplicationUtil;
import com.calnobex.macosinstaller.controller.LicenseWizardPanelController;
import com.calnobex.macosinstaller.util.Application;

import java.awt.BorderLayout;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the license text of the projects folder ({@code license.txt}).
 */
public class LicenseWizardPanelView extends LocalizedPanel {
	public static final String LICENSE_FILE_NAME = "license.txt";

	private final JTextArea licenseText = new JTextArea();

	public LicenseWizardPanelView(LicenseWizardPanelController controller, Application application) {
		super(new BorderLayout());
		licenseText.setEditable(false);
		licenseText.setLineWrap(true);
		licenseText.setWrapStyleWord(true);
		try {
			// Decoded as UTF-8; Files.readString throws an IOException on bytes that aren't valid
			// UTF-8, so that case takes the same handler, as does a missing file.
			licenseText.setText(Files.readString(ApplicationUtil.getProjectsFolder().toPath().resolve(LICENSE_FILE_NAME),
					StandardCharsets.UTF_8));
		} catch (IOException e) {
			controller.getApplicationController().handleUnexpectedException(e, false);
		}
		add(new JScrollPane(licenseText), BorderLayout.CENTER);
	}

	public JTextArea getLicenseText() {
		return licenseText;
	}
}
