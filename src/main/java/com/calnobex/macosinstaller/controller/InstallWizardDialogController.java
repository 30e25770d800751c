/*
 * Abstract base for the installer's wizard dialogs. A subclass passes a panel controller class,
 * and the constructor hands it to the framework wizard with a fixed dialog key and a root
 * next/cancel panel. Once the view exists, its golden height is set. The class also holds an
 * application list behind the SelectedApplicationsProvider getter and setter.
 */
package com.calnobex.macosinstaller.controller;

import com.calnobex.commons.gui.locale.LocalizedDialog;
import com.calnobex.commons.mvc.controllers.wizard.WizardDialogController;
import com.calnobex.commons.mvc.controllers.wizard.WizardPanelController;
import com.calnobex.commons.mvc.controllers.wizard.WizardRootNextCancelPanelController;
import com.calnobex.macosinstaller.data.providers.SelectedApplicationsProvider;
import com.calnobex.macosinstaller.util.Application;

import java.util.List;

public abstract class InstallWizardDialogController extends WizardDialogController implements SelectedApplicationsProvider {

    /**
     * Null until setApplications runs; the reference is stored as given, not copied.
     */
    private List<Application> applications;

    private static final String DIALOG_KEY = decode("");

    // Strings are kept XOR-encoded and decoded once at class load.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key repeats every five positions, so one character can map differently at each
            // position; empty input returns an empty string.
            switch (i % 5) {
                case 0:
                    key = 17;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 39;
                    break;
                case 3:
                    key = 51;
                    break;
                default:
                    key = 16;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    protected InstallWizardDialogController(Class<? extends WizardPanelController> panelControllerClass) {
        // The raw Class cast lets the wildcard type match the superclass parameter.
        super((Class) panelControllerClass, null, DIALOG_KEY, false, WizardRootNextCancelPanelController.class);
    }
    /**
     * Does nothing here; subclasses may override it.
     */
    public void refreshData() throws Exception {
    }

    public List<Application> getApplications() {
        return applications;
    }


    public void setApplications(List<Application> applications) {
        this.applications = applications;
    }

    protected void viewCreated(LocalizedDialog view) {
        view.setGoldenHeight(450, 0);
    }


}
