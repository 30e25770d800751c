// Stand-in for the maker's commons library: a key resolved against a storage, with extensions
// that fill the {placeholders} of its text.
package com.calnobex.commons.localization.stringkey;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringKey {
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{([^{}]*)}");

    private final String key;
    private final StringKeyStorage storage;
    private final List<StringKeyStorage> extensions = new ArrayList<>();

    public StringKey(String key, StringKeyStorage storage) {
        this.key = key;
        this.storage = storage;
    }

    public String getKey() {
        return key;
    }

    public StringKey createExtension(StringKeyStorage extension) {
        StringKey result = new StringKey(key, storage);
        result.extensions.addAll(extensions);
        result.extensions.add(extension);
        return result;
    }

    /** The text of the key in the current language; a key the storage lacks shows as itself. */
    public String getString() {
        String text = storage.getValue(key);
        if (text == null) {
            text = key;
        }
        Matcher matcher = PLACEHOLDER.matcher(text);
        StringBuilder result = new StringBuilder();
        while (matcher.find()) {
            String value = null;
            for (StringKeyStorage extension : extensions) {
                if (value == null) {
                    value = extension.getValue(matcher.group(1));
                }
            }
            matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? matcher.group() : value));
        }
        return matcher.appendTail(result).toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
