// Stand-in for the maker's commons library: a key of the commons texts, resolved in the
// storage that the running application hands the framework.
package com.calnobex.commons.localization.stringkey;

import com.calnobex.commons.mvc.controllers.ApplicationController;

public class CommonsStringKey extends StringKey {
    public CommonsStringKey(String key) {
        super(key, k -> ApplicationController.getInstance().getCommonsStringKeyStorage().getValue(k));
    }
}
