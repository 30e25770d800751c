/*
 * Copies files and folders into place, creating missing parent folders and reporting each copied
 * file to a ProgressInfo. calculateFiles counts regular files the way copyFolder walks them, which
 * fits it for the total a ProgressInfo divides by.
 */
package com.calnobex.macosinstaller.util;

import com.calnobex.commons.io.IOUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class FileUtil {
	/** The number of files below the file, or 1 for a file. */
	public static int calculateFiles(File file) throws IOException {
		if (!file.exists()) {
			return 0;
		}
		try (Stream<Path> paths = Files.walk(file.toPath())) {
			// Only regular files count, so folders add nothing and a lone file, walked as itself,
			// gives 1.
			return (int) paths.filter(Files::isRegularFile).count();
		}
	}

	/** Copies what the source folder holds into the destination folder. */
	public static void copyFolder(File source, File destination, ProgressInfo progressInfo) throws IOException {
		List<Path> files;
		try (Stream<Path> paths = Files.walk(source.toPath())) {
			// Only regular files are copied, so empty folders aren't recreated in the destination.
			files = paths.filter(Files::isRegularFile).collect(Collectors.toList());
		}
		for (Path file : files) {
			// Example: source /a and file /a/x/y give destination/x/y.
			copyFile(file.toFile(), destination.toPath().resolve(source.toPath().relativize(file)).toFile(), progressInfo);
		}
	}

	public static void copyFiles(File[] files, File destinationFolder, ProgressInfo progressInfo) throws IOException {
		for (File file : files) {
			File destination = new File(destinationFolder, file.getName());
			if (file.isDirectory()) {
				copyFolder(file, destination, progressInfo);
			} else {
				copyFile(file, destination, progressInfo);
			}
		}
	}

	public static void copyFile(File source, File destination) throws IOException {
		// getAbsoluteFile gives a bare name like f a parent to create; null remains only for a
		// root.
		File folder = destination.getAbsoluteFile().getParentFile();
		if (folder != null) {
			Files.createDirectories(folder.toPath());
		}
		IOUtils.copyFile(source, destination);
	}

	public static void copyFile(File source, File destination, ProgressInfo progressInfo) throws IOException {
		copyFile(source, destination);
		progressInfo.fileCopied();
	}
}
