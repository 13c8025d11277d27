/*
 * Declares an empty interface, so implementing it requires no members at all.
 */
package com.didi.casper.core.dialog

interface CACasperDialogDelegate {

}
