package com.didichuxing.apollo.sdk;

/**
 * Stand-in for the toggle SDK's entry point under this name: the same toggles as {@link Apollo}.
 */
public final class hundredsixtyonepwiyysc_2 {

    private hundredsixtyonepwiyysc_2() {
    }

    public static hundredsixtyonekebgcca hundredsixtyonepwiyysc(String name) {
        return Apollo.getToggle(name);
    }
}
