// Plain stand-in for the maker's commons library, compile-only: no search engine or server is rebuilt.
package com.calnobex.commons.application.modules.captcha;

import com.calnobex.commons.io.pagereader.api.IConnectionSettings;
import com.calnobex.commons.io.searchengine.captcha.CaptchaSettings;
import com.calnobex.commons.model.captcha.CaptchaRecognitionSettings;

public class DefaultSearchEngineManager {
    public DefaultSearchEngineManager(Object owner, IConnectionSettings connectionSettings,
                                      CaptchaRecognitionSettings recognitionSettings, CaptchaSettings captchaSettings) {
    }
}
