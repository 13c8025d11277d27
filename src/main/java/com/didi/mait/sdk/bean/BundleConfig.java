package com.didi.mait.sdk.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A bundle of dynamic modules: its version and channel, whether it must be installed, and its
 * modules.
 */
public class BundleConfig {

    public String version;
    public String channel;
    public int isMandatory;
    /**
     * Starts as an empty list rather than null.
     */
    public List<Module> modules = new ArrayList<>();

    @Override
    public String toString() {
        // isMandatory is left out; each module prints as name:version.
        return "BundleConfig{version=" + version + ", channel=" + channel + ", modules=" + modules + "}";
    }

    /**
     * One module: its id, name and version, the key the server knows its download by, and the md5
     * of its zip ("" to skip the check).
     */
    public static class Module {
        public long id;
        public String moduleName;
        public String version;
        public String key;
        /**
         * The downloader skips the check when this is null or empty.
         */
        public String md5;

        @Override
        public String toString() {
            return moduleName + ":" + version;
        }
    }
}
