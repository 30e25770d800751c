// Stand-in for the maker's commons library: the wizard's button bar. Each button calls the
// application's wizard controller.
package com.calnobex.commons.mvc.controllers.wizard;

import com.calnobex.commons.gui.errorproof.ErrorProofActionListener;
import com.calnobex.commons.gui.locale.LocalizedPanel;
import com.calnobex.commons.localization.stringkey.CommonsStringKey;
import com.calnobex.commons.localization.stringkey.StringKey;
import com.calnobex.commons.mvc.controllers.IWizardDialogController;
import com.calnobex.commons.mvc.controllers.PanelController;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.function.Consumer;

import javax.swing.JButton;

public class WizardNextCancelPanelController extends PanelController {
    final LocalizedButton backButton = button("back", IWizardDialogController::showPrevious);
    final LocalizedButton nextButton = button("next", IWizardDialogController::showNext);
    final LocalizedButton finishButton = button("finish", IWizardDialogController::finish);
    final LocalizedButton cancelButton = button("cancel", IWizardDialogController::cancel);

    private LocalizedButton button(String name, Consumer<IWizardDialogController> action) {
        LocalizedButton button = new LocalizedButton();
        button.setName(name);
        button.addActionListener(new ErrorProofActionListener() {
            public void actionPerformedProofed(ActionEvent actionEvent) {
                action.accept((IWizardDialogController) getApplicationController());
            }
        });
        return button;
    }

    @Override
    protected void initController() {
    }

    @Override
    protected LocalizedPanel createView() {
        LocalizedPanel view = new LocalizedPanel(new FlowLayout(FlowLayout.RIGHT));
        view.add(backButton);
        view.add(nextButton);
        view.add(finishButton);
        view.add(cancelButton);
        return view;
    }

    /** The button that goes on: Next while a page follows, else Finish. */
    public LocalizedButton getDefaultButton(boolean hasNext) {
        return hasNext ? nextButton : finishButton;
    }

    void reset(boolean canGoBack, boolean hasNext) {
        for (LocalizedButton button : new LocalizedButton[]{backButton, nextButton, finishButton, cancelButton}) {
            button.setKey(new CommonsStringKey("wizard." + button.getName()));
        }
        backButton.setEnabled(canGoBack);
        nextButton.setEnabled(hasNext);
        finishButton.setEnabled(!hasNext);
        cancelButton.setEnabled(true);
    }

    public static class LocalizedButton extends JButton {
        public void setKey(StringKey key) {
            LocalizedPanel.localize(this, key);
        }
    }
}
