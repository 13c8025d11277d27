/*
 * Reconstructs TransactionDetail instances from a Parcel and creates sized arrays of them for
 * Parcelable unmarshalling.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel factory for TransactionDetail.
 */
final class TransactionDetailCreator implements Parcelable.Creator<TransactionDetail> {
   @Override
   public final TransactionDetail createFromParcel(Parcel parcel) {
      return new TransactionDetail(parcel);
   }

   @Override
   public final TransactionDetail[] newArray(int size) {
      return new TransactionDetail[size];
   }
}
