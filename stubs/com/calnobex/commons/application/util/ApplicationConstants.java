// Stand-in for the maker's commons library: what an application states of itself.
package com.calnobex.commons.application.util;

import com.calnobex.commons.localization.data.Language;
import com.calnobex.commons.util.Version;
import com.calnobex.commons.util.VersionFactory;

import java.util.Collection;

public abstract class ApplicationConstants {
    protected String name;

    public String getName() {
        return name;
    }

    public Version getVersion() {
        return VersionFactory.createVersion("1.0");
    }

    public abstract Collection<Language> getSupportedLanguages();
}
