// Stand-in for the maker's commons library: the texts and icon of a wizard page's header.
package com.calnobex.commons.mvc.keyset;

import com.calnobex.commons.localization.stringkey.StringKey;

public interface WizardInfoHeaderViewStringKeySet {
    String getHeader();

    String getInfoText();

    StringKey getStringKey();

    String getIconKey();
}
