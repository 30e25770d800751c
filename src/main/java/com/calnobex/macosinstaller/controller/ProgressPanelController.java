/*
 * Runs the installation itself as the root operation of an operation panel.
 * createOperationPanelView makes the progress view, and createRootOperation builds an
 * InstallOperation from the InstallerAppController, the applications held by
 * SelectedApplicationsProvider and that view. After the run, cleanup shows an error dialog when
 * the operation failed with an exception. Connection settings wrap a page cache over
 * CacheStorage.NoCacheStorage, and the search-engine manager gets captcha settings whose flags are
 * all false. The view must be created before the root operation, which receives it.
 */
package com.calnobex.macosinstaller.controller;

import com.calnobex.commons.application.modules.captcha.DefaultSearchEngineManager;
import com.calnobex.commons.application.modules.concurrent.controllers.OperationPanelController;
import com.calnobex.commons.application.modules.concurrent.views.OperationPanelView;
import com.calnobex.commons.application.views.MessageDialogProvider;
import com.calnobex.commons.gui.locale.keysets.BundleOptionPaneStringKeySet;
import com.calnobex.commons.io.pagereader.api.AbstractConnectionSettings;
import com.calnobex.commons.io.pagereader.api.IConnectionSettings;
import com.calnobex.commons.io.pagereader.api.cache.CacheStorage;
import com.calnobex.commons.io.pagereader.api.cache.PagesCache;
import com.calnobex.commons.io.pagereader.api.cache.PagesCacheProvider;
import com.calnobex.commons.io.searchengine.captcha.CaptchaSettings;
import com.calnobex.commons.model.captcha.CaptchaRecognitionSettings;
import com.calnobex.commons.modules.concurrent.util.operations.Operation;
import com.calnobex.macosinstaller.InstallOperation;
import com.calnobex.macosinstaller.data.providers.SelectedApplicationsProvider;
import com.calnobex.macosinstaller.util.InstallerStringKey;
import com.calnobex.macosinstaller.view.ProgressPanelView;

public class ProgressPanelController extends OperationPanelController<InstallOperation> {
    /**
     * Set by createOperationPanelView and handed to InstallOperation. It is still null if the root
     * operation is built first.
     */
    private ProgressPanelView view;

    public static int instanceCount;

    /**
     * Key of the error dialog shown by cleanup, decoded once at class load.
     */
    private static final String ERROR_KEY;

    // The key is stored XOR-encoded.
    static {
        char[] chars = "".toCharArray();
        // Decodes a single entry. Each character is XORed with a mask chosen by its position
        // modulo seven.
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 12;
                    break;
                case 1:
                    mask = 73;
                    break;
                case 2:
                    mask = 65;
                    break;
                case 3:
                    mask = 25;
                    break;
                case 4:
                    mask = 89;
                    break;
                case 5:
                    mask = 65;
                    break;
                default:
                    mask = 16;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        ERROR_KEY = new String(chars).intern();
    }

    protected OperationPanelView createOperationPanelView() {
        return view = new ProgressPanelView();
    }

    @Override
    protected InstallOperation createRootOperation() {
        SelectedApplicationsProvider selectedApplicationsProvider = getProvider(SelectedApplicationsProvider.class);
        return new InstallOperation((InstallerAppController) getApplicationController(), selectedApplicationsProvider.getApplications(), view);
    }

    /**
     * Empty, so the status callbacks from the base class produce no output in this controller.
     */
    protected void showStatus(Operation operation, double progress) {
    }

    @Override
    protected boolean cleanup(InstallOperation operation, boolean succeeded) {
        // Only a failure that carries an exception shows the dialog and returns false. A failure
        // with no stored exception returns true, the same as success.
        if (!succeeded && operation.getException() != null) {
            MessageDialogProvider.showHandleExpectedExceptionDialog(this, new BundleOptionPaneStringKeySet(new InstallerStringKey(ERROR_KEY)), operation.getException());
            return false;
        }
        return true;
    }

    protected IConnectionSettings getConnectionSettings() {
        // A new settings object is built on each call, so createSearchEngineManager gets its own
        // instance.
        return new CacheConnectionSettings();
    }

    private static class CacheConnectionSettings extends AbstractConnectionSettings {
        public PagesCacheProvider getCacheStorageProvider() {
            return cacheProvider;
        }

        /**
         * The lambda implements PagesCacheProvider, and each call builds a new PagesCache over
         * CacheStorage.NoCacheStorage.
         */
        private final PagesCacheProvider cacheProvider = () -> new PagesCache(new CacheStorage.NoCacheStorage());
    }

    protected DefaultSearchEngineManager createSearchEngineManager() {
        // The connection settings above are passed in, with both captcha settings objects built
        // from false flags and null values.
        return new DefaultSearchEngineManager(this, getConnectionSettings(), new CaptchaRecognitionSettings(false, null, null), new CaptchaSettings(false, false));
    }
}
