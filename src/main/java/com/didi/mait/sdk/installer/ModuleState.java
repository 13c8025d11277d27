/*
 * Names the three states a ModuleTask moves through: init, downloading, installed.
 */
package com.didi.mait.sdk.installer;

public @interface ModuleState {

    int STATE_INIT = 1;
    int STATE_DOWNLOADING = 2;
    int STATE_INSTALLED = 3;

}
