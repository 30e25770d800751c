// Stand-in for the maker's commons library: a refusal whose message the user was already shown.
package com.calnobex.commons.application.localization;

import com.calnobex.commons.validation.ValidationException;

import java.awt.Component;

public class LocalizedValidationException extends ValidationException {
    public LocalizedValidationException(Component component) {
        super("refused on " + component.getClass().getSimpleName());
    }
}
