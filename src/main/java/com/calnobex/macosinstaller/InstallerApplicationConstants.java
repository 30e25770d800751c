/*
 * Supplies the installer's application constants as one shared instance, named after the starter's
 * application name until setName replaces it, and offering English and German as the only
 * languages.
 */
package com.calnobex.macosinstaller;

import com.calnobex.commons.application.util.ApplicationConstants;
import com.calnobex.commons.localization.data.Language;

import java.util.Collection;
import java.util.List;

public class InstallerApplicationConstants extends ApplicationConstants {
	/**
	 * Built eagerly when the class loads, so getInstance never returns null.
	 */
	private static final InstallerApplicationConstants instance = new InstallerApplicationConstants();

	private InstallerApplicationConstants() {
		name = InstallerApplicationStarter.APPLICATION_NAME;
	}

	public static InstallerApplicationConstants getInstance() {
		return instance;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The languages of the installer's bundle. */
	@Override
	public Collection<Language> getSupportedLanguages() {
		return List.of(Language.ENGLISH, Language.GERMAN);
	}
}
