// Stand-in for the maker's commons library: an operation whose progress is a value of a maximum.
package com.calnobex.commons.modules.concurrent.util.operations;

import com.calnobex.commons.localization.stringkey.StringKey;

public abstract class DeterminateOperation extends Operation {
    private long maxValue = 100;

    protected DeterminateOperation(StringKey name) {
        super(name);
    }

    public void setMaxValue(long maxValue) {
        this.maxValue = maxValue;
    }

    public void setValue(long value) {
        fireProgress((double) value / maxValue);
    }
}
