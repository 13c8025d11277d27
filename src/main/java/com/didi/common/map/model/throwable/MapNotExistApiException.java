package com.didi.common.map.model.throwable;

/**
 * Thrown by a map backend that lacks the API a delegate call needs.
 */
public class MapNotExistApiException extends Exception {
}
