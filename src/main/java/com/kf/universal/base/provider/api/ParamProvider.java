package com.kf.universal.base.provider.api;

/**
 * The host app's provider of parameters for the pay module.
 */
public interface ParamProvider {
}
