// Plain stand-in for the maker's commons library, compile-only: no search engine or server is rebuilt.
package com.calnobex.commons.io.searchengine.captcha;

public class CaptchaSettings {
    public CaptchaSettings(boolean enabled, boolean manual) {
    }
}
