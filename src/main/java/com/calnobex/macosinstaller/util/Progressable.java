/*
 * Receives the percent ProgressInfo computes after each copied file.
 */
package com.calnobex.macosinstaller.util;

public interface Progressable {
	void setProgressPercent(int percent);
}
