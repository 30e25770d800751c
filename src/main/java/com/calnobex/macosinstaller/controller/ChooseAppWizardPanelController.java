/*
 * Wizard page where the user picks the bundle members to install. createView builds the view from
 * the application that ApplicationInfoProvider gives and keeps it. validate then refuses to leave
 * the page unless the install folder is writable. collectData passes the ticked applications to
 * SelectedApplicationsProvider before the wizard moves to the progress page.
 */
package com.calnobex.macosinstaller.controller;

import com.calnobex.commons.application.localization.LocalizedOptionPane;
import com.calnobex.commons.application.localization.LocalizedValidationException;
import com.calnobex.commons.gui.locale.LocalizedPanel;
import com.calnobex.commons.gui.locale.keysets.BundleOptionPaneStringKeySet;
import com.calnobex.commons.mvc.controllers.wizard.WizardPanelController;
import com.calnobex.commons.mvc.keyset.WizardInfoHeaderViewStringKeySet;
import com.calnobex.commons.mvc.views.wizard.BundleWizardInfoHeaderViewStringKeySet;
import com.calnobex.commons.validation.ValidationException;
import com.calnobex.macosinstaller.InstallOperation;
import com.calnobex.macosinstaller.data.providers.ApplicationInfoProvider;
import com.calnobex.macosinstaller.data.providers.SelectedApplicationsProvider;
import com.calnobex.macosinstaller.util.InstallerStringKey;
import com.calnobex.macosinstaller.view.ChooseAppWizardPanelView;

import java.awt.Component;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JOptionPane;

public class ChooseAppWizardPanelController extends WizardPanelController {
    /**
     * Set only by createView, which must run before validate and collectData use it.
     */
    private ChooseAppWizardPanelView view;

    /**
     * Shows the installer's error and refuses the page when the install folder can't be written.
     */
    public static void checkWriteRights(Component parent) throws LocalizedValidationException {
        // A relative folder is resolved against the working directory; Files.isWritable also gives
        // false for a folder that doesn't exist, which takes the error path too.
        if (!Files.isWritable(Paths.get(InstallOperation.LINUX_INSTALLED_FOLDER).toAbsolutePath())) {
            LocalizedOptionPane.showMessageDialog(parent, new BundleOptionPaneStringKeySet(new InstallerStringKey("chooseApp.noWriteRights")), JOptionPane.ERROR_MESSAGE);
            // The message was already shown above, so the exception carries only the parent
            // component.
            throw new LocalizedValidationException(parent);
        }
    }

    protected void initController() {
    }

    protected LocalizedPanel createView() {
        return view = new ChooseAppWizardPanelView(getProvider(ApplicationInfoProvider.class).getApplication());
    }

    protected void refreshData() {
    }

    @Override
    protected void validate() throws ValidationException {
        checkWriteRights(view);
    }

    @Override
    protected void collectData() {
        // Replaces any earlier choice; nothing here stops an empty list when every box is
        // unticked.
        getProvider(SelectedApplicationsProvider.class).setApplications(view.getSelectedApplications());
    }

    protected WizardInfoHeaderViewStringKeySet getWizardInfoHeaderViewStringKeySet() {
        return new BundleWizardInfoHeaderViewStringKeySet(this, new InstallerStringKey(""));
    }

    @Override
    public Class<? extends WizardPanelController> getNextController() {
        return ProgressWizardPanelController.class;
    }
}
