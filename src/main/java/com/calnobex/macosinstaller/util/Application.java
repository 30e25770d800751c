package com.calnobex.macosinstaller.util;

import com.calnobex.commons.localization.stringkey.StringKey;
import com.calnobex.commons.localization.stringkey.StringKeyStorage;
import com.calnobex.commons.util.ApplicationUtil;
import com.calnobex.commons.util.Version;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * An application to install, or a bundle of several. Names and bundle contents come from
 * {@code applications.properties} in the projects folder: {@code <short name>.name} and
 * {@code <short name>.bundle} (the short names of the bundle's applications, comma-separated).
 */
public class Application {
	public static final String DATA_FILE_NAME = "applications.properties";

	private final String shortName;
	private final Version version;
	private final Properties data;

	public Application(String shortName, Version version) throws IOException {
		this(shortName, version, new Properties());
		File file = new File(ApplicationUtil.getProjectsFolder(), DATA_FILE_NAME);
		if (file.exists()) {
			try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				data.load(reader);
			}
		}
	}

	private Application(String shortName, Version version, Properties data) {
		this.shortName = shortName;
		this.version = version;
		this.data = data;
	}

	public String getShortName() {
		return shortName;
	}

	public String getName() {
		return data.getProperty(shortName + ".name", shortName);
	}

	public boolean isBundle() {
		return data.containsKey(shortName + ".bundle");
	}

	/** The applications of the bundle, or a list of this application alone. */
	public List<Application> getBundleContent() {
		List<Application> content = new ArrayList<>();
		if (isBundle()) {
			for (String name : data.getProperty(shortName + ".bundle").split(",")) {
				content.add(new Application(name.trim(), version, data));
			}
		} else {
			content.add(this);
		}
		return content;
	}

	/** The key of the wizard window's title. */
	public StringKey getWizardStringKey() {
		return new InstallerStringKey("wizard.title").createExtension(new StringKeyStorage.Fixed("name", getName()));
	}
}
