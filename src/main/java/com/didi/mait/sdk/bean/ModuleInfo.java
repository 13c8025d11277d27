/*
 * Records an installed module's name, version and the folder it sits in.
 */
package com.didi.mait.sdk.bean;

import java.io.File;

/**
 * An installed module and where it is.
 */
public class ModuleInfo {

    public final String name;
    public final String version;
    public final File installDir;

    public ModuleInfo(String installRoot, BundleConfig.Module module) {
        name = module.moduleName;
        version = module.version;
        // For install root "mait" and module "map" at "1.2" this is "mait/map/1.2", the folder
        // that ModuleCache.isCached lists.
        installDir = new File(installRoot, module.moduleName + "/" + module.version);
    }
}
