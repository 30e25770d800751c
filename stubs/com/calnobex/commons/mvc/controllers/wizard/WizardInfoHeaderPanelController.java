// Stand-in for the maker's commons library: the header above a wizard's page.
package com.calnobex.commons.mvc.controllers.wizard;

import com.calnobex.commons.gui.locale.LocalizedPanel;
import com.calnobex.commons.mvc.controllers.PanelController;
import com.calnobex.commons.mvc.keyset.WizardInfoHeaderViewStringKeySet;
import com.calnobex.commons.mvc.views.wizard.WizardHeaderForm;

public abstract class WizardInfoHeaderPanelController extends PanelController {
    protected abstract WizardHeaderForm createWizardInfoHeaderForm();

    @Override
    protected void initController() {
    }

    @Override
    protected LocalizedPanel createView() {
        return createWizardInfoHeaderForm();
    }

    public void setStringKeySet(WizardInfoHeaderViewStringKeySet stringKeySet) {
        ((WizardHeaderForm) getView()).setStringKeySet(stringKeySet);
    }
}
