/*
 * Installer's application parameters, adding nothing to ApplicationParameters.
 */
package com.calnobex.macosinstaller.util.settings;

import com.calnobex.commons.application.util.settings.ApplicationParameters;

public class InstallerApplicationParameters extends ApplicationParameters {
}
