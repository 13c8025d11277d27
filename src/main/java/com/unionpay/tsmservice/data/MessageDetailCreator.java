/*
 * Builds MessageDetail objects from a Parcel and allocates typed arrays, as the Parcelable
 * machinery needs when unmarshalling them.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel factory for MessageDetail.
 */
final class MessageDetailCreator implements Parcelable.Creator<MessageDetail> {
   @Override
   public final MessageDetail createFromParcel(Parcel parcel) {
      return new MessageDetail(parcel);
   }

   @Override
   public final MessageDetail[] newArray(int size) {
      return new MessageDetail[size];
   }
}
