package com.calnobex.macosinstaller.util;

/**
 * The text of a Linux desktop entry.
 */
public class ShortcutTemplate {
	public static String generate(String name, String exec, String icon) {
		return "[Desktop Entry]\n"
				+ "Type=Application\n"
				+ "Name=" + name + "\n"
				+ "Exec=" + exec + "\n"
				+ "Icon=" + icon + "\n"
				+ "Terminal=false\n";
	}
}
