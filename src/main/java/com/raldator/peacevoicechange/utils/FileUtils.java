/*
 * Thin wrappers over java.io.File that report success or failure as a boolean result.
 */
package com.raldator.peacevoicechange.utils;

import java.io.File;

public class FileUtils {
    public static boolean renameFile(String oldPath, String newPath) {
        return new File(oldPath).renameTo(new File(newPath));
    }

    public static boolean delete(String path) {
        return new File(path).delete();
    }
}
