package com.didi.sdk.keyreport.tools

import com.didichuxing.foundation.rpc.annotation.hundredsixtyonekebgcca

/**
 * The comment service that ServiceFactory makes, its calls timing out after 30 s.
 */
@hundredsixtyonekebgcca(hundredsixtyonepwiyysc = 30 * 1000)
interface CommentApi : RpcServiceComment
