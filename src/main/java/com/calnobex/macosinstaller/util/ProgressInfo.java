package com.calnobex.macosinstaller.util;

/**
 * Counts the files copied of a total and reports the percent.
 */
public class ProgressInfo {
	private final int total;
	private final Progressable progressable;
	private int copied;

	public ProgressInfo(int total, Progressable progressable) {
		this.total = total;
		this.progressable = progressable;
	}

	public void fileCopied() {
		copied++;
		progressable.setProgressPercent(total > 0 ? Math.min(100, copied * 100 / total) : 100);
	}
}
