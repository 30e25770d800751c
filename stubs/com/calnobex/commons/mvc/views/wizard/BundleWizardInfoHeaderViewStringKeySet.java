// Stand-in for the maker's commons library: a page header's texts from one key, whose first
// line is the header and the rest the information text.
package com.calnobex.commons.mvc.views.wizard;

import com.calnobex.commons.gui.locale.keysets.BundleOptionPaneStringKeySet;
import com.calnobex.commons.localization.stringkey.StringKey;
import com.calnobex.commons.mvc.controllers.wizard.WizardPanelController;
import com.calnobex.commons.mvc.keyset.WizardInfoHeaderViewStringKeySet;

public class BundleWizardInfoHeaderViewStringKeySet implements WizardInfoHeaderViewStringKeySet {
    private final StringKey stringKey;
    private final BundleOptionPaneStringKeySet texts;

    public BundleWizardInfoHeaderViewStringKeySet(WizardPanelController controller, StringKey stringKey) {
        this.stringKey = stringKey;
        this.texts = new BundleOptionPaneStringKeySet(stringKey);
    }

    public String getHeader() {
        return texts.getTitle();
    }

    public String getInfoText() {
        return texts.getMessage();
    }

    public StringKey getStringKey() {
        return stringKey;
    }

    public String getIconKey() {
        return "icon";
    }
}
