/*
 * Lays out the header shown above each installer wizard page on white backgrounds. A nested form
 * holds a header label in row 1 and a multi-line info label in row 3, and sits beside an icon
 * label in column 3 of the outer layout. setStringKeySet fills all three from a key set, and a
 * missing icon resource is silently skipped. Layout strings come from the strings array rebuilt by
 * unpack at class load.
 */
package com.calnobex.macosinstaller.controller;

import com.calnobex.commons.gui.MultiLineLabel;
import com.calnobex.commons.gui.locale.LocalizedForm;
import com.calnobex.commons.gui.locale.iconset.IconSetStringKey;
import com.calnobex.commons.gui.util.FontUtil;
import com.calnobex.commons.mvc.keyset.WizardInfoHeaderViewStringKeySet;
import com.calnobex.commons.mvc.views.DialogViewConstants;
import com.calnobex.commons.mvc.views.wizard.WizardHeaderForm;
import com.calnobex.macosinstaller.util.InstallerStringKey;

import java.awt.Color;
import java.util.MissingResourceException;

import javax.swing.JLabel;

public class InstallerWizardHeaderForm extends WizardHeaderForm {

    private MultiLineLabel infoLabel;
    private JLabel headerLabel;
    private JLabel iconLabel;
    private static final String[] strings;

    static {
        String[] result = new String[4];
        java.util.Arrays.fill(result, "");
        int[] key = {103, 43, 11, 85, 6, 57, 24};
        // The second run starts writing at the index the first run returned; together they must
        // produce at most 4 parts.
        int count = unpack("", 37, key, result, 0);
        unpack("", 17, key, result, count);
        strings = result;
    }

    // Splits a packed string into length-prefixed parts and XOR-decodes each of them
    private static int unpack(String packed, int firstLength, int[] key, String[] target, int index) {
        // Each part after the first takes its length from the single char that precedes it; the
        // key index restarts at 0 per part.
        int length = firstLength;
        int position = 0;
        // An empty input leaves target untouched and returns index; a length beyond the input
        // makes substring throw.
        while (position < packed.length()) {
            char[] chars = packed.substring(position, position + length).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) (chars[i] ^ key[i % 7]);
            }
            target[index++] = new String(chars).intern();
            position += length;
            if (position >= packed.length()) {
                return index;
            }
            length = packed.charAt(position);
            position++;
        }
        return index;
    }

    public InstallerWizardHeaderForm() {
        // The stored strings passed here and to the LocalizedForm below are what define the two
        // forms.
        super(strings[0], strings[3], false);
        setBackground(Color.WHITE);
        builder.border(EMPTY_BORDER);
        LocalizedForm form = new LocalizedForm(strings[2], strings[1], false);
        form.getBuilder().border(DialogViewConstants.RIGHT_EMPTY_DIALOG_BORDER);
        form.setBackground(Color.WHITE);

        headerLabel = new JLabel();
        FontUtil.setRequired(headerLabel);
        form.getBuilder().add(headerLabel, cc.xy(1, 1));
        infoLabel = new MultiLineLabel();
        form.getBuilder().add(infoLabel, cc.xy(1, 3));
        builder.add(form, cc.xy(1, 1));
        iconLabel = new JLabel();
        builder.add(iconLabel, cc.xy(3, 1));

        // Each form built in debug mode flips the flag, so two constructions return it to its
        // previous value.
        if (InstallerAppController.debugMode) {
            InstallerStringKey.debugFlag = !InstallerStringKey.debugFlag;
        }
    }

    @Override
    public void setStringKeySet(WizardInfoHeaderViewStringKeySet stringKeySet) {
        headerLabel.setText(stringKeySet.getHeader());
        infoLabel.setText(stringKeySet.getInfoText());

        try {
            // If the icon lookup throws MissingResourceException, setIcon is never reached and the
            // label keeps whatever icon it had; the header and info text are already set.
            iconLabel.setIcon(IconSetStringKey.getIcon(stringKeySet.getStringKey(), stringKeySet.getIconKey()));
        } catch (MissingResourceException e) {
        }

    }
}
