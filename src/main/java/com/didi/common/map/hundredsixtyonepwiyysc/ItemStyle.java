package com.didi.common.map.hundredsixtyonepwiyysc;

/**
 * How a map item (a route option, say) is drawn, set through {@link ItemDelegate}.
 */
public class ItemStyle {
}
