/*
 * Declares eight parameterless, void step callbacks, numbered one through eight.
 */
package com.didi.payment.base.hundredsixtyonekfruizkyc;

public interface StepListener {

    void onStep1();

    void onStep2();

    void onStep3();

    void onStep4();

    void onStep5();

    void onStep6();

    void onStep7();

    void onStep8();

}
