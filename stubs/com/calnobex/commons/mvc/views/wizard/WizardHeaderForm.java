// Stand-in for the maker's commons library: the form of a wizard's header.
package com.calnobex.commons.mvc.views.wizard;

import com.calnobex.commons.gui.locale.LocalizedForm;
import com.calnobex.commons.mvc.keyset.WizardInfoHeaderViewStringKeySet;

public abstract class WizardHeaderForm extends LocalizedForm {
    public WizardHeaderForm(String columnSpecs, String rowSpecs, boolean debug) {
        super(columnSpecs, rowSpecs, debug);
    }

    public abstract void setStringKeySet(WizardInfoHeaderViewStringKeySet stringKeySet);
}
