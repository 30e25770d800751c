// Stand-in for the maker's commons library: an option pane's texts from one key, whose
// first line is the title and the rest the message.
package com.calnobex.commons.gui.locale.keysets;

import com.calnobex.commons.localization.stringkey.StringKey;

public class BundleOptionPaneStringKeySet {
    private final StringKey stringKey;

    public BundleOptionPaneStringKeySet(StringKey stringKey) {
        this.stringKey = stringKey;
    }

    public String getTitle() {
        return stringKey.getString().split("\n", 2)[0];
    }

    public String getMessage() {
        String[] lines = stringKey.getString().split("\n", 2);
        return lines.length > 1 ? lines[1] : "";
    }
}
