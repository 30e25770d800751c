/*
 * Holds the applications the user ticked; the choose page sets them through setApplications.
 */
package com.calnobex.macosinstaller.data.providers;

import com.calnobex.macosinstaller.util.Application;

import java.util.List;

public interface SelectedApplicationsProvider {
	List<Application> getApplications();

	void setApplications(List<Application> applications);
}
