// Stand-in for the maker's commons library: string helpers.
package com.calnobex.commons.util;

public class StringUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
