/*
 * First wizard step. It shows the start view with a language selector, applies each choice at once
 * to the application controller, labels the default button and leads to the license panel.
 * createView fills the selector with the supported languages, selects and applies the default
 * localization's language, and may flip the installer's debug flag. refreshData re-selects the
 * controller's current language, falling back to the default. The panel has no info header and
 * uses the thick bottom border.
 */
package com.calnobex.macosinstaller.controller;

import com.calnobex.commons.gui.errorproof.ErrorProofActionListener;
import com.calnobex.commons.gui.locale.LocalizedPanel;
import com.calnobex.commons.localization.data.Language;
import com.calnobex.commons.localization.stringkey.CommonsStringKey;
import com.calnobex.commons.localization.util.Localizations;
import com.calnobex.commons.mvc.controllers.wizard.WizardNextCancelPanelController;
import com.calnobex.commons.mvc.controllers.wizard.WizardPanelController;
import com.calnobex.commons.mvc.keyset.WizardInfoHeaderViewStringKeySet;
import com.calnobex.macosinstaller.data.providers.ApplicationInfoProvider;
import com.calnobex.macosinstaller.util.Application;
import com.calnobex.macosinstaller.util.InstallerStringKey;
import com.calnobex.macosinstaller.view.StartWizardPanelView;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.border.Border;

public class StartWizardPanelController extends WizardPanelController {
    /**
     * Assigned in createView, which must run before refreshData uses the combo box.
     */
    private StartWizardPanelView view;
    /**
     * Label key of the default button, decoded once at class load and used as a CommonsStringKey
     * rather than an InstallerStringKey.
     */
    private static final String DEFAULT_BUTTON_KEY;

    // The key is stored XOR-encoded.
    static {
        // Decodes a single entry. Each character is XORed with a mask chosen by its position
        // modulo seven.
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 31;
                    break;
                case 1:
                    mask = 13;
                    break;
                case 2:
                    mask = 70;
                    break;
                case 3:
                    mask = 3;
                    break;
                case 4:
                    mask = 117;
                    break;
                case 5:
                    mask = 88;
                    break;
                default:
                    mask = 19;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        DEFAULT_BUTTON_KEY = new String(chars).intern();
    }

    protected WizardInfoHeaderViewStringKeySet getWizardInfoHeaderViewStringKeySet() {
        // No header key set, matching isShowHeader returning false.
        return null;
    }

    @Override
    public Class<? extends WizardPanelController> getNextController() {
        return LicenseWizardPanelController.class;
    }

    protected LocalizedPanel createView() {
        Application application = getProvider(ApplicationInfoProvider.class).getApplication();
        view = new StartWizardPanelView(application);

        // The listener is attached before the model is filled. The setSelectedItem calls below and
        // in refreshData fire it as well, since JComboBox fires an action event on every
        // setSelectedItem.
        view.getLanguagesComboBox().addActionListener(new ErrorProofActionListener() {
            public void actionPerformedProofed(ActionEvent actionEvent) {
                // The cast relies on the model holding only the Language values added below.
                getApplicationController().setLanguage((Language) view.getLanguagesComboBox().getSelectedItem());
            }
        });

        List<Language> languages = new ArrayList<>(getApplicationController().getApplicationConstants().getSupportedLanguages());

        // toArray yields Object[], so the model is typed by Object rather than Language.
        view.getLanguagesComboBox().setModel(new DefaultComboBoxModel<>(languages.toArray()));
        // This selection fires the listener, and the next line then applies the same language
        // directly.
        view.getLanguagesComboBox().setSelectedItem(Localizations.getDefaultLocalization().getLanguage());
        getApplicationController().setLanguage(Localizations.getDefaultLocalization().getLanguage());

        if (InstallerStringKey.debugMode) {
            // The flag is toggled rather than set, so each createView call made while
            // InstallerStringKey.debugMode is on flips it, and two calls switch it back off. When
            // on, LicenseWizardPanelController checks only the first bundled application and
            // prompts at most once.
            InstallerAppController.debugMode = !InstallerAppController.debugMode;
        }

        return view;
    }

    protected void initController() {
    }

    protected void refreshData() throws Exception {
        WizardNextCancelPanelController buttonControls = ((InstallerAppController) getApplicationController()).getWizardRootPanelController().getSubController(WizardNextCancelPanelController.class);
        // The default button's label is set again on every refresh, because
        // LicenseWizardPanelController gives the same button its own label.
        buttonControls.getDefaultButton(true).setKey(new CommonsStringKey(DEFAULT_BUTTON_KEY));

        // Falls back to the default localization's language when the controller has none yet.
        // Selecting it fires the listener, which applies it again.
        view.getLanguagesComboBox().setSelectedItem(((InstallerAppController) getApplicationController()).getLanguage() == null ? Localizations.getDefaultLocalization().getLanguage() : ((InstallerAppController) getApplicationController()).getLanguage());
    }

    public boolean isShowHeader() {
        return false;
    }

    public Border getShowBorder() {
        // Returns the border constant inherited from the superclass.
        return THICK_BOTTOM_BORDER;
    }
}
