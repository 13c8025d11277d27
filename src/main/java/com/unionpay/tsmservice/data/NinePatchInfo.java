/*
 * Parcelable holder for a card face's nine-patch image; the constructor reads name, bitmap and
 * chunk in the order writeToParcel writes them, so both sides must change together.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A nine-patch image of a card's face: its name, bitmap bytes and nine-patch chunk.
 */
public class NinePatchInfo implements Parcelable {
   public static final Parcelable.Creator<NinePatchInfo> CREATOR = new NinePatchInfoCreator();
   String name;
   byte[] bitmap;
   byte[] chunk;

   NinePatchInfo(Parcel parcel) {
      this.name = parcel.readString();
      // A null array that was written reads back as null.
      this.bitmap = parcel.createByteArray();
      this.chunk = parcel.createByteArray();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.name);
      parcel.writeByteArray(this.bitmap);
      parcel.writeByteArray(this.chunk);
   }
}
