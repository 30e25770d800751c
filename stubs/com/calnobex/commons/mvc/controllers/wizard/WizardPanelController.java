// Stand-in for the maker's commons library: one page of a wizard.
package com.calnobex.commons.mvc.controllers.wizard;

import com.calnobex.commons.mvc.controllers.IWizardDialogController;
import com.calnobex.commons.mvc.controllers.PanelController;
import com.calnobex.commons.mvc.keyset.WizardInfoHeaderViewStringKeySet;
import com.calnobex.commons.validation.ValidationException;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public abstract class WizardPanelController extends PanelController {
    public static final Border THICK_BOTTOM_BORDER = BorderFactory.createMatteBorder(0, 0, 2, 0, Color.GRAY);

    /** Called each time the page is shown. */
    protected abstract void refreshData() throws Exception;

    protected abstract WizardInfoHeaderViewStringKeySet getWizardInfoHeaderViewStringKeySet();

    public abstract Class<? extends WizardPanelController> getNextController();

    protected void validate() throws ValidationException {
    }

    protected void collectData() {
    }

    protected void released() {
    }

    protected boolean canGoBack() {
        return true;
    }

    public boolean isShowHeader() {
        return true;
    }

    public Border getShowBorder() {
        return null;
    }

    protected void setCancelButtonEnabled(boolean enabled) {
        ((IWizardDialogController) getApplicationController()).setCancelButtonEnabled(enabled);
    }
}
