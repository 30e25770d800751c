// Stand-in for the maker's commons library: a page header's texts from one key, whose first
// line is the header and the rest the information text.
package com.calnobex.commons.mvc.views.wizard;

import com.calnobex.commons.localization.stringkey.StringKey;
import com.calnobex.commons.mvc.controllers.wizard.WizardPanelController;
import com.calnobex.commons.mvc.keyset.WizardInfoHeaderViewStringKeySet;

public class BundleWizardInfoHeaderViewStringKeySet implements WizardInfoHeaderViewStringKeySet {
    private final StringKey stringKey;

    public BundleWizardInfoHeaderViewStringKeySet(WizardPanelController controller, StringKey stringKey) {
        this.stringKey = stringKey;
    }

    public String getHeader() {
        return stringKey.getString().split("\n", 2)[0];
    }

    public String getInfoText() {
        String[] lines = stringKey.getString().split("\n", 2);
        return lines.length > 1 ? lines[1] : "";
    }

    public StringKey getStringKey() {
        return stringKey;
    }

    public String getIconKey() {
        return "icon";
    }
}
