/*
 * Returns info as a map from string keys to string values.
 */
package com.kf.universal.base.provider.hybrid;

import java.util.HashMap;

public interface InfoProvider {
    HashMap<String, String> getInfo();
}
