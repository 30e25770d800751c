// Stand-in for the maker's commons library: makes versions of dotted numbers.
package com.calnobex.commons.util;

public class VersionFactory {
    public static Version createVersion(String text) {
        if (text == null || !text.matches("\\d+(\\.\\d+)*")) {
            throw new IllegalArgumentException("Not a version: " + text);
        }
        return new Version(text);
    }
}
