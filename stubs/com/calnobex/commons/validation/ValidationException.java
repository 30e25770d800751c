// Stand-in for the maker's commons library: a page's input is refused.
package com.calnobex.commons.validation;

public class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
