/*
 * Acts as the installer's top-level controller and is the provider that wizard panels query for
 * the application, its bundle contents and dialog navigation. start builds the Application from
 * the arguments, loads its bundle applications, initializes, and then shows the window on the UI
 * thread. Navigation and button calls are forwarded to the root panel controller created in
 * initController. The copyingInProgress flag is checked by shutdown, close and the macOS quit
 * handler, and each of them does nothing while it is true.
 */
package com.calnobex.macosinstaller.controller;

import com.calnobex.commons.application.controllers.SimpleServerRequestInfo;
import com.calnobex.commons.application.gui.errorproof.SimpleSendExceptionDialog;
import com.calnobex.commons.application.modules.localization.data.TranslationFactoryImpl;
import com.calnobex.commons.application.util.ApplicationConstants;
import com.calnobex.commons.application.util.settings.ApplicationParameters;
import com.calnobex.commons.application.views.ApplicationView;
import com.calnobex.commons.io.pagereader.api.serverrequest.ServerRequestInfo;
import com.calnobex.commons.localization.data.Language;
import com.calnobex.commons.localization.data.TranslationFactory;
import com.calnobex.commons.localization.stringkey.StringKeyStorage;
import com.calnobex.commons.mvc.controllers.ApplicationController;
import com.calnobex.commons.mvc.controllers.IApplicationController;
import com.calnobex.commons.mvc.controllers.IWizardDialogController;
import com.calnobex.commons.mvc.controllers.wizard.WizardInfoProvider;
import com.calnobex.commons.mvc.controllers.wizard.WizardPanelController;
import com.calnobex.commons.mvc.controllers.wizard.WizardRootPanelController;
import com.calnobex.commons.util.ThreadSafeUtil;
import com.calnobex.commons.util.Version;
import com.calnobex.commons.util.VersionFactory;
import com.calnobex.commons.util.os.osx.application.OsxApplicationProvider;
import com.calnobex.macosinstaller.InstallerApplicationConstants;
import com.calnobex.macosinstaller.InstallerApplicationStarter;
import com.calnobex.macosinstaller.data.providers.ApplicationInfoProvider;
import com.calnobex.macosinstaller.data.providers.SelectedApplicationsProvider;
import com.calnobex.macosinstaller.util.Application;
import com.calnobex.macosinstaller.util.InstallerStringKey;
import com.calnobex.macosinstaller.util.settings.InstallerApplicationParameters;

import java.io.IOException;
import java.util.List;

import javax.swing.JFrame;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InstallerAppController extends ApplicationController implements ApplicationInfoProvider, IWizardDialogController, WizardInfoProvider, SelectedApplicationsProvider {
   private static final Logger logger = LoggerFactory.getLogger(InstallerAppController.class);
   private Application application;
   private WizardRootPanelController rootPanelController;
   /**
    * restart always starts from this panel, and both show and prepareShow call restart.
    */
   private Class<? extends WizardPanelController> startPanelClass = StartWizardPanelController.class;
   private List<Application> applications;
   /**
    * While true, shutdown, close and the quit handler return without exiting; it is changed only
    * through setCopyingInProgress.
    */
   private boolean copyingInProgress = false;
   private Language language;
   /**
    * Read by InstallerWizardHeaderForm, where each new header form flips
    * InstallerStringKey.debugFlag while this is true.
    */
   public static boolean debugMode;
   /**
    * Set once in the static initializer at class load, so it is ready before any instance's
    * initController uses it.
    */
   private static final String contentPaneName;

   public InstallerAppController() {
      super();
      // The quit response argument is unused. While copying, a system quit request is simply
      // ignored.
      OsxApplicationProvider.getApplication().setQuitHandler((response) -> {
         if (!this.copyingInProgress) {
            this.shutdown(0);
         }

      });
      // The translation factory is installed at construction, before start or initialize run.
      TranslationFactory.setInstance(new TranslationFactoryImpl(this.getApplicationName()));
   }

   public ApplicationConstants getApplicationConstants() {
      return InstallerApplicationConstants.getInstance();
   }

   public ApplicationParameters getParameters() {
      return new InstallerApplicationParameters();
   }

   /**
    * Exit requests, including those forwarded by the exception dialog's adapter, do nothing here;
    * shutdown and close are the paths that end the process.
    */
   public void exit(boolean force) {
   }

   public void shutdown(int status) {
      if (!this.copyingInProgress) {
         // Listeners are notified before System.exit, so they still run.
         this.fireApplicationExiting();
         System.exit(status);
      }
   }

   public void start(String[] args, String name) throws IOException, InterruptedException {
      Version version = parseVersion(args);
      // args[0] is required; an empty array throws ArrayIndexOutOfBoundsException here. The
      // application is assigned before initialize because createApplicationView and the window
      // setup dereference it.
      this.application = new Application(args[0], version);
      ((InstallerApplicationConstants)this.getApplicationConstants()).setName(this.application.getShortName());
      // The applications list starts as the bundle's full contents; setApplications lets panels
      // replace it later.
      this.setApplications(this.application.getBundleContent());
      this.initialize();
      // Window setup is deferred to the UI thread. show(0) then restarts the wizard from
      // startPanelClass before showing.
      ThreadSafeUtil.invokeLater(() -> {
         ApplicationView windowView = (ApplicationView)this.getWindowView();
         windowView.setGoldenHeight(SCALED_450, 0);
         windowView.setResizable(false);
         // A null component centers the window on screen.
         windowView.setLocationRelativeTo(null);
         windowView.setStringKey(this.application.getWizardStringKey());
         this.show(0);
      });
   }

   public void setCopyingInProgress(boolean copyingInProgress) {
      this.copyingInProgress = copyingInProgress;
   }

   public void setLanguage(Language language) {
      // The local copy is stored first so getLanguage returns the new value before the window
      // title is refreshed. The refresh depends on start having set the application.
      this.language = language;
      super.setLanguage(language);
      ((ApplicationView)this.getWindowView()).setStringKey(this.application.getWizardStringKey());
   }

   public Language getLanguage() {
      return this.language;
   }

   public StringKeyStorage getCommonsStringKeyStorage() {
      return InstallerStringKey.BUNDLE;
   }

   public void processParameters(String[] args) {
   }

   public void handleUnexpectedException(Throwable throwable, boolean fatal) {
      logger.error("", throwable);
      // The adapter forwards exit, shutdown and activateWindow to this controller but reports no
      // window view.
      SimpleSendExceptionDialog dialog = new SimpleSendExceptionDialog(new IApplicationController() {
         public void exit(boolean force) {
            InstallerAppController.this.exit(force);
         }

         public void shutdown(int status) {
            InstallerAppController.this.shutdown(status);
         }

         public JFrame getWindowView() {
            return null;
         }

         public void activateWindow() {
            InstallerAppController.this.activateWindow();
         }
      }, InstallerApplicationStarter.APPLICATION_NAME);
      dialog.show(throwable);
      // Exits with -1 whatever fatal is and without checking copyingInProgress.
      System.exit(-1);
   }

   public ServerRequestInfo getServerRequestInfo() {
      return new SimpleServerRequestInfo(this);
   }

   protected void initController() {
      // Every navigation and button method below dereferences rootPanelController, so they need
      // this to have run.
      this.rootPanelController = (WizardRootPanelController)this.setContentPane(InstallerWizardRootNextCancelPanelController.class, contentPaneName);
   }

   protected void refreshData() throws Exception {
   }

   public Application getApplication() {
      return this.application;
   }

   protected ApplicationView createApplicationView() {
      return new ApplicationView(this.application.getWizardStringKey());
   }

   public void show(int mode) {
      this.restart();
      super.show(mode);
   }

   public final int prepareShow() {
      this.restart();
      return 2;
   }

   public WizardRootPanelController getWizardRootPanelController() {
      return this.rootPanelController;
   }

   public void setFinishButtonEnabled(boolean enabled) {
      this.rootPanelController.setFinishButtonEnabled(enabled);
   }

   public void setCancelButtonEnabled(boolean enabled) {
      this.rootPanelController.setCancelButtonEnabled(enabled);
   }

   public void setPreviousButtonEnabled(boolean enabled) {
      this.rootPanelController.setPreviousButtonEnabled(enabled);
   }

   public void setNextButtonEnabled(boolean enabled) {
      this.rootPanelController.setNextButtonEnabled(enabled);
   }

   public boolean isShowHelpButton() {
      return false;
   }

   public void showNext() {
      this.rootPanelController.showNext();
   }

   public void finish() {
      // finish and cancel do the same thing: end the wizard, then exit through close, which stays
      // open while copying.
      this.rootPanelController.finish();
      this.close();
   }

   public void cancel() {
      this.rootPanelController.finish();
      this.close();
   }

   public void showPrevious() {
      this.rootPanelController.showPrevious();
   }

   public void showHelp() {
   }

   public void restart() {
      this.rootPanelController.start(this.startPanelClass);
   }

   public int getStep() {
      return this.rootPanelController.getStep();
   }

   public Class<? extends WizardPanelController> getNext(WizardPanelController controller) {
      // Each panel names its own successor; null marks the last page, as
      // FinishWizardPanelController returns.
      return controller.getNextController();
   }

   public boolean hasNext(WizardPanelController controller) {
      return controller.getNextController() != null;
   }

   public List<Application> getApplications() {
      return this.applications;
   }

   public void setApplications(List<Application> applications) {
      this.applications = applications;
   }

   public void close() {
      if (!this.copyingInProgress) {
         System.exit(0);
      }
   }

   private static Version parseVersion(String[] args) {
      // Defaults to the running controller's version. A second argument replaces it only when
      // VersionFactory accepts it; for {"x", "bad"} the error is logged and the default is kept.
      Version version = ApplicationController.getInstance().getVersion();
      if (args.length > 1) {
         try {
            version = VersionFactory.createVersion(args[1]);
         } catch (IllegalArgumentException e) {
            logger.error("", e);
         }
      }

      return version;
   }

   // XOR-decodes a stored string
   private static String decode(String encoded) {
      int[] key = {93, 71, 94, 21, 66, 117, 60};
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         // The key index wraps every 7 chars, so char 8 uses key[1] again; the result is interned.
         chars[i] = (char)(chars[i] ^ key[i % 7]);
      }
      return new String(chars).intern();
   }

   static {
      contentPaneName = decode("");
   }
}
