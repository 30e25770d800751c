// Stand-in for the maker's commons library: the default and the current language.
package com.calnobex.commons.localization.util;

import com.calnobex.commons.localization.data.Language;
import com.calnobex.commons.mvc.controllers.ApplicationController;

import java.util.Collection;
import java.util.Locale;

public class Localizations {
    private static Language current;

    private final Language language;

    private Localizations(Language language) {
        this.language = language;
    }

    public Language getLanguage() {
        return language;
    }

    /** The supported language of the system's locale, else the first supported one. */
    public static Localizations getDefaultLocalization() {
        Collection<Language> languages = ApplicationController.getInstance().getApplicationConstants().getSupportedLanguages();
        String id = Locale.getDefault().getLanguage();
        return new Localizations(languages.stream().filter(l -> l.getId().equals(id)).findFirst()
                .orElse(languages.iterator().next()));
    }

    public static Language getCurrentLanguage() {
        return current != null ? current : getDefaultLocalization().getLanguage();
    }

    public static void setCurrentLanguage(Language language) {
        current = language;
    }
}
