/*
 * Drives the installer wizard's final page, which cannot go back and has no next panel. When the
 * panel is shown, refreshData disables Cancel and ticks the view's open-folder checkbox. When it
 * is collected or released, collectData runs the checkbox's actions and then ends the JVM. Stored
 * strings are rebuilt once at class load by unpack. The header text gets the application's name
 * and short name through ApplicationNameKeys.
 */
package com.calnobex.macosinstaller.controller;

import com.calnobex.commons.gui.locale.LocalizedPanel;
import com.calnobex.commons.io.IOUtils;
import com.calnobex.commons.localization.stringkey.StringKeyStorage;
import com.calnobex.commons.mvc.controllers.wizard.WizardPanelController;
import com.calnobex.commons.mvc.keyset.WizardInfoHeaderViewStringKeySet;
import com.calnobex.commons.mvc.views.wizard.BundleWizardInfoHeaderViewStringKeySet;
import com.calnobex.commons.util.os.Platform;
import com.calnobex.macosinstaller.data.providers.ApplicationInfoProvider;
import com.calnobex.macosinstaller.util.Application;
import com.calnobex.macosinstaller.util.InstallerStringKey;
import com.calnobex.macosinstaller.view.FinishWizardPanelView;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FinishWizardPanelController extends WizardPanelController {
    private static final Logger logger = LoggerFactory.getLogger(FinishWizardPanelController.class);
    private static final String[] strings;

    static {
        // Pre-filling with "" means any slot that unpack does not reach holds an empty string
        // rather than null.
        String[] result = new String[6];
        java.util.Arrays.fill(result, "");
        int[] key = {125, 61, 3, 49, 51, 38, 62};
        // The count returned by the first call is the start index for the second, so both packed
        // runs fill one array in order; together they must yield at most 6 parts.
        int count = unpack("", 17, key, result, 0);
        unpack("", 32, key, result, count);
        strings = result;
    }

    /**
     * Assigned only in createView; collectData and refreshData dereference it, so they depend on
     * createView having run first.
     */
    private FinishWizardPanelView view;

    // Splits a packed string into length-prefixed parts and XOR-decodes each of them
    private static int unpack(String packed, int firstLength, int[] key, String[] target, int index) {
        // Only the first part's length is passed in; each later length is read from the single
        // char that follows the previous part.
        int length = firstLength;
        int position = 0;
        // An empty packed string skips the loop and returns index unchanged. A length running past
        // the end makes substring throw StringIndexOutOfBoundsException.
        while (position < packed.length()) {
            char[] chars = packed.substring(position, position + length).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                // The key index restarts at 0 for every part and wraps every 7 chars. For example,
                // char 9 of a part uses key[2].
                chars[i] = (char) (chars[i] ^ key[i % 7]);
            }
            target[index++] = new String(chars).intern();
            position += length;
            if (position >= packed.length()) {
                return index;
            }
            // Worked case: firstLength 2 and a 4-char input of "ab", char(1), "c". This decodes
            // "ab", reads length 1 at position 2, decodes "c", reaches position 4 and returns
            // index + 2.
            length = packed.charAt(position);
            position++;
        }
        return index;
    }

    @Override
    protected void initController() {
    }

    @Override
    protected LocalizedPanel createView() {
        view = new FinishWizardPanelView(getProvider(ApplicationInfoProvider.class).getApplication());
        return view;
    }

    @Override
    protected boolean canGoBack() {
        // The finish page cannot return to the copying steps.
        return false;
    }

    @Override
    protected void collectData() {
        if (view.getOpenFolderCheckbox().isSelected()) {
            try {
                // The two stored strings go to Platform.execute as one argument array. Any
                // exception is only logged, so System.exit below is still reached.
                Platform.execute(new String[]{strings[1], strings[4]});
            } catch (Exception e) {
                logger.error("", e);
            }
        }

        if (Platform.isLinux() && view.getOpenFolderCheckbox().isSelected()) {
            // On Linux with the box ticked, the folder is also opened. It is the File that
            // IOUtils.createFile builds from strings[5] and two further path parts.
            Platform.openFolder(IOUtils.createFile(new File(strings[5]), new String[]{strings[0], strings[2]}));
        }

        // Exits with status 0 whatever happened above, without the copyingInProgress check that
        // InstallerAppController applies.
        System.exit(0);
    }

    @Override
    protected void released() {
        // Releasing this panel runs the same steps as collecting its data, including System.exit.
        collectData();
    }

    @Override
    protected void refreshData() throws Exception {
        setCancelButtonEnabled(false);
        view.getOpenFolderCheckbox().setSelected(true);
    }

    @Override
    public Class<? extends WizardPanelController> getNextController() {
        // A null next controller makes InstallerAppController.hasNext return false for this page.
        return null;
    }

    @Override
    protected WizardInfoHeaderViewStringKeySet getWizardInfoHeaderViewStringKeySet() {
        // A fresh ApplicationNameKeys map, with a new provider lookup, is built on every call.
        return new BundleWizardInfoHeaderViewStringKeySet(this, new InstallerStringKey(strings[3]).createExtension(new ApplicationNameKeys()));
    }

    private class ApplicationNameKeys extends StringKeyStorage.FixedMap {
        ApplicationNameKeys() {
            Application application = getProvider(ApplicationInfoProvider.class).getApplication();
            // Each call maps one stored key to the full name and another to the short name of the
            // current application.
            addValue(keys[1], application.getName());
            addValue(keys[0], application.getShortName());
        }

        private static final String[] keys;

        static {
            String[] result = new String[2];
            java.util.Arrays.fill(result, "");
            // A single packed run fills both key slots starting at index 0.
            unpack("", 5, new int[]{47, 82, 84, 126, 39, 27, 67}, result, 0);
            keys = result;
        }
    }
}
