/*
 * Callback interface notified when a connection opens or closes.
 */
package com.unionpay.tsmservice.ipc;

public interface ConnectionListener {
   void onConnected();

   void onDisconnected();
}
