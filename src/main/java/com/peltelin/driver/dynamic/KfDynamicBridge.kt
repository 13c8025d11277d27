package com.peltelin.driver.dynamic

/**
 * The app's side of the dynamic module's bridge; the cards call no app function yet.
 */
class KfDynamicBridge
