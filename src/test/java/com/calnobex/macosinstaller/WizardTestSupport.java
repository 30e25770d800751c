/*
 * Before each test, a security manager turns System.exit into an ExitTrapped exception, the
 * payload is rebuilt and the work folder emptied; after it, every window is disposed. Helpers run
 * code on the event thread, poll conditions for up to 20 seconds, search the showing component
 * tree, and click without waiting.
 */
package com.calnobex.macosinstaller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.calnobex.commons.io.IOUtils;
import com.calnobex.macosinstaller.controller.InstallerAppController;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the real wizard on a payload made below the build folder (the tests run in
 * target/test-work, where the install writes), clicks its buttons and traps System.exit.
 */
public abstract class WizardTestSupport {
	/**
	 * The working directory; makePayload deletes every entry in it before each test.
	 */
	protected static final Path WORK = Paths.get("").toAbsolutePath();
	/**
	 * Example: work /x/target/test-work gives /x/target/test-payload, outside WORK, so it is
	 * cleaned on its own.
	 */
	protected static final Path PAYLOAD = WORK.resolveSibling("test-payload");

	protected InstallerAppController controller;

	static class ExitTrapped extends SecurityException {
		final int status;

		ExitTrapped(int status) {
			super("exit " + status);
			this.status = status;
		}
	}

	@BeforeEach
	void trapExit() {
		// The empty checkPermission allows every other action, so only exits are refused.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new ExitTrapped(status);
			}
		});
	}

	@BeforeEach
	void makePayload() throws IOException {
		clean(PAYLOAD);
		try (Stream<Path> made = Files.list(WORK)) {
			// The cast to Iterable lets a for loop walk the stream while allowing the IOException
			// of clean.
			for (Path path : (Iterable<Path>) made::iterator) {
				clean(path);
			}
		}
		Files.createDirectories(PAYLOAD.resolve("projects"));
		// suite.bundle makes suite the bundle of alpha and beta; these names appear in check boxes
		// and the window title.
		Files.writeString(PAYLOAD.resolve("projects/applications.properties"),
				"alpha.name=Alpha Notes\nbeta.name=Beta Viewer\nsuite.name=Alpha Beta Suite\nsuite.bundle=alpha,beta\n");
		Files.writeString(PAYLOAD.resolve("projects/license.txt"), "LICENSE\nterms");
		for (String name : new String[]{"alpha", "beta"}) {
			Files.createDirectories(PAYLOAD.resolve(name + "/bin"));
			Files.writeString(PAYLOAD.resolve(name + "/bin/" + name), name);
		}
		System.setProperty("projects.folder", PAYLOAD.resolve("projects").toString());
	}

	@AfterEach
	void closeWindows() throws Exception {
		if (controller != null) {
			// Reset so a test that left copying flagged doesn't carry that into the window
			// disposal below.
			controller.setCopyingInProgress(false);
		}
		onEdt(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
			return null;
		});
		System.setSecurityManager(null);
	}

	private static void clean(Path path) throws IOException {
		IOUtils.deleteFolder(path.toFile());
	}

	protected void start(String... args) throws Exception {
		controller = new InstallerAppController();
		controller.start(args, InstallerApplicationStarter.APPLICATION_NAME);
		waitFor(() -> onEdt(() -> controller.getWindowView().isShowing()));
	}

	protected static <T> T onEdt(Callable<T> action) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					result.set(action.call());
				} catch (Exception e) {
					// Wraps any exception, ExitTrapped included, so it can leave the Runnable; the
					// catch below unwraps it.
					throw new IllegalStateException(e);
				}
			});
		} catch (InvocationTargetException e) {
			// Example: an IOException from the action comes as InvocationTargetException, then
			// IllegalStateException, then IOException, and the IOException is rethrown. An Error
			// such as a failed assertion escapes the catch above and is rethrown wrapped in a new
			// IllegalStateException.
			Throwable cause = e.getCause() instanceof IllegalStateException && e.getCause().getCause() != null
					? e.getCause().getCause() : e.getCause();
			throw cause instanceof Exception ? (Exception) cause : new IllegalStateException(cause);
		}
		return result.get();
	}

	/** The status the action ended the program with. */
	protected static int exitStatus(Callable<?> action) throws Exception {
		try {
			onEdt(action);
		} catch (ExitTrapped e) {
			return e.status;
		}
		// fail always throws; its generic result only satisfies the int return type.
		return fail("the program did not end");
	}

	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// The deadline is 20000 ms ahead; checked every 50 ms, the condition gets one more check
		// after the deadline passes before failing.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(50);
		}
	}

	protected static <C extends Component> C find(Container container, Class<C> type, String name) {
		for (Component component : container.getComponents()) {
			// Depth-first; a match is returned before its children are searched, and a null name
			// matches any name.
			if (type.isInstance(component) && component.isShowing() && (name == null || name.equals(component.getName()))) {
				return type.cast(component);
			}
			if (component instanceof Container) {
				C found = find((Container) component, type, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	protected AbstractButton button(String name) throws Exception {
		return onEdt(() -> find(controller.getWindowView(), AbstractButton.class, name));
	}

	/** Clicks the wizard's button without waiting, since it may open a modal dialog. */
	protected void click(String name) throws Exception {
		AbstractButton button = button(name);
		// doClick may block in a modal dialog, so it is posted; the empty onEdt then waits until
		// the click has run or a modal dialog is pumping events.
		SwingUtilities.invokeLater(button::doClick);
		onEdt(() -> null);
	}

	/** Clicks Next and waits until the wizard shows the given page. */
	protected void next(Class<? extends Component> page) throws Exception {
		click("next");
		waitFor(() -> onEdt(() -> find(controller.getWindowView(), page, null) != null));
	}

	protected void assertPage(int step, Class<? extends Component> page) throws Exception {
		assertEquals(step, onEdt(() -> controller.getStep()));
		assertTrue(onEdt(() -> find(controller.getWindowView(), page, null) != null), page.getSimpleName());
	}

	protected static JDialog waitForDialog() throws Exception {
		AtomicReference<JDialog> dialog = new AtomicReference<>();
		waitFor(() -> onEdt(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					dialog.set((JDialog) window);
				}
			}
			return dialog.get() != null;
		}));
		return dialog.get();
	}
}
