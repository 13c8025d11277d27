/*
 * Parcelable holder for one card transaction. The constructor reads order number, amount, merchant
 * and time in the order writeToParcel writes them; swapping a string and a long on either side
 * makes every later field read the wrong bytes.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A transaction of a card: its order number, amount (in cents), merchant and time.
 */
public class TransactionDetail implements Parcelable {
   public static final Parcelable.Creator<TransactionDetail> CREATOR = new TransactionDetailCreator();
   String orderNo;
   long amount;
   String merchant;
   long time;

   TransactionDetail(Parcel parcel) {
      this.orderNo = parcel.readString();
      this.amount = parcel.readLong();
      this.merchant = parcel.readString();
      this.time = parcel.readLong();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.orderNo);
      parcel.writeLong(this.amount);
      parcel.writeString(this.merchant);
      parcel.writeLong(this.time);
   }
}
