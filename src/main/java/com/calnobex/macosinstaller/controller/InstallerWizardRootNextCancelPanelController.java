/*
 * Defines the root next/cancel panel whose header panel class is
 * InstallerWizardInfoHeaderPanelController; InstallerAppController installs it as its content
 * pane.
 */
package com.calnobex.macosinstaller.controller;

import com.calnobex.commons.mvc.controllers.wizard.WizardRootNextCancelPanelController;

public class InstallerWizardRootNextCancelPanelController extends WizardRootNextCancelPanelController {

    public InstallerWizardRootNextCancelPanelController() {
        super(InstallerWizardInfoHeaderPanelController.class);
    }
}
