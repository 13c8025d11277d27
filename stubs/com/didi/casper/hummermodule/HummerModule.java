package com.didi.casper.hummermodule;

import com.didi.hummer.context.hundredsixtyonepwiyysc_2;
import com.didi.hummer.hundredsixtyonekfruizkyc.JsModuleRegistry;

/**
 * Stand-in for the card engine's Hummer (JS) module, which can't be had here: start() creates the
 * JS context and registers the app's native components and their script in it.
 */
public class HummerModule {

    private static hundredsixtyonepwiyysc_2 context;

    public void start() {
        hundredsixtyonepwiyysc_2 created = new hundredsixtyonepwiyysc_2();
        JsModuleRegistry.register(created);
        context = created;
    }

    /**
     * The JS context of the last start, or null before any.
     */
    public static hundredsixtyonepwiyysc_2 getContext() {
        return context;
    }
}
