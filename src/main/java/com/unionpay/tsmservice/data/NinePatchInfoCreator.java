package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel factory for NinePatchInfo; the typed methods back the untyped Creator interface methods.
 */
final class NinePatchInfoCreator implements Parcelable.Creator {
   public final NinePatchInfo createNinePatchInfo(Parcel parcel) {
      return new NinePatchInfo(parcel);
   }

   public final NinePatchInfo[] newNinePatchInfoArray(int size) {
      return new NinePatchInfo[size];
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      return createNinePatchInfo(parcel);
   }

   @Override
   public final Object[] newArray(int size) {
      // The array only needs the right element type; its slots start null.
      return newNinePatchInfoArray(size);
   }
}
