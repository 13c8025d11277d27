package com.didi.sdk.business.core.smartcall;

/**
 * States of a security call that the app reports to the back-end.
 */
public final class CallStatus {

    /**
     * Never made; it only holds the Status enum.
     */
    private CallStatus() {
    }

    public enum Status {
        /**
         * The app may not place phone calls.
         */
        NO_PERMISSION(1);

        private final int value;

        /**
         * The value is the number reported to the back-end, e.g. 1 for NO_PERMISSION.
         */
        Status(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
