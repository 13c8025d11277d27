package com.didi.sdk.keyreport.userexp.entry

/**
 * A driver's comment on a user-experience event; token is the driver's sign-in ticket.
 */
class ExpPostCommentRequest(val eventId: String, val content: String, val token: String)
