/*
 * Hands out the StepListener whose step callbacks a caller should invoke.
 */
package com.didi.payment.base.hundredsixtyonekfruizkyc;

public interface CallbackProvider {

    StepListener getStepListener();

}
