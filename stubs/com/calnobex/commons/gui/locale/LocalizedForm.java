// Stand-in for the maker's commons library: a form whose cells are placed by cc.xy(col, row).
// The column and row specs are hidden strings here, so the cells go to java.awt's GridBagLayout.
package com.calnobex.commons.gui.locale;

import com.calnobex.commons.mvc.views.DialogViewConstants;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.border.Border;

public class LocalizedForm extends LocalizedPanel implements DialogViewConstants {
    protected final Builder builder = new Builder();
    protected final CellConstraints cc = new CellConstraints();

    public LocalizedForm(String columnSpecs, String rowSpecs, boolean debug) {
        super(new GridBagLayout());
    }

    public Builder getBuilder() {
        return builder;
    }

    public class Builder {
        public Builder border(Border border) {
            setBorder(border);
            return this;
        }

        public void add(Component component, GridBagConstraints constraints) {
            LocalizedForm.this.add(component, constraints);
        }
    }

    public static class CellConstraints {
        public GridBagConstraints xy(int column, int row) {
            return new GridBagConstraints(column, row, 1, 1, column == 1 ? 1 : 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0);
        }
    }
}
