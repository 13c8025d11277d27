package com.kf.universal.base.web;

/**
 * What the pay pages' hybrid handlers are added to.
 */
public interface WebHandler {
}
