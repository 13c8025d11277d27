/*
 * Lets a component add its own setup to the WebHandler passed to register.
 */
package com.kf.universal.base.provider.hybrid;

import com.kf.universal.base.web.WebHandler;

public interface HybridRegistrar {
    void register (WebHandler handler);
}
