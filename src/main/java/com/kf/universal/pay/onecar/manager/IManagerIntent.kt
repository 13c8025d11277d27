package com.kf.universal.pay.onecar.manager

/**
 * 所有intent状态的基类
 */
interface IManagerIntent
