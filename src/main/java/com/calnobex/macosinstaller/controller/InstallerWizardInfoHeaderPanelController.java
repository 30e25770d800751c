/*
 * Supplies InstallerWizardHeaderForm as the header form for wizard pages by overriding the header
 * panel's form factory.
 */
package com.calnobex.macosinstaller.controller;

import com.calnobex.commons.mvc.controllers.wizard.WizardInfoHeaderPanelController;
import com.calnobex.commons.mvc.views.wizard.WizardHeaderForm;

public class InstallerWizardInfoHeaderPanelController extends WizardInfoHeaderPanelController {

    @Override
    protected WizardHeaderForm createWizardInfoHeaderForm() {
        return new InstallerWizardHeaderForm();
    }
}
