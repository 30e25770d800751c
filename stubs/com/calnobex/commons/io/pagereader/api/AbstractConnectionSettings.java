// Plain stand-in for the maker's commons library, compile-only: no search engine or server is rebuilt.
package com.calnobex.commons.io.pagereader.api;

public abstract class AbstractConnectionSettings implements IConnectionSettings {
}
