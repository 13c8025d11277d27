/*
 * Handles pushes of a single message type carrying a security call entity. Without call permission
 * it reports a no-permission status through SmartCallingBiz and stops. Otherwise it starts the
 * security call unless one is already in progress.
 */
package com.peltelin.driver.smartcall

import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.smartcall.CallStatus
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.didi.sdk.foundation.tools.PermissionUtils
import com.didi.sdk.business.core.smartcall.api.SmartCallBusinessService

/**
 * 接收安全呼叫推送，校验权限后发起呼叫
 */
class SecurityCallDmcReceiver : DmcDiPushListener<SecurityCallEntity> {
    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(990005)
    }

    override fun onReceived(dmcMsg: DmcMsg<SecurityCallEntity>) {
        // A message with no payload is dropped without reporting any status.
        val securityCallEntity = dmcMsg.data ?: return
        if (!PermissionUtils.hasCallPermission()) {
            SmartCallingBiz.uploadCallStatus(securityCallEntity.getPhoneId(),
                    securityCallEntity.getPhoneType(),
                    CallStatus.Status.NO_PERMISSION.getValue(),
                    securityCallEntity.getOid(),
                    null)
            return
        }
        // The calling flag is checked, then set before the call starts, so a push arriving while a
        // call is active is ignored.
        if (SmartCallBusinessService.getInstance().isCalling()) return
        SmartCallBusinessService.getInstance().setCalling(true)
        SmartCallBusinessService.getInstance().startSecurityCall(securityCallEntity)
    }
}
