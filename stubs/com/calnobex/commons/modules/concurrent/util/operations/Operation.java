// Stand-in for the maker's commons library: a piece of work that runs off the event thread and
// keeps what it threw.
package com.calnobex.commons.modules.concurrent.util.operations;

import com.calnobex.commons.localization.stringkey.StringKey;

import java.util.function.DoubleConsumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Operation {
    private static final Logger logger = LoggerFactory.getLogger(Operation.class);

    private final StringKey name;
    private DoubleConsumer progressListener = progress -> { };
    private Exception exception;

    protected Operation(StringKey name) {
        this.name = name;
    }

    protected abstract void execute() throws Exception;

    protected void operationFinished() {
    }

    /** Executes the operation on the calling thread, keeping what it throws. */
    public void run() {
        try {
            execute();
        } catch (Exception e) {
            logger.error("operation {} failed", name.getKey(), e);
            exception = e;
        } finally {
            operationFinished();
        }
    }

    public Exception getException() {
        return exception;
    }

    public void setProgressListener(DoubleConsumer progressListener) {
        this.progressListener = progressListener;
    }

    protected void fireProgress(double progress) {
        progressListener.accept(progress);
    }
}
