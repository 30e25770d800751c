// Stand-in for the maker's commons library: an application's start parameters.
package com.calnobex.commons.application.util.settings;

public class ApplicationParameters {
}
