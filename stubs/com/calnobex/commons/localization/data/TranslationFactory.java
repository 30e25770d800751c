// Stand-in for the maker's commons library: the application's translation factory.
package com.calnobex.commons.localization.data;

public abstract class TranslationFactory {
    private static TranslationFactory instance;

    public static void setInstance(TranslationFactory factory) {
        instance = factory;
    }

    public static TranslationFactory getInstance() {
        return instance;
    }
}
