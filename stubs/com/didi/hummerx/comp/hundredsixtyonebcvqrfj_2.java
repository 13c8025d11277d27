package com.didi.hummerx.comp;

/**
 * Stand-in for a native component of the HummerX JS library, which can't be had here; registered
 * in the JS context by JsModuleRegistry.
 */
public class hundredsixtyonebcvqrfj_2 {
}
