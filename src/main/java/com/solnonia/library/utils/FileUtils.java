package com.solnonia.library.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    public static boolean fileExist(String path) {
        return path != null && new File(path).exists();
    }
}
