package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel factory for TransactionDetail; the typed methods back the untyped Creator interface
 * methods.
 */
final class TransactionDetailCreator implements Parcelable.Creator {
   public final TransactionDetail createTransactionDetail(Parcel parcel) {
      return new TransactionDetail(parcel);
   }

   public final TransactionDetail[] newTransactionDetailArray(int size) {
      return new TransactionDetail[size];
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      return createTransactionDetail(parcel);
   }

   @Override
   public final Object[] newArray(int size) {
      // The array only needs the right element type; its slots start null.
      return newTransactionDetailArray(size);
   }
}
