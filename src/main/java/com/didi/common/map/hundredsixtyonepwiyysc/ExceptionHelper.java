/*
 * Static helpers that take a MapNotExistApiException and need no instance.
 */
package com.didi.common.map.hundredsixtyonepwiyysc;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public class ExceptionHelper {


    public static void rethrow(MapNotExistApiException e)
            throws MapNotExistApiException {
    }

    public static void logException(MapNotExistApiException e) {
    }



}
