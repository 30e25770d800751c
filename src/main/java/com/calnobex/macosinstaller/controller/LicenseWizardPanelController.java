/*
 * Runs the license step of the installer wizard. initController reads the application from
 * ApplicationInfoProvider, createView builds the license view around it, and refreshData relabels
 * the wizard's default button and scrolls the license text to the top. When the user moves on,
 * validate does more for bundle applications: it checks write rights, then keeps asking through an
 * OK/Cancel dialog while any bundled application is still running, until none is found or the user
 * cancels. The header text is a decoded key extended with the application's name and short name
 * through the inner value map.
 */
package com.calnobex.macosinstaller.controller;

import com.calnobex.commons.application.localization.LocalizedOptionPane;
import com.calnobex.commons.application.localization.LocalizedValidationException;
import com.calnobex.commons.gui.locale.LocalizedPanel;
import com.calnobex.commons.gui.locale.keysets.BundleOptionPaneStringKeySet;
import com.calnobex.commons.localization.stringkey.StringKeyStorage;
import com.calnobex.commons.modules.io.autoupdate.util.ApplicationRunChecker;
import com.calnobex.commons.mvc.controllers.wizard.WizardNextCancelPanelController;
import com.calnobex.commons.mvc.controllers.wizard.WizardPanelController;
import com.calnobex.commons.mvc.keyset.WizardInfoHeaderViewStringKeySet;
import com.calnobex.commons.mvc.views.wizard.BundleWizardInfoHeaderViewStringKeySet;
import com.calnobex.commons.util.StringUtil;
import com.calnobex.commons.validation.ValidationException;
import com.calnobex.macosinstaller.data.providers.ApplicationInfoProvider;
import com.calnobex.macosinstaller.util.Application;
import com.calnobex.macosinstaller.util.InstallerStringKey;
import com.calnobex.macosinstaller.view.LicenseWizardPanelView;

import javax.swing.JOptionPane;

public class LicenseWizardPanelController extends WizardPanelController {
    /**
     * Set only by initController and read by createView, validate and getRunningApplicationNames,
     * so initController must run before any of them.
     */
    private Application application;
    /**
     * Assigned in createView. validate uses it as the parent of the write-rights check and the
     * dialog, and refreshData reaches the license text through it, so the view must exist before
     * either runs.
     */
    private LicenseWizardPanelView view;
    /**
     * Localization keys decoded once at class load. By use, index 0 names the value carrying the
     * running-application list, 1 is the default-button label, 2 the running-application dialog
     * and 3 the header text.
     */
    private static final String[] STRINGS;

    // The keys are stored XOR-encoded in two packed parts; every entry after the first of a part is prefixed by its length.
    static {
        // The array size caps how many keys can be decoded, and a fifth entry would throw
        // ArrayIndexOutOfBoundsException. Filling first keeps any slot the loop never reaches
        // non-null.
        String[] strings = new String[4];
        java.util.Arrays.fill(strings, "");
        int count = 0;
        String[] packedParts = {"", ""};
        // The first entry of each part has no length prefix, so its length is given here, one
        // value per part in the same order as packedParts.
        int[] firstLengths = {'\b', '\u001b'};
        for (int part = 0; part < packedParts.length; part++) {
            String packed = packedParts[part];
            int length = firstLengths[part];
            int offset = 0;
            while (offset < packed.length()) {
                char[] chars = packed.substring(offset, offset + length).toCharArray();
                for (int index = 0; index < chars.length; index++) {
                    int mask;
                    // The mask depends only on the character's position within its entry and
                    // cycles through seven values, so every entry restarts the cycle at its first
                    // character.
                    switch (index % 7) {
                        case 0:
                            mask = 33;
                            break;
                        case 1:
                            mask = 82;
                            break;
                        case 2:
                            mask = 63;
                            break;
                        case 3:
                            mask = 75;
                            break;
                        case 4:
                            mask = 1;
                            break;
                        case 5:
                            mask = 27;
                            break;
                        default:
                            mask = 30;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ mask);
                }
                strings[count++] = new String(chars).intern();
                offset += length;
                // Decoding stops when an entry ends at the end of the part. Otherwise the next
                // character is taken as the following entry's length and skipped, and a length
                // that overruns the part makes substring throw during class initialization.
                if (offset >= packed.length()) {
                    break;
                }
                length = packed.charAt(offset++);
            }
        }
        STRINGS = strings;
    }

    protected void initController() {
        application = getProvider(ApplicationInfoProvider.class).getApplication();
    }

    @Override
    protected void validate() throws ValidationException {
        // The superclass checks run first, so a failure there skips the bundle checks.
        super.validate();

        // A single, non-bundle application passes with the superclass validation alone.
        if (application.isBundle()) {
            // This check throws on its own when writing is not allowed, which ends validate before
            // any dialog is shown.
            ChooseAppWizardPanelController.checkWriteRights(view);

            String runningApplicationNames = getRunningApplicationNames();

            // Each OK leads to a fresh scan, so the dialog comes back with the updated list for as
            // long as anything is still running.
            while (!StringUtil.isEmpty(runningApplicationNames)) {
                // The newline-separated names are put into the message as a fixed value stored
                // under STRINGS[0].
                int selectedButton = LocalizedOptionPane.showConfirmDialog(view, new BundleOptionPaneStringKeySet(new InstallerStringKey(STRINGS[2]).createExtension(new StringKeyStorage.Fixed(STRINGS[0], runningApplicationNames))), JOptionPane.OK_CANCEL_OPTION);
                // Only CANCEL_OPTION aborts. Any other result leads to another scan.
                if (selectedButton == JOptionPane.CANCEL_OPTION) {
                    throw new LocalizedValidationException(view);
                }
                runningApplicationNames = getRunningApplicationNames();
                // In debug mode the loop ends after one prompt, even if applications are still
                // running.
                if (InstallerAppController.debugMode) break;
            }
        }
    }

    /**
     * Returns each running bundled application's name with a newline before it, for example
     * "\nA\nB" when A and B run, or an empty string when none runs. The caller only tests whether
     * the result is empty.
     */
    private String getRunningApplicationNames() {
        StringBuilder result = new StringBuilder();
        for (Application app : application.getBundleContent()) {
            String name = app.getName();
            if (ApplicationRunChecker.isApplicationRun(name)) {
                result.append("\n").append(name);
            }
            // In debug mode only the first bundled application is checked.
            if (InstallerAppController.debugMode) break;
        }
        return result.toString();
    }

    protected LocalizedPanel createView() {
        // The view is kept in the field as it is returned, so validate and refreshData can reach
        // it later.
        return view = new LicenseWizardPanelView(this, application);
    }

    protected void refreshData() throws Exception {
        // The cast requires the application controller to be an InstallerAppController. Anything
        // else throws ClassCastException.
        WizardNextCancelPanelController buttonControls = ((InstallerAppController) getApplicationController()).getWizardRootPanelController().getSubController(WizardNextCancelPanelController.class);
        // The default button's label is set again on every refresh, because
        // StartWizardPanelController sets its own label on the same button.
        buttonControls.getDefaultButton(true).setKey(new InstallerStringKey(STRINGS[1]));
        view.getLicenseText().setCaretPosition(0);
    }

    protected WizardInfoHeaderViewStringKeySet getWizardInfoHeaderViewStringKeySet() {
        // The header key is extended with the name and short name held by ApplicationValueMap.
        return new BundleWizardInfoHeaderViewStringKeySet(this, new InstallerStringKey(STRINGS[3]).createExtension(new ApplicationValueMap()));
    }

    @Override
    public Class<? extends WizardPanelController> getNextController() {
        return ChooseAppWizardPanelController.class;
    }

    /**
     * Supplies the application's name and short name under two decoded keys for the header text.
     * As a non-static inner class it calls the enclosing controller's getProvider.
     */
    private class ApplicationValueMap extends StringKeyStorage.FixedMap {
        private static final String[] KEYS;

        // The keys are stored XOR-encoded; every entry after the first is prefixed by its length.
        static {
            String[] strings = new String[2];
            java.util.Arrays.fill(strings, "");
            int count = 0;
            String packed = "";
            int length = '\u0010';
            int offset = 0;
            // Decodes in the same way as the outer class, but with a single part and its own
            // masks.
            while (offset < packed.length()) {
                char[] chars = packed.substring(offset, offset + length).toCharArray();
                for (int index = 0; index < chars.length; index++) {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 111;
                            break;
                        case 1:
                            mask = 45;
                            break;
                        case 2:
                            mask = 115;
                            break;
                        case 3:
                            mask = 59;
                            break;
                        case 4:
                            mask = 36;
                            break;
                        case 5:
                            mask = 38;
                            break;
                        default:
                            mask = 115;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ mask);
                }
                strings[count++] = new String(chars).intern();
                offset += length;
                if (offset >= packed.length()) {
                    break;
                }
                length = packed.charAt(offset++);
            }
            KEYS = strings;
        }

        ApplicationValueMap() {
            // Looks the application up in the provider again instead of using the outer field, so
            // it does not depend on initController having run.
            Application application = getProvider(ApplicationInfoProvider.class).getApplication();
            addValue(KEYS[0], application.getName());
            addValue(KEYS[1], application.getShortName());
        }
    }
}
