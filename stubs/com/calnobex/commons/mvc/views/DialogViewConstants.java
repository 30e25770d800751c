// Stand-in for the maker's commons library: the borders of dialogs and forms.
package com.calnobex.commons.mvc.views;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public interface DialogViewConstants {
    Border EMPTY_BORDER = BorderFactory.createEmptyBorder(10, 10, 10, 10);
    Border RIGHT_EMPTY_DIALOG_BORDER = BorderFactory.createEmptyBorder(0, 0, 0, 10);
}
