/*
 * Contract for a status and business-id holder: with* methods return an OrderFilter so calls
 * chain, and four predicates classify the status.
 */
package com.didi.sdk.business.core.broadorder.api.hundredsixtyonepwiyysc;

public interface OrderFilter {

    OrderFilter withBusinessId(int bid);

    OrderFilter withStatus(int status);

    int getStatus();

    int getBusinessId();

    boolean isRejected();

    boolean isPending();

    boolean isAccepted();

    boolean isFailed();

}
