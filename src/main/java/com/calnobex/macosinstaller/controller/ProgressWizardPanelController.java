/*
 * Hosts ProgressPanelController as a wizard step. The superclass is given that controller's class
 * to manage, the header text is a decoded key extended with the application's short name, and the
 * step that follows is the finish panel.
 */
package com.calnobex.macosinstaller.controller;

import com.calnobex.commons.application.modules.concurrent.controllers.OperationWizardPanelController;
import com.calnobex.commons.localization.stringkey.StringKeyStorage;
import com.calnobex.commons.mvc.controllers.wizard.WizardPanelController;
import com.calnobex.commons.mvc.keyset.WizardInfoHeaderViewStringKeySet;
import com.calnobex.commons.mvc.views.wizard.BundleWizardInfoHeaderViewStringKeySet;
import com.calnobex.macosinstaller.data.providers.ApplicationInfoProvider;
import com.calnobex.macosinstaller.util.Application;
import com.calnobex.macosinstaller.util.InstallerStringKey;

public class ProgressWizardPanelController extends OperationWizardPanelController<ProgressPanelController> {
    /**
     * By use, index 0 is the header key and index 1 names the value that carries the application's
     * short name.
     */
    private static final String[] STRINGS;

    // The keys are stored XOR-encoded; every entry after the first is prefixed by its length.
    static {
        // Arrays.fill keeps any slot the loop does not reach non-null. A third entry would
        // overflow the array.
        String[] strings = new String[2];
        java.util.Arrays.fill(strings, "");
        int count = 0;
        String packed = "";
        // Length of the first entry, which has no length prefix of its own.
        int length = '\u0015';
        int offset = 0;
        while (offset < packed.length()) {
            char[] chars = packed.substring(offset, offset + length).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 11;
                        break;
                    case 1:
                        mask = 127;
                        break;
                    case 2:
                        mask = 79;
                        break;
                    case 3:
                        mask = 1;
                        break;
                    case 4:
                        mask = 79;
                        break;
                    case 5:
                        mask = 83;
                        break;
                    default:
                        mask = 82;
                        break;
                }
                chars[index] = (char) (chars[index] ^ mask);
            }
            strings[count++] = new String(chars).intern();
            offset += length;
            if (offset >= packed.length()) {
                break;
            }
            // Every later entry is prefixed by one character giving its length. A prefix that
            // overruns the packed string makes substring throw during class initialization.
            length = packed.charAt(offset++);
        }
        STRINGS = strings;
    }

    public ProgressWizardPanelController() {
        // Only the class is passed, so creating the hosted controller is left to the superclass.
        super(ProgressPanelController.class);
    }

    protected WizardInfoHeaderViewStringKeySet getWizardInfoHeaderViewStringKeySet() {
        // The application is looked up again on each call, so the header follows the provider's
        // current value.
        Application application = getProvider(ApplicationInfoProvider.class).getApplication();
        return new BundleWizardInfoHeaderViewStringKeySet(this, new InstallerStringKey(STRINGS[0]).createExtension(new StringKeyStorage.Fixed(STRINGS[1], application.getShortName())));
    }

    @Override
    public Class<? extends WizardPanelController> getNextController() {
        return FinishWizardPanelController.class;
    }
}
