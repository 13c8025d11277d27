/*
 * Declares the comment reads as an RpcService interface. Each call takes a HashMap of params under
 * an empty hundredsixtyonepwiyysc_2 value and a ThreadType.MAIN callback. Neither carries the
 * hundredsixtyonernfcaeyv mark that the car-circle calls use.
 */
package com.didi.sdk.keyreport.tools

import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.didichuxing.foundation.rpc.annotation.hundredsixtyonepglbhqkh
import com.didichuxing.foundation.rpc.annotation.hundredsixtyonepwiyysc_2
import com.didichuxing.foundation.rpc.annotation.hundredsixtyonezoaztqws

/**
 * The comment calls: GETs with the params as the query, the reply on the main thread.
 */
interface RpcServiceComment : RpcService {

    /**
     * The reply type differs between the two calls: ExpCommentResult here, ExpCommentConfig for
     * the config call below.
     */
    @hundredsixtyonezoaztqws(hundredsixtyonepwiyysc = "exp/commentList")
    fun fetchCommentList(@hundredsixtyonepwiyysc_2(hundredsixtyonepwiyysc = "") params: HashMap<String, Any>,
                         @hundredsixtyonepglbhqkh(hundredsixtyonepwiyysc = ThreadType.MAIN) callBack: RpcService.Callback<ExpCommentResult>)

    @hundredsixtyonezoaztqws(hundredsixtyonepwiyysc = "exp/commentConfig")
    fun fetchCommentConfig(@hundredsixtyonepwiyysc_2(hundredsixtyonepwiyysc = "") params: HashMap<String, Any>,
                           @hundredsixtyonepglbhqkh(hundredsixtyonepwiyysc = ThreadType.MAIN) callBack: RpcService.Callback<ExpCommentConfig>)
}
