package com.didi.sdk.keyreport.userexp.entry

/**
 * A driver's like on a comment (given or taken back); token is the driver's sign-in ticket.
 */
class ExpGreatRequest(val commentId: String, val token: String)
