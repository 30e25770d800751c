// Stand-in for the maker's commons library: the wizard's root panel with the Back, Next,
// Finish and Cancel bar.
package com.calnobex.commons.mvc.controllers.wizard;

public class WizardRootNextCancelPanelController extends WizardRootPanelController {
    public WizardRootNextCancelPanelController(Class<? extends WizardInfoHeaderPanelController> headerClass) {
        super(headerClass, WizardNextCancelPanelController.class);
    }
}
