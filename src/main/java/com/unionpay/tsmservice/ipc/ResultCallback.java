/*
 * Binder interface that receives a result code, a message, an integer type and a Bundle.
 */
package com.unionpay.tsmservice.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback extends IInterface {
   void onResult(String resultCode, String message, int type, Bundle data) throws RemoteException;
}
