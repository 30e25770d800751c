// Stand-in for the maker's commons library: a controller of one panel, created by reflection.
package com.calnobex.commons.mvc.controllers;

import com.calnobex.commons.gui.locale.LocalizedPanel;

public abstract class PanelController {
    private LocalizedPanel view;

    public static <C extends PanelController> C create(Class<C> controllerClass) {
        try {
            C controller = controllerClass.getDeclaredConstructor().newInstance();
            controller.initController();
            return controller;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected abstract void initController();

    protected abstract LocalizedPanel createView();

    public LocalizedPanel getView() {
        if (view == null) {
            view = createView();
        }
        return view;
    }

    public ApplicationController getApplicationController() {
        return ApplicationController.getInstance();
    }

    /** The application controller as the given provider interface. */
    public <T> T getProvider(Class<T> providerClass) {
        return providerClass.cast(getApplicationController());
    }
}
