// Stand-in for the maker's commons library: the icon named by a key, from the class path.
package com.calnobex.commons.gui.locale.iconset;

import com.calnobex.commons.localization.stringkey.StringKey;

import java.net.URL;
import java.util.MissingResourceException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class IconSetStringKey {
    public static Icon getIcon(StringKey stringKey, String iconKey) {
        String name = stringKey.getKey() + "." + iconKey + ".png";
        URL url = IconSetStringKey.class.getClassLoader().getResource(name);
        if (url == null) {
            throw new MissingResourceException("no icon " + name, IconSetStringKey.class.getName(), name);
        }
        return new ImageIcon(url);
    }
}
