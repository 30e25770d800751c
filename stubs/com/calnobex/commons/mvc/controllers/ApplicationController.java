// Stand-in for the maker's commons library: the application's singleton controller, owner of
// the window.
package com.calnobex.commons.mvc.controllers;

import com.calnobex.commons.application.util.ApplicationConstants;
import com.calnobex.commons.application.views.ApplicationView;
import com.calnobex.commons.gui.locale.LocalizedPanel;
import com.calnobex.commons.localization.data.Language;
import com.calnobex.commons.localization.stringkey.StringKeyStorage;
import com.calnobex.commons.localization.util.Localizations;
import com.calnobex.commons.util.Version;

import javax.swing.JFrame;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ApplicationController implements IApplicationController {
    private static final Logger logger = LoggerFactory.getLogger(ApplicationController.class);
    public static final int SCALED_450 = 450;
    private static ApplicationController instance;

    private ApplicationView windowView;

    protected ApplicationController() {
        instance = this;
    }

    public static ApplicationController getInstance() {
        return instance;
    }

    public abstract ApplicationConstants getApplicationConstants();

    public abstract StringKeyStorage getCommonsStringKeyStorage();

    public abstract void handleUnexpectedException(Throwable throwable, boolean fatal);

    protected abstract ApplicationView createApplicationView();

    protected abstract void initController();

    public void initialize() {
        windowView = createApplicationView();
        initController();
    }

    public PanelController setContentPane(Class<? extends PanelController> controllerClass, String name) {
        PanelController controller = PanelController.create(controllerClass);
        controller.getView().setName(name);
        windowView.setContentPane(controller.getView());
        return controller;
    }

    public void show(int mode) {
        windowView.setVisible(true);
    }

    public JFrame getWindowView() {
        return windowView;
    }

    public void activateWindow() {
        windowView.toFront();
    }

    /** Shows every text of the window in the given language from now on. */
    public void setLanguage(Language language) {
        Localizations.setCurrentLanguage(language);
        LocalizedPanel.relocalize(windowView);
    }

    public Version getVersion() {
        return getApplicationConstants().getVersion();
    }

    public String getApplicationName() {
        return getApplicationConstants().getName();
    }

    protected void fireApplicationExiting() {
        logger.info("{} is exiting", getApplicationName());
    }
}
