/*
 * Last wizard page: a localized text carrying the application's name, and a check box that callers
 * read through getOpenFolderCheckbox.
 */
package com.calnobex.macosinstaller.view;

import com.calnobex.commons.gui.locale.LocalizedPanel;
import com.calnobex.commons.localization.stringkey.StringKeyStorage;
import com.calnobex.macosinstaller.util.Application;
import com.calnobex.macosinstaller.util.InstallerStringKey;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class FinishWizardPanelView extends LocalizedPanel {
	/**
	 * Localized in the field initializer, which runs before the constructor body adds it.
	 */
	private final JCheckBox openFolderCheckbox = localize(new JCheckBox(), new InstallerStringKey("finish.openFolder"));

	public FinishWizardPanelView(Application application) {
		super(new GridLayout(0, 1));
		setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		// The key is extended with a fixed storage giving the display name under name.
		add(localize(new JLabel(), new InstallerStringKey("finish.text")
				.createExtension(new StringKeyStorage.Fixed("name", application.getName()))));
		add(openFolderCheckbox);
	}

	public JCheckBox getOpenFolderCheckbox() {
		return openFolderCheckbox;
	}
}
