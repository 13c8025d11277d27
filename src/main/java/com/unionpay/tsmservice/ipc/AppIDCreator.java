/*
 * Android's Parcelable factory for AppID: it builds one from a parcel through AppID's parcel
 * constructor and makes arrays of the requested size.
 */
package com.unionpay.tsmservice.ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel factory for AppID.
 */
final class AppIDCreator implements Parcelable.Creator<AppID> {
   @Override
   public final AppID createFromParcel(Parcel parcel) {
      return new AppID(parcel);
   }

   @Override
   public final AppID[] newArray(int size) {
      return new AppID[size];
   }
}
