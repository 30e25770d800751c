// Plain stand-in for the maker's commons library, compile-only: no search engine or server is rebuilt.
package com.calnobex.commons.io.pagereader.api.cache;

public class PagesCache {
    public PagesCache(CacheStorage storage) {
    }
}
