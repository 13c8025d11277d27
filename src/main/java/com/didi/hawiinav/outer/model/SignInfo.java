package com.didi.hawiinav.outer.model;

/**
 * The signing details that a route request carries.
 */
public class SignInfo {
}
