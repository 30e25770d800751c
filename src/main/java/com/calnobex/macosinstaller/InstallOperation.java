/*
 * Installs a list of applications as a determinate progress operation and reports each
 * application's progress to a shared panel. execute first marks the controller as copying, sums
 * every application's install size into one ProgressInfo, then copies each application on macOS or
 * Linux and runs shell commands for each. Last, it sends install statistics. ProgressInfo reports
 * back through setProgressPercent, and operationFinished clears the copying flag. Paths, log
 * messages and command arguments come from a string table that a static initializer fills once,
 * before any instance exists.
 */
package com.calnobex.macosinstaller;

import com.calnobex.commons.application.modules.stat.InstallStats;
import com.calnobex.commons.application.modules.stat.data.StatAppType;
import com.calnobex.commons.io.FileSystemUtils;
import com.calnobex.commons.io.IOUtils;
import com.calnobex.commons.localization.stringkey.CommonsStringKey;
import com.calnobex.commons.localization.stringkey.StringKeyStorage;
import com.calnobex.commons.modules.concurrent.util.operations.DeterminateOperation;
import com.calnobex.commons.util.ApplicationUtil;
import com.calnobex.commons.util.os.Platform;
import com.calnobex.macosinstaller.controller.InstallerAppController;
import com.calnobex.macosinstaller.util.Application;
import com.calnobex.macosinstaller.util.FileUtil;
import com.calnobex.macosinstaller.util.InstallerStringKey;
import com.calnobex.macosinstaller.util.ProgressInfo;
import com.calnobex.macosinstaller.util.Progressable;
import com.calnobex.macosinstaller.util.ShortcutTemplate;
import com.calnobex.macosinstaller.view.ProgressPanelView;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements Progressable so the ProgressInfo built in execute can push percentages back into this
 * operation's value.
 */
public class InstallOperation extends DeterminateOperation implements Progressable {
	private static final Logger logger = LoggerFactory.getLogger(InstallOperation.class);

	/**
	 * The public constants below are assigned from fixed slots of STRINGS at the end of the static
	 * initializer, so they are available to other classes once this class is loaded.
	 */
	public static final String LAUNCHER_NAME;
	public static final String PS_NAME;

	public static final String LINUX_INSTALLED_FOLDER;
	public static final String GUIDE_FOLDER_NAME;
	public static final String GUIDE_FILE_NAME;

	/**
	 * Every path, message and argument in this class is read by a fixed index into this table, so
	 * changing the table's order changes the meaning of all those reads.
	 */
	private static final String[] STRINGS;

	// Decodes the string table used by this class
	static {
		// Prefilling all 97 slots means no index read later is ever null, even when the loop
		// writes fewer entries.
		String[] strings = new String[97];
		Arrays.fill(strings, "");
		int count = 0;
		String encoded = "";
		int encodedLength = "".length();
		char chunkLength = '\u0011';
		int offset = -1;
		boolean lastBlock = false;
		// Each pass reads one chunk whose length is held in chunkLength; the offset++ steps past
		// the one-character length prefix before the substring is taken.
		while (encodedLength > 0) {
			offset++;
			char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			// Each character is XORed with one of seven masks chosen by its position modulo 7, so
			// the masks repeat every seven characters within a chunk.
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 63;
						break;
					case 1:
						mask = 37;
						break;
					case 2:
						mask = 88;
						break;
					case 3:
						mask = 67;
						break;
					case 4:
						mask = 106;
						break;
					case 5:
						mask = 42;
						break;
					default:
						mask = 113;
						break;
				}
				chars[index] = (char) (chars[index] ^ mask);
				index++;
			} while (index < chars.length);
			// Results are stored in order and interned, so equal entries share one String
			// instance.
			strings[count++] = new String(chars).intern();
			offset += chunkLength;
			// The character right after a chunk gives the next chunk's length; the loop only
			// leaves this branch once the current block is used up.
			if (offset < encodedLength) {
				chunkLength = encoded.charAt(offset);
				continue;
			}
			// After the first block runs out, the loop switches once to a second block with a
			// starting chunk length of 10; lastBlock makes the next exhaustion end the loop.
			if (lastBlock) {
				break;
			}
			encoded = "";
			encodedLength = "".length();
			chunkLength = '\n';
			offset = -1;
			lastBlock = true;
		}
		STRINGS = strings;
		GUIDE_FOLDER_NAME = STRINGS[69];
		LAUNCHER_NAME = STRINGS[38];
		PS_NAME = STRINGS[62];
		GUIDE_FILE_NAME = STRINGS[40];
		LINUX_INSTALLED_FOLDER = STRINGS[5];
	}

	private InstallerAppController controller;
	private List<Application> applications;
	private ProgressPanelView progressPanel;

	public InstallOperation(InstallerAppController controller, List<Application> applications, ProgressPanelView progressPanel) {
		super(new CommonsStringKey(STRINGS[84]));
		this.controller = controller;
		this.applications = applications;
		this.progressPanel = progressPanel;

		// The maximum is 100 because setProgressPercent passes a percentage straight to setValue.
		setMaxValue(100L);
	}

	@Override
	protected void execute() throws Exception {
		// The flag stays set for the whole run and is cleared only in operationFinished.
		controller.setCopyingInProgress(true);
		// Sizes for all applications are summed before any copying, so one ProgressInfo measures
		// progress across the whole batch rather than per application.
		int overallInstallSize = 0;
		for (Application application : applications) {
			overallInstallSize += calculateInstallSize(application);
		}
		ProgressInfo progressInfo = new ProgressInfo(overallInstallSize, this);

		for (Application application : applications) {
			String note = new InstallerStringKey(STRINGS[36]).createExtension(new StringKeyStorage.Fixed(STRINGS[12], application.getName())).getString();
			progressPanel.setNote(note);

			logger.info(STRINGS[27], application.getName());

			// The two platform checks are independent; on a platform that is neither, nothing is
			// copied but statistics are still sent.
			if(Platform.isOSX()) {
				installOnMac(application, progressInfo, controller);
			}

			if(Platform.isLinux()) {
				installOnLinux(application, progressInfo, controller);
			}
		}

		// An exception from any install step leaves execute before this line, so statistics are
		// sent only when every application finished without throwing.
		sendInstallStats(applications);
	}

	/**
	 * Each known short name appends one app type; unknown names add nothing, and a repeated name
	 * appends its type again.
	 */
	private void sendInstallStats(List<Application> applications) {
		InstallStats installStats = new InstallStats();
		installStats.setInstalledEvent(true);
		for (Application application : applications) {
			String shortName = application.getShortName();
			if (shortName.equals(STRINGS[28])) {
				installStats.appendAppType(StatAppType.RT);
			} else if (shortName.equals(STRINGS[21])) {
				installStats.appendAppType(StatAppType.LA);
			} else if (shortName.equals(STRINGS[68])) {
				installStats.appendAppType(StatAppType.SG);
			} else if (shortName.equals(STRINGS[89])) {
				installStats.appendAppType(StatAppType.WA);
			} else if (shortName.equals(STRINGS[54])) {
				installStats.appendAppType(StatAppType.BB);
			}
		}

		// Catching Throwable, Errors included, keeps a failed statistics send from failing an
		// install that already completed.
		try {
			installStats.makeAndSend();
		} catch (Throwable e) {
			logger.error("", e);
		}
	}

	/**
	 * Exact, case-sensitive match on the file name only; with no names given it returns false.
	 */
	private static boolean matchesAnyName(File file, String... ignoredNames) {
		return Arrays.asList(ignoredNames).contains(file.getName());
	}

	/**
	 * Returns true when the name ends with none of the suffixes, so with no suffixes every file
	 * passes.
	 */
	private static boolean excludesSuffixes(File file, String... suffixes) {
		String name = file.getName();
		return Stream.of(suffixes).noneMatch(name::endsWith);
	}

	/**
	 * Install application on Linux
	 */
	private void installOnLinux(Application application, ProgressInfo progressInfo, InstallerAppController controller) throws IOException, InterruptedException {

		// The Linux sources live one level above the projects folder.
		File deployRoot = ApplicationUtil.getProjectsFolder().getParentFile();

		String installedFolderName = STRINGS[29];
		File installedFolder = new File(STRINGS[64]);
		installedFolder = IOUtils.createFile(installedFolder, new String[]{installedFolderName, application.getShortName()});

		// Any earlier copy is deleted first; this folder is not recreated afterwards in this
		// method.
		if (installedFolder.exists())
			IOUtils.deleteFolder(installedFolder);

		String guideFolderName = STRINGS[0];
		File guideFolder = new File(STRINGS[31]);
		guideFolder = IOUtils.createFile(guideFolder, new String[]{guideFolderName, application.getShortName()});

		if (guideFolder.exists())
			IOUtils.deleteFolder(guideFolder);

		// A failed mkdirs throws, which stops this application and every later one in the list.
		if (!guideFolder.mkdirs())
			throw new IOException(STRINGS[65] + guideFolder);

		File installedDir = IOUtils.createFile(deployRoot, new String[]{STRINGS[63]});

		File applicationDir = IOUtils.createFile(deployRoot, new String[]{STRINGS[13], application.getShortName()});

		// Both sources are copied into the same guide folder, so files from the application folder
		// overwrite same-named files from the first copy.
		FileUtil.copyFolder(installedDir, guideFolder, progressInfo);
		FileUtil.copyFolder(applicationDir, guideFolder, progressInfo);

		// The guide file is copied only when the doc folder had to be created here; if the folder
		// already exists nothing is copied. Any failure is only logged.
		try {
			File docFolder = new File(STRINGS[31]);
			docFolder = IOUtils.createFile(docFolder, new String[]{guideFolderName, STRINGS[74]});
			if (!docFolder.exists())
				if (!docFolder.mkdir()) {
					logger.error(STRINGS[45]);
				} else {
					FileUtil.copyFile(IOUtils.createFile(installedDir, new String[]{STRINGS[23], STRINGS[35]}),
							IOUtils.createFile(docFolder, new String[]{GUIDE_FILE_NAME}));
				}
		} catch (Exception e) {
			logger.error("", e);
		}

		// Two folders are cleared, then the language-specific cache path is rebuilt from the
		// controller's current language id; a failed mkdirs is only logged.
		IOUtils.deleteFolder(new File(STRINGS[31] + installedFolderName + STRINGS[17] + application.getShortName() + STRINGS[9]));
		IOUtils.deleteFolder(new File(STRINGS[31] + guideFolderName + STRINGS[70] + application.getShortName() + STRINGS[46]));
		File cache = new File(STRINGS[31] + guideFolderName + STRINGS[70] + application.getShortName() + STRINGS[46] + controller.getLanguage().getId() + STRINGS[1]);
		if (!cache.mkdirs())
			logger.error(STRINGS[34]);

		// Create a desktop shortcut if it does not exist yet
		File desktop = new File(STRINGS[43]);
		File desktopFile;
		// A shortcut is written only when the desktop folder exists and no shortcut file of that
		// name is present, so an existing one is never overwritten.
		if (desktop.exists()) {
			desktopFile = IOUtils.createFile(desktop, new String[]{application.getShortName() + STRINGS[66]});
			if (!desktopFile.exists()) {
				try {
					if (desktopFile.createNewFile()) {
						String shortcut = ShortcutTemplate.generate(application.getName(),
								guideFolder.getAbsolutePath() + STRINGS[32] + application.getShortName() + STRINGS[59],
								guideFolder.getAbsolutePath() + STRINGS[2] + application.getShortName() + STRINGS[8]
						);

						IOUtils.save2UTF8(desktopFile, shortcut);
					} else {
						logger.error(STRINGS[94]);
					}
				} catch (IOException e) {
					logger.error("", e);
				}

			}
		}

		// The external commands' failures are only logged as warnings with exit code and output;
		// installation continues.
		Platform.ExecuteResult run = Platform.execute(new String[]{STRINGS[93], STRINGS[39], STRINGS[22], STRINGS[31] + guideFolderName});
		if (run.getReturnCode() != 0) {
			logger.warn(STRINGS[60], run.getReturnCode(), run.getOutput());
		}

		run = Platform.execute(new String[]{
				STRINGS[25],
				STRINGS[16],
				guideFolder.getAbsolutePath() + STRINGS[19] + application.getShortName() + STRINGS[83],
				STRINGS[90] + application.getShortName()
		});
		if (run.getReturnCode() != 0) {
			logger.warn(STRINGS[86], run.getReturnCode(), run.getOutput());
		}

		run = Platform.execute(new String[]{STRINGS[71], STRINGS[11], STRINGS[57] + application.getShortName()});
		if (run.getReturnCode() != 0) {
			logger.warn(STRINGS[86], run.getReturnCode(), run.getOutput());
		}

	}

	/**
	 * Install application on Mac OS X
	 */
	private void installOnMac(Application application, ProgressInfo progressInfo, InstallerAppController controller) throws IOException, InterruptedException {
		String applicationDirName = STRINGS[87];
		// The target path is built by plain concatenation of the base folder, the application's
		// display name and a suffix.
		String applicationPath = applicationDirName + application.getName() + STRINGS[44];

		// Remove the previous installation
		File applicationDir = new File(applicationPath);
		// The previous install is removed first so files dropped in a newer package do not remain.
		if (applicationDir.exists()) {
			logger.info(STRINGS[47], applicationDir.getCanonicalPath());
			IOUtils.deleteFolder(applicationDir);
		}

		File contentFolder = ApplicationUtil.getProjectsFolder();
		File appFolder = IOUtils.createFile(contentFolder, new String[]{STRINGS[77]});
		File appPreflightScriptsFolder = IOUtils.createFile(contentFolder, new String[]{STRINGS[56]});
		File preflightScriptsFolder = IOUtils.createFile(contentFolder, new String[]{STRINGS[33]});

		logger.info(STRINGS[42]);
		// Only entries whose names match one of the two given names are copied from the app
		// folder.
		FileUtil.copyFiles(
				appFolder.listFiles(pathname ->
						matchesAnyName(pathname, STRINGS[20], application.getShortName() + STRINGS[76])),
				IOUtils.createFile(applicationDir, new String[]{STRINGS[85]}),
				progressInfo
		);

		logger.info(STRINGS[4]);
		FileUtil.copyFolder(appPreflightScriptsFolder,
				IOUtils.createFile(applicationDir, new String[]{STRINGS[56]}),
				progressInfo
		);

		logger.info(STRINGS[37]);
		FileUtil.copyFile(
				IOUtils.createFile(preflightScriptsFolder, new String[]{STRINGS[78]}),
				IOUtils.createFile(applicationDir, new String[]{STRINGS[56], STRINGS[80]}),
				progressInfo
		);

		logger.info(STRINGS[14]);
		FileUtil.copyFile(
				IOUtils.createFile(preflightScriptsFolder, new String[]{STRINGS[48]}),
				IOUtils.createFile(applicationDir, new String[]{STRINGS[79], LAUNCHER_NAME}),
				progressInfo
		);

		logger.info(STRINGS[24]);
		// Files ending in any of the four suffixes are skipped here; several of them are copied
		// one by one below to specific targets.
		FileUtil.copyFiles(
				preflightScriptsFolder.listFiles(pathname -> excludesSuffixes(pathname, STRINGS[91], STRINGS[82], STRINGS[10], LAUNCHER_NAME)),
				IOUtils.createFile(applicationDir, new String[]{STRINGS[33]}),
				progressInfo
		);

		String applicationName = application.getShortName();

		logger.info(STRINGS[75]);
		FileUtil.copyFile(IOUtils.createFile(preflightScriptsFolder, new String[]{STRINGS[92], applicationName, STRINGS[95]}),
				IOUtils.createFile(applicationDir, new String[]{STRINGS[61]}),
				progressInfo);

		logger.info(STRINGS[67]);
		FileUtil.copyFile(IOUtils.createFile(preflightScriptsFolder, new String[]{STRINGS[91], applicationName, STRINGS[49]}),
				IOUtils.createFile(applicationDir, new String[]{STRINGS[55]}),
				progressInfo);

		logger.info(STRINGS[41]);
		FileUtil.copyFile(IOUtils.createFile(preflightScriptsFolder, new String[]{STRINGS[91], applicationName, applicationName + STRINGS[10]}),
				IOUtils.createFile(applicationDir, new String[]{STRINGS[33], applicationName + STRINGS[10]}),
				progressInfo);
		// The source and target name suffixes are read from different slots, so this copy can
		// rename the file.
		FileUtil.copyFile(IOUtils.createFile(preflightScriptsFolder, new String[]{STRINGS[91], applicationName, applicationName + STRINGS[73]}),
				IOUtils.createFile(applicationDir, new String[]{STRINGS[33], applicationName + STRINGS[53]}),
				progressInfo);

		// The uninstaller is shared by all applications in the same folder, so it is copied only
		// when missing; failures are logged and do not stop the install.
		try {
			File uninstaller = new File(preflightScriptsFolder, GUIDE_FILE_NAME);
			File installedUninstaller = new File(applicationDirName, GUIDE_FILE_NAME);

			if (!installedUninstaller.exists()) {
				logger.info(STRINGS[72]);
				IOUtils.copyFile(uninstaller, installedUninstaller);
			}
		} catch (Exception e) {
			logger.error(STRINGS[58], e);
		}

		// The temp cache is reset before the commands below run the launcher.
		prepareUserTempDir(application, controller);

		logger.info(STRINGS[52]);
		Platform.ExecuteResult result = Platform.execute(new String[]{
				STRINGS[71],
				STRINGS[51],
				IOUtils.createFile(applicationDir, new String[]{STRINGS[15], LAUNCHER_NAME}).getCanonicalPath()
		});
		// Command failures on macOS are logged as errors with exit code and output but do not
		// throw.
		if (result.getReturnCode() != 0) {
			logger.error(STRINGS[86], result.getReturnCode(), result.getOutput());
		}

		logger.info(STRINGS[88]);
		result = Platform.execute(new String[]{STRINGS[71], STRINGS[18], STRINGS[3], applicationDirName});
		if (result.getReturnCode() != 0) {
			logger.error(STRINGS[86], result.getReturnCode(), result.getOutput());
		}
	}

	/**
	 * Recreate the application's cache folder in the user temp dir for the current language
	 */
	private static void prepareUserTempDir(Application application, InstallerAppController controller) throws IOException {
		// Deletes one subfolder of the application's temp dir, then recreates the cache path for
		// the current language; a failed mkdirs is only logged.
		File userTMPDirForApp = FileSystemUtils.getUserTMPDirForApp(application.getName());
		IOUtils.deleteFolder(new File(userTMPDirForApp, STRINGS[96]));
		File cache = new File(userTMPDirForApp.getCanonicalPath() + STRINGS[46] + controller.getLanguage().getId() + STRINGS[6]);
		if (!cache.mkdirs())
			logger.error(STRINGS[30]);
	}

	@Override
	protected void operationFinished() {
		controller.setCopyingInProgress(false);
	}

	/**
	 * Returns the summed count from FileUtil.calculateFiles over two folders. On macOS the sum
	 * starts at -19, so counts of 100 and 50 give 131; any other platform uses the deploy-root
	 * folders and starts at 0.
	 */
	private static int calculateInstallSize(Application application) throws IOException {
		int filesLength = 0;

		List<File> files = new LinkedList<>();

		File projectsFolder = ApplicationUtil.getProjectsFolder();

		if (Platform.isOSX()) {
			filesLength = -19;

			File appFolder = new File(projectsFolder, STRINGS[81]);
			File licFolder = new File(projectsFolder, STRINGS[26]);
			files.add(appFolder);
			files.add(licFolder);
		} else {
			File deployRoot = projectsFolder.getParentFile();
			File installed = IOUtils.createFile(deployRoot, new String[]{STRINGS[7]});
			File applicationFolder = IOUtils.createFile(deployRoot, new String[]{STRINGS[50], application.getShortName()});
			files.add(installed);
			files.add(applicationFolder);
		}

		for (File file : files) {
			filesLength += FileUtil.calculateFiles(file);
		}

		return filesLength;
	}

	@Override
	public void setProgressPercent(int percent) {
		setValue(percent);
	}
}
