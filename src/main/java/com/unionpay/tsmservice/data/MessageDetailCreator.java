package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel factory for MessageDetail; the typed methods back the untyped Creator interface methods.
 */
final class MessageDetailCreator implements Parcelable.Creator {
   public final MessageDetail createMessageDetail(Parcel parcel) {
      return new MessageDetail(parcel);
   }

   public final MessageDetail[] newMessageDetailArray(int size) {
      return new MessageDetail[size];
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      return createMessageDetail(parcel);
   }

   @Override
   public final Object[] newArray(int size) {
      // The array only needs the right element type; its slots start null.
      return newMessageDetailArray(size);
   }
}
