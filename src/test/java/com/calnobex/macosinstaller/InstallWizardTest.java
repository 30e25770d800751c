/*
 * Drives the real installer through WizardTestSupport with its payload: the bundle suite of alpha
 * and beta, plus the single alpha. Pages are checked by step index and view class, and installs by
 * the folders written in the work folder.
 */
package com.calnobex.macosinstaller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnobex.commons.localization.data.Language;
import com.calnobex.macosinstaller.util.Application;
import com.calnobex.macosinstaller.view.ChooseAppWizardPanelView;
import com.calnobex.macosinstaller.view.FinishWizardPanelView;
import com.calnobex.macosinstaller.view.LicenseWizardPanelView;
import com.calnobex.macosinstaller.view.ProgressPanelView;
import com.calnobex.macosinstaller.view.StartWizardPanelView;

import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

class InstallWizardTest extends WizardTestSupport {

	@Test
	void walksThePagesInstallsTheBundleAndFinishes() throws Exception {
		// suite is the payload's bundle of alpha and beta; 2.0 is the optional version argument.
		start("suite", "2.0");
		assertPage(0, StartWizardPanelView.class);
		next(LicenseWizardPanelView.class);
		assertPage(1, LicenseWizardPanelView.class);
		click("back");
		assertPage(0, StartWizardPanelView.class);
		next(LicenseWizardPanelView.class);
		next(ChooseAppWizardPanelView.class);
		assertPage(2, ChooseAppWizardPanelView.class);
		next(FinishWizardPanelView.class);
		// Step 3 is the progress page; one Next click from step 2 goes through it to step 4 once
		// the install succeeds.
		assertPage(4, FinishWizardPanelView.class);
		// the install wrote the cache folder of each application, named with the language's id
		assertTrue(Files.isDirectory(WORK.resolve("alphaen")));
		assertTrue(Files.isDirectory(WORK.resolve("betaen")));
		assertFalse(button("back").isEnabled());
		assertTrue(button("finish").isEnabled());
		// finish ends the program with status 0, which the trapped System.exit reports.
		assertEquals(0, exitStatus(() -> {
			controller.finish();
			return null;
		}));
	}

	@Test
	void aFailingInstallShowsTheErrorAndStays() throws Exception {
		start("suite");
		// Removing beta's payload makes its copy fail; the order is file, then bin, then beta,
		// because Files.delete refuses a folder that isn't empty.
		Files.delete(PAYLOAD.resolve("beta/bin/beta"));
		Files.delete(PAYLOAD.resolve("beta/bin"));
		Files.delete(PAYLOAD.resolve("beta"));
		next(LicenseWizardPanelView.class);
		next(ChooseAppWizardPanelView.class);
		// A plain click, not next, since the finish page never comes and an error dialog opens
		// instead.
		click("next");
		JDialog error = waitForDialog();
		assertEquals(JOptionPane.ERROR_MESSAGE, find(error, JOptionPane.class, null).getMessageType());
		onEdt(() -> {
			error.dispose();
			return null;
		});
		assertPage(3, ProgressPanelView.class);
		assertFalse(button("next").isEnabled());
	}

	@Test
	void choosingGermanTranslatesTheWizard() throws Exception {
		start("suite");
		assertEquals("Cancel", button("cancel").getText());
		onEdt(() -> {
			// Selecting the language on the start page relabels buttons and title at once, without
			// any Next click.
			find(controller.getWindowView(), JComboBox.class, null).setSelectedItem(Language.GERMAN);
			return null;
		});
		assertEquals(Language.GERMAN, controller.getLanguage());
		assertEquals("Abbrechen", button("cancel").getText());
		assertEquals("Alpha Beta Suite Installation", controller.getWindowView().getTitle());
		next(LicenseWizardPanelView.class);
		assertEquals("< Zurück", button("back").getText());
	}

	@Test
	void aRunningApplicationHoldsTheLicensePage() throws Exception {
		start("suite");
		next(LicenseWizardPanelView.class);
		assertEquals("LICENSE\nterms", find(controller.getWindowView(), LicenseWizardPanelView.class, null).getLicenseText().getText());
		// The trailing true keeps the shell from replacing itself with sleep, so a process whose
		// command line holds "Beta Viewer", a bundle member's name, stays alive during the click.
		Process running = new ProcessBuilder("sh", "-c", "sleep 60; true", "Beta Viewer").start();
		try {
			click("next");
			JOptionPane confirm = find(waitForDialog(), JOptionPane.class, null);
			assertEquals(JOptionPane.OK_CANCEL_OPTION, confirm.getOptionType());
			onEdt(() -> {
				confirm.setValue(JOptionPane.CANCEL_OPTION);
				return null;
			});
			assertPage(1, LicenseWizardPanelView.class);
		} finally {
			// waitFor ensures the process has ended before the next Next, which must then pass.
			running.destroy();
			running.waitFor();
		}
		next(ChooseAppWizardPanelView.class);
		assertPage(2, ChooseAppWizardPanelView.class);
	}

	@Test
	void aSingleApplicationSkipsTheBundleChecks() throws Exception {
		start("alpha");
		next(LicenseWizardPanelView.class);
		// With "Alpha Notes" running, Next still reaches the choose page, which shows alpha's
		// single box.
		Process running = new ProcessBuilder("sh", "-c", "sleep 60; true", "Alpha Notes").start();
		try {
			next(ChooseAppWizardPanelView.class);
			assertEquals("Alpha Notes", find(controller.getWindowView(), JCheckBox.class, null).getText());
		} finally {
			running.destroy();
		}
	}

	@Test
	void onlyTheTickedApplicationIsInstalled() throws Exception {
		start("suite");
		next(LicenseWizardPanelView.class);
		next(ChooseAppWizardPanelView.class);
		onEdt(() -> {
			// find returns the first showing check box, alpha, so only beta stays ticked and
			// installed.
			find(controller.getWindowView(), JCheckBox.class, null).setSelected(false);
			return null;
		});
		next(FinishWizardPanelView.class);
		assertEquals("beta", controller.getApplications().stream().map(Application::getShortName).collect(Collectors.joining(",")));
		assertTrue(Files.isDirectory(WORK.resolve("betaen")));
		assertFalse(Files.exists(WORK.resolve("alphaen")));
	}

	@Test
	void quitIsRefusedWhileCopyingAndAMalformedVersionStillStarts() throws Exception {
		start("suite", "not-a-version");
		assertPage(0, StartWizardPanelView.class);
		// While copying is flagged, cancel, shutdown(0) and window closing must all keep the
		// window open; any System.exit would come back as ExitTrapped through onEdt and fail the
		// test.
		controller.setCopyingInProgress(true);
		onEdt(() -> {
			controller.cancel();
			controller.shutdown(0);
			controller.getWindowView().dispatchEvent(new WindowEvent(controller.getWindowView(), WindowEvent.WINDOW_CLOSING));
			return null;
		});
		assertTrue(controller.getWindowView().isShowing());
		controller.setCopyingInProgress(false);
		// With the flag cleared, closing the window and then cancel each end with status 0.
		assertEquals(0, exitStatus(() -> {
			controller.getWindowView().dispatchEvent(new WindowEvent(controller.getWindowView(), WindowEvent.WINDOW_CLOSING));
			return null;
		}));
		assertEquals(0, exitStatus(() -> {
			controller.cancel();
			return null;
		}));
	}
}
