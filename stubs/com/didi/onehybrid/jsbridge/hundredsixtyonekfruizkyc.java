package com.didi.onehybrid.jsbridge;

/**
 * Stand-in for the web container library's handle of the page's callback of one call, handed to
 * the module method with the call's arguments.
 */
public interface hundredsixtyonekfruizkyc {
}
