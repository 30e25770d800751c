package com.calnobex.macosinstaller;

import com.calnobex.macosinstaller.controller.InstallerAppController;

/**
 * Starts the installer: {@code InstallerApplicationStarter <short name> [version]}.
 */
public class InstallerApplicationStarter {
	public static final String APPLICATION_NAME = "Installer";

	public static void main(String[] args) throws Exception {
		new InstallerAppController().start(args, APPLICATION_NAME);
	}
}
