/*
 * Builds the choose page from the application's bundle content under a localized text, with a
 * single application giving one box, and returns the ticked applications on request.
 */
package com.calnobex.macosinstaller.view;

import com.calnobex.commons.gui.locale.LocalizedPanel;
import com.calnobex.macosinstaller.util.Application;
import com.calnobex.macosinstaller.util.InstallerStringKey;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

/**
 * One check box for each application of the bundle, all ticked to begin with.
 */
public class ChooseAppWizardPanelView extends LocalizedPanel {
	/**
	 * Insertion order is kept, so getSelectedApplications returns applications in the order the
	 * bundle property lists them.
	 */
	private final Map<JCheckBox, Application> checkBoxes = new LinkedHashMap<>();

	public ChooseAppWizardPanelView(Application application) {
		// Zero rows with one column stacks every added component in its own row.
		super(new GridLayout(0, 1));
		setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		add(localize(new JLabel(), new InstallerStringKey("chooseApp.text")));
		for (Application content : application.getBundleContent()) {
			JCheckBox checkBox = new JCheckBox(content.getName(), true);
			checkBoxes.put(checkBox, content);
			add(checkBox);
		}
	}

	public List<Application> getSelectedApplications() {
		List<Application> selected = new ArrayList<>();
		checkBoxes.forEach((checkBox, application) -> {
			if (checkBox.isSelected()) {
				selected.add(application);
			}
		});
		return selected;
	}
}
