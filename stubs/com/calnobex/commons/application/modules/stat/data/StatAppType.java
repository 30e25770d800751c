// Stand-in for the maker's commons library: the application types the statistics know.
package com.calnobex.commons.application.modules.stat.data;

public enum StatAppType {
    RT, LA, SG, WA, BB
}
