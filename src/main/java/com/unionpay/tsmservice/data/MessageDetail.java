/*
 * Parcelable holder for one TSM message. The constructor reads id, title, content and time in the
 * order writeToParcel writes them, so a change to one side must be matched on the other, or later
 * fields read the wrong bytes.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message that the TSM service keeps for a card: its id, title, content and time.
 */
public class MessageDetail implements Parcelable {
   public static final Parcelable.Creator<MessageDetail> CREATOR = new MessageDetailCreator();
   String msgId;
   String title;
   String content;
   long time;

   MessageDetail(Parcel parcel) {
      this.msgId = parcel.readString();
      this.title = parcel.readString();
      this.content = parcel.readString();
      this.time = parcel.readLong();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.msgId);
      parcel.writeString(this.title);
      parcel.writeString(this.content);
      parcel.writeLong(this.time);
   }
}
