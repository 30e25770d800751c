// Plain stand-in for the maker's commons library, compile-only: no search engine or server is rebuilt.
package com.calnobex.commons.application.controllers;

import com.calnobex.commons.io.pagereader.api.serverrequest.ServerRequestInfo;
import com.calnobex.commons.mvc.controllers.ApplicationController;

public class SimpleServerRequestInfo implements ServerRequestInfo {
    public SimpleServerRequestInfo(ApplicationController controller) {
    }
}
