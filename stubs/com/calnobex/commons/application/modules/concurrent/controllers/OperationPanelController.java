// Stand-in for the maker's commons library: runs a root operation on a worker thread, showing
// its progress, then hands it to cleanup on the event thread.
package com.calnobex.commons.application.modules.concurrent.controllers;

import com.calnobex.commons.application.modules.concurrent.views.OperationPanelView;
import com.calnobex.commons.gui.locale.LocalizedPanel;
import com.calnobex.commons.modules.concurrent.util.operations.Operation;
import com.calnobex.commons.mvc.controllers.PanelController;
import com.calnobex.commons.util.ThreadSafeUtil;

import java.util.function.Consumer;

import javax.swing.SwingWorker;

public abstract class OperationPanelController<T extends Operation> extends PanelController {
    protected abstract T createRootOperation();

    protected abstract OperationPanelView createOperationPanelView();

    protected abstract void showStatus(Operation operation, double progress);

    /** Answers whether the wizard goes on after the operation. */
    protected abstract boolean cleanup(T operation, boolean succeeded);

    @Override
    protected void initController() {
    }

    @Override
    protected LocalizedPanel createView() {
        return createOperationPanelView();
    }

    public void startOperation(Consumer<Boolean> whenDone) {
        OperationPanelView view = (OperationPanelView) getView();
        T operation = createRootOperation();
        operation.setProgressListener(progress -> ThreadSafeUtil.invokeLater(() -> {
            view.setProgress(progress);
            showStatus(operation, progress);
        }));
        new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() {
                operation.run();
                return null;
            }

            @Override
            protected void done() {
                whenDone.accept(cleanup(operation, operation.getException() == null));
            }
        }.execute();
    }
}
