/*
 * Extracts each entry of a zip into a folder, copying each file through one 8 KiB buffer.
 */
package com.didi.mait.sdk.installer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtil {

    private ZipUtil() {
    }

    /**
     * @return false when the zip can't be read or holds no file
     */
    public static boolean unzip(String zipPath, String dir) {
        // Only file entries are counted, so an archive holding nothing but folders unzips to
        // false.
        int files = 0;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File target = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // A file's folders may have no entries of their own, so they are made here.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    // read returns -1 at the end of the current entry, which ends this copy.
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                files++;
            }
        } catch (IOException e) {
            return false;
        }
        return files > 0;
    }
}
