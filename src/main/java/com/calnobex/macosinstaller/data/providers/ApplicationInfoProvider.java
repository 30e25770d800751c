/*
 * Gives wizard pages the application being installed, which may be a bundle.
 */
package com.calnobex.macosinstaller.data.providers;

import com.calnobex.macosinstaller.util.Application;

public interface ApplicationInfoProvider {
	Application getApplication();
}
