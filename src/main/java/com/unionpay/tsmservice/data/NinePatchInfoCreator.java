/*
 * Rebuilds NinePatchInfo objects from a Parcel and allocates arrays of them for Android's
 * Parcelable unmarshalling.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel factory for NinePatchInfo.
 */
final class NinePatchInfoCreator implements Parcelable.Creator<NinePatchInfo> {
   @Override
   public final NinePatchInfo createFromParcel(Parcel parcel) {
      return new NinePatchInfo(parcel);
   }

   @Override
   public final NinePatchInfo[] newArray(int size) {
      return new NinePatchInfo[size];
   }
}
