package com.didi.mait.sdk.cache;

import java.io.File;

public final class ModuleCache {

    private ModuleCache() {
    }

    /**
     * The module's version is unzipped under the install root.
     */
    public static boolean isCached(String installRoot, String moduleName, String version) {
        // list() gives null when the directory is missing or unreadable. An existing but empty
        // directory also counts as not cached.
        String[] files = new File(installRoot, moduleName + "/" + version).list();
        return files != null && files.length > 0;
    }
}
