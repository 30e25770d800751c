// Stand-in for the maker's commons library: a wizard page that starts its panel's operation when
// it shows, keeps Next and Back off while it runs, and goes on when cleanup answers true.
package com.calnobex.commons.application.modules.concurrent.controllers;

import com.calnobex.commons.gui.locale.LocalizedPanel;
import com.calnobex.commons.mvc.controllers.IWizardDialogController;
import com.calnobex.commons.mvc.controllers.wizard.WizardPanelController;

public abstract class OperationWizardPanelController<P extends OperationPanelController<?>> extends WizardPanelController {
    private final Class<P> panelControllerClass;
    private P panelController;

    protected OperationWizardPanelController(Class<P> panelControllerClass) {
        this.panelControllerClass = panelControllerClass;
    }

    @Override
    protected void initController() {
        panelController = create(panelControllerClass);
    }

    @Override
    protected LocalizedPanel createView() {
        return panelController.getView();
    }

    @Override
    protected void refreshData() {
        IWizardDialogController wizard = (IWizardDialogController) getApplicationController();
        wizard.setNextButtonEnabled(false);
        wizard.setPreviousButtonEnabled(false);
        panelController.startOperation(goOn -> {
            if (goOn) {
                wizard.showNext();
            } else {
                wizard.setPreviousButtonEnabled(true);
            }
        });
    }
}
