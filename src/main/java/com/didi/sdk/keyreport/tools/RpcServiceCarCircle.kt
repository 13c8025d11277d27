/*
 * Declares the car-circle calls as an RpcService interface whose three methods match
 * IUserExpCarCircleRepository's signatures. Each takes one request object and an
 * RpcService.Callback of ExpPostCommentEntry, so posting a comment and both like calls share a
 * reply type. Each path is given in a hundredsixtyonezoaztqws annotation, and each method also
 * carries hundredsixtyonernfcaeyv.
 */
package com.didi.sdk.keyreport.tools

import com.didi.sdk.keyreport.userexp.entry.ExpGreatRequest
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentEntry
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentRequest
import com.didichuxing.foundation.net.rpc.http.hundredsixtyonepwiyysc.hundredsixtyonernfcaeyv
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.didichuxing.foundation.rpc.annotation.hundredsixtyonepglbhqkh
import com.didichuxing.foundation.rpc.annotation.hundredsixtyonepwiyysc_2
import com.didichuxing.foundation.rpc.annotation.hundredsixtyonezoaztqws

/**
 * The car-circle calls: a request's fields are posted as a form, the reply comes on the main
 * thread.
 */
interface RpcServiceCarCircle : RpcService {

    /**
     * The request object goes in under an empty hundredsixtyonepwiyysc_2 value; the callback is
     * marked ThreadType.MAIN.
     */
    @hundredsixtyonezoaztqws(hundredsixtyonepwiyysc = "exp/postComment")
    @hundredsixtyonernfcaeyv
    fun postExpComment(@hundredsixtyonepwiyysc_2(hundredsixtyonepwiyysc = "") request: ExpPostCommentRequest,
                       @hundredsixtyonepglbhqkh(hundredsixtyonepwiyysc = ThreadType.MAIN) callBack: RpcService.Callback<ExpPostCommentEntry>)

    /**
     * Adding and removing a like take the same ExpGreatRequest shape and differ only in path.
     */
    @hundredsixtyonezoaztqws(hundredsixtyonepwiyysc = "exp/addGreat")
    @hundredsixtyonernfcaeyv
    fun addExpGreat(@hundredsixtyonepwiyysc_2(hundredsixtyonepwiyysc = "") request: ExpGreatRequest,
                    @hundredsixtyonepglbhqkh(hundredsixtyonepwiyysc = ThreadType.MAIN) callBack: RpcService.Callback<ExpPostCommentEntry>)

    @hundredsixtyonezoaztqws(hundredsixtyonepwiyysc = "exp/delGreat")
    @hundredsixtyonernfcaeyv
    fun delExpGreat(@hundredsixtyonepwiyysc_2(hundredsixtyonepwiyysc = "") request: ExpGreatRequest,
                    @hundredsixtyonepglbhqkh(hundredsixtyonepwiyysc = ThreadType.MAIN) callBack: RpcService.Callback<ExpPostCommentEntry>)
}
