/*
 * Carries an application id and key pair across process boundaries as a Parcelable. The Parcel
 * constructor reads the two strings in the same order that writeToParcel writes them.
 */
package com.unionpay.tsmservice.ipc;

import android.os.Parcel;
import android.os.Parcelable;

public class AppID implements Parcelable {
   public static final Parcelable.Creator<AppID> CREATOR = new AppIDCreator();
   String appId = "";
   String appKey = "";

   /**
    * Reads the id first and then the key to match writeToParcel; swapping these reads would swap
    * the two fields on the receiving side.
    */
   public AppID(Parcel parcel) {
      this.appId = parcel.readString();
      this.appKey = parcel.readString();
   }

   public AppID(String appId, String appKey) {
      this.appId = appId;
      this.appKey = appKey;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public String getAppKey() {
      return this.appKey;
   }

   public void setAppKey(String appKey) {
      this.appKey = appKey;
   }

   public String getAppId() {
      return this.appId;
   }

   public void setAppId(String appId) {
      this.appId = appId;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.appId);
      parcel.writeString(this.appKey);
   }
}
