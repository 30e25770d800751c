// Stand-in for the maker's commons library: the wizard's root panel: header, page and button bar.
// It keeps the pages shown so far for Back.
package com.calnobex.commons.mvc.controllers.wizard;

import com.calnobex.commons.gui.locale.LocalizedPanel;
import com.calnobex.commons.mvc.controllers.PanelController;
import com.calnobex.commons.validation.ValidationException;

import java.awt.BorderLayout;
import java.util.ArrayDeque;
import java.util.Deque;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class WizardRootPanelController extends PanelController {
    private static final Logger logger = LoggerFactory.getLogger(WizardRootPanelController.class);

    private final WizardInfoHeaderPanelController header;
    private final WizardNextCancelPanelController buttons;
    private final Deque<WizardPanelController> pages = new ArrayDeque<>();
    private LocalizedPanel pageHolder;

    protected WizardRootPanelController(Class<? extends WizardInfoHeaderPanelController> headerClass,
                                        Class<? extends WizardNextCancelPanelController> buttonsClass) {
        header = create(headerClass);
        buttons = create(buttonsClass);
    }

    @Override
    protected void initController() {
    }

    @Override
    protected LocalizedPanel createView() {
        LocalizedPanel view = new LocalizedPanel(new BorderLayout());
        pageHolder = new LocalizedPanel(new BorderLayout());
        view.add(header.getView(), BorderLayout.NORTH);
        view.add(pageHolder, BorderLayout.CENTER);
        view.add(buttons.getView(), BorderLayout.SOUTH);
        return view;
    }

    public void start(Class<? extends WizardPanelController> pageClass) {
        pages.clear();
        show(create(pageClass));
    }

    /** Validates and collects the page shown, then shows the page that follows it. */
    public void showNext() {
        WizardPanelController page = pages.peek();
        try {
            page.validate();
        } catch (ValidationException e) {
            logger.info("page {} refused: {}", page.getClass().getSimpleName(), e.getMessage());
            return;
        }
        page.collectData();
        show(create(((WizardInfoProvider) getApplicationController()).getNext(page)));
    }

    public void showPrevious() {
        if (pages.size() > 1 && pages.peek().canGoBack()) {
            pages.pop();
            show(pages.pop());
        }
    }

    public void finish() {
        pages.peek().released();
    }

    public int getStep() {
        return pages.size() - 1;
    }

    private void show(WizardPanelController page) {
        getView();
        pages.push(page);
        header.getView().setVisible(page.isShowHeader());
        if (page.isShowHeader()) {
            header.setStringKeySet(page.getWizardInfoHeaderViewStringKeySet());
        }
        pageHolder.removeAll();
        page.getView().setBorder(page.getShowBorder());
        pageHolder.add(page.getView(), BorderLayout.CENTER);
        boolean hasNext = ((WizardInfoProvider) getApplicationController()).hasNext(page);
        buttons.reset(getStep() > 0 && page.canGoBack(), hasNext);
        try {
            page.refreshData();
        } catch (Exception e) {
            getApplicationController().handleUnexpectedException(e, false);
        }
        pageHolder.revalidate();
        pageHolder.repaint();
    }

    public void setFinishButtonEnabled(boolean enabled) {
        buttons.finishButton.setEnabled(enabled);
    }

    public void setCancelButtonEnabled(boolean enabled) {
        buttons.cancelButton.setEnabled(enabled);
    }

    public void setPreviousButtonEnabled(boolean enabled) {
        buttons.backButton.setEnabled(enabled);
    }

    public void setNextButtonEnabled(boolean enabled) {
        buttons.nextButton.setEnabled(enabled);
    }

    public <C extends PanelController> C getSubController(Class<C> controllerClass) {
        return controllerClass.cast(controllerClass.isInstance(header) ? header : buttons);
    }
}
