package com.calnobex.macosinstaller.util;

import com.calnobex.commons.localization.stringkey.StringKey;
import com.calnobex.commons.localization.stringkey.StringKeyStorage;
import com.calnobex.commons.localization.util.Localizations;

import java.util.ResourceBundle;

/**
 * A key of the installer's resource bundle, resolved in the current language.
 */
public class InstallerStringKey extends StringKey {
	private static final String BUNDLE_NAME = "com.calnobex.macosinstaller.installer";

	/** The installer's bundle; the framework's own keys resolve here too. */
	public static final StringKeyStorage BUNDLE = key -> {
		ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_NAME, Localizations.getCurrentLanguage().getLocale(),
				ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
		return bundle.containsKey(key) ? bundle.getString(key) : null;
	};

	public static boolean debugMode;
	public static boolean debugFlag;

	public InstallerStringKey(String key) {
		super(key, BUNDLE);
	}
}
