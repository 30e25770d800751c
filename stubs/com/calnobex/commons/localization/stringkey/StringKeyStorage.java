// Stand-in for the maker's commons library: a source of localized texts by key.
package com.calnobex.commons.localization.stringkey;

import java.util.HashMap;
import java.util.Map;

public interface StringKeyStorage {
    /** The text of the key, or null when this storage lacks it. */
    String getValue(String key);

    class Fixed implements StringKeyStorage {
        private final String key;
        private final String value;

        public Fixed(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getValue(String key) {
            return this.key.equals(key) ? value : null;
        }
    }

    class FixedMap implements StringKeyStorage {
        private final Map<String, String> values = new HashMap<>();

        public void addValue(String key, String value) {
            values.put(key, value);
        }

        public String getValue(String key) {
            return values.get(key);
        }
    }
}
