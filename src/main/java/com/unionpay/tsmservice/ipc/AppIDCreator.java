package com.unionpay.tsmservice.ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel factory for AppID.
 */
final class AppIDCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      return new AppID(parcel);
   }

   @Override
   public final Object[] newArray(int size) {
      return new AppID[size];
   }
}
