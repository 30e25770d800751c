/*
 * First wizard page: a welcome text carrying the application's name and a labeled language combo
 * box, which starts empty. Its items and selection are left to whoever calls getLanguagesComboBox.
 */
package com.calnobex.macosinstaller.view;

import com.calnobex.commons.gui.locale.LocalizedPanel;
import com.calnobex.commons.localization.stringkey.StringKeyStorage;
import com.calnobex.macosinstaller.util.Application;
import com.calnobex.macosinstaller.util.InstallerStringKey;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class StartWizardPanelView extends LocalizedPanel {
	/**
	 * The test switches the wizard's language by selecting a Language value here.
	 */
	private final JComboBox<Object> languagesComboBox = new JComboBox<>();

	public StartWizardPanelView(Application application) {
		super(new GridLayout(0, 1));
		setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		add(localize(new JLabel(), new InstallerStringKey("start.welcome")
				.createExtension(new StringKeyStorage.Fixed("name", application.getName()))));
		// Left-aligned flow keeps label and combo box in one grid row.
		LocalizedPanel languagePanel = new LocalizedPanel(new FlowLayout(FlowLayout.LEFT));
		languagePanel.add(localize(new JLabel(), new InstallerStringKey("start.language")));
		languagePanel.add(languagesComboBox);
		add(languagePanel);
	}

	public JComboBox<Object> getLanguagesComboBox() {
		return languagesComboBox;
	}
}
