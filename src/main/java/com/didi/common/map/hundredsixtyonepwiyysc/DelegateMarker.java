/*
 * Empty interface with no methods; ClearDelegate extends it, so every ClearDelegate is also a
 * DelegateMarker.
 */
package com.didi.common.map.hundredsixtyonepwiyysc;

public interface DelegateMarker {
}
