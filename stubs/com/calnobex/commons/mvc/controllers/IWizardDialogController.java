// Stand-in for the maker's commons library: what a wizard's buttons and pages ask of it.
package com.calnobex.commons.mvc.controllers;

public interface IWizardDialogController {
    void setCancelButtonEnabled(boolean enabled);

    void setPreviousButtonEnabled(boolean enabled);

    void setNextButtonEnabled(boolean enabled);

    void showNext();

    void showPrevious();

    void finish();

    void cancel();
}
