/* Working replacement for PRDownloader (com.mindorks.android:prdownloader, not served): downloads over HTTP through OkHttp with progress, pause, resume and cancel; callbacks run on the main thread. */
package com.downloader.utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class Utils {
    private Utils() {}

    /** The id of a download: the hash of the MD5 of url, folder and file name. */
    public static int getUniqueId(String url, String dirPath, String fileName) {
        String string = url + File.separator + dirPath + File.separator + fileName;
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                if ((b & 0xFF) < 0x10) hex.append('0');
                hex.append(Integer.toHexString(b & 0xFF));
            }
            return hex.toString().hashCode();
        } catch (Exception e) {
            return string.hashCode();
        }
    }
}
