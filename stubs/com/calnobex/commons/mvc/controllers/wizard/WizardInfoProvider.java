// Stand-in for the maker's commons library: tells the wizard which page follows another.
package com.calnobex.commons.mvc.controllers.wizard;

public interface WizardInfoProvider {
    Class<? extends WizardPanelController> getNext(WizardPanelController controller);

    boolean hasNext(WizardPanelController controller);
}
