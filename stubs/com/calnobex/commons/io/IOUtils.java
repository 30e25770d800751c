// Stand-in for the maker's commons library: file helpers.
package com.calnobex.commons.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.stream.Stream;

public class IOUtils {
    /** The file below the parent, resolving each name in turn. */
    public static File createFile(File parent, String[] names) {
        Path path = parent.toPath();
        for (String name : names) {
            path = path.resolve(name);
        }
        return path.toFile();
    }

    /** Deletes the folder with all it holds; a missing folder is left alone. */
    public static void deleteFolder(File folder) throws IOException {
        if (!folder.exists()) {
            return;
        }
        try (Stream<Path> paths = Files.walk(folder.toPath())) {
            for (Path path : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator) {
                Files.delete(path);
            }
        }
    }

    public static void copyFile(File source, File target) throws IOException {
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public static void save2UTF8(File file, String text) throws IOException {
        Files.writeString(file.toPath(), text, StandardCharsets.UTF_8);
    }
}
