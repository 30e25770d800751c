// Stand-in for the maker's commons library: a dotted version number.
package com.calnobex.commons.util;

public class Version {
    private final String text;

    Version(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
