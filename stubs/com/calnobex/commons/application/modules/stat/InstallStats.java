// Plain stand-in for the maker's statistics server client: it logs what it would send.
package com.calnobex.commons.application.modules.stat;

import com.calnobex.commons.application.modules.stat.data.StatAppType;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InstallStats {
    private static final Logger logger = LoggerFactory.getLogger(InstallStats.class);

    private boolean installedEvent;
    private final List<StatAppType> appTypes = new ArrayList<>();

    public void setInstalledEvent(boolean installedEvent) {
        this.installedEvent = installedEvent;
    }

    public void appendAppType(StatAppType appType) {
        appTypes.add(appType);
    }

    public void makeAndSend() {
        logger.info("install statistics (not sent): installed={}, applications={}", installedEvent, appTypes);
    }
}
