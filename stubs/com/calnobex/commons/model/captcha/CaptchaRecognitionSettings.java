// Plain stand-in for the maker's commons library, compile-only: no search engine or server is rebuilt.
package com.calnobex.commons.model.captcha;

public class CaptchaRecognitionSettings {
    public CaptchaRecognitionSettings(boolean enabled, String service, String key) {
    }
}
