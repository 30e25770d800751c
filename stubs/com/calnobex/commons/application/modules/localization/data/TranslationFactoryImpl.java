// Stand-in for the maker's commons library: the translation factory of one application.
package com.calnobex.commons.application.modules.localization.data;

import com.calnobex.commons.localization.data.TranslationFactory;

public class TranslationFactoryImpl extends TranslationFactory {
    private final String applicationName;

    public TranslationFactoryImpl(String applicationName) {
        this.applicationName = applicationName;
    }
}
