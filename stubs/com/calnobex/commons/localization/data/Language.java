// Stand-in for the maker's commons library: a language the texts can be shown in.
package com.calnobex.commons.localization.data;

import java.util.Locale;

public enum Language {
    ENGLISH("en", "English"), GERMAN("de", "Deutsch");

    private final String id;
    private final String displayName;

    Language(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public Locale getLocale() {
        return new Locale(id);
    }

    @Override
    public String toString() {
        return displayName;
    }
}
