/*
 * Checks the Parcelable types' creators and the code conversions of StatusCodes. Each parcel is
 * filled in the field order its creator reads, by hand or through AppID's own writeToParcel.
 * again() then reads it, writes the result to a fresh parcel and reads that back. The fields
 * survive only if reading and writing agree on order and type. The second test pins
 * input-to-output pairs of convertStatusCode and convertErrorCode.
 */
package com.unionpay.tsmservice.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.ipc.AppID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnionPayTest {

    /**
     * Reads the parcel with the creator, writes what it made to a new parcel and reads that back.
     */
    private static Object again(Parcelable.Creator<?> creator, Parcel in) {
        // Rewinds first, because the caller's writes left the position at the end of the data.
        in.setDataPosition(0);
        Parcel out = Parcel.obtain();
        ((Parcelable) creator.createFromParcel(in)).writeToParcel(out, 0);
        out.setDataPosition(0);
        Object read = creator.createFromParcel(out);
        // The creator's array type must match the class it builds; for example,
        // MessageDetail.CREATOR.newArray(2) must be a MessageDetail[].
        assertEquals(read.getClass(), creator.newArray(2).getClass().getComponentType());
        return read;
    }

    @Test
    public void eachCreatorReadsBackWhatItsTypeWrote() {
        Parcel parcel = Parcel.obtain();
        // Written in the order the assertion reads the fields back: msgId, title, content, then
        // the long time.
        parcel.writeString("m1");
        parcel.writeString("Card ready");
        parcel.writeString("It can pay now");
        parcel.writeLong(1700000000000L);
        MessageDetail message = (MessageDetail) again(MessageDetail.CREATOR, parcel);
        assertEquals("m1 Card ready It can pay now 1700000000000", message.msgId + " " + message.title + " " + message.content + " " + message.time);

        parcel = Parcel.obtain();
        parcel.writeString("face");
        // The two byte arrays come back as bitmap and then chunk, so swapping these writes would
        // fail the array checks.
        parcel.writeByteArray(new byte[]{1, 2});
        parcel.writeByteArray(new byte[]{3});
        NinePatchInfo image = (NinePatchInfo) again(NinePatchInfo.CREATOR, parcel);
        assertEquals("face", image.name);
        assertArrayEquals(new byte[]{1, 2}, image.bitmap);
        assertArrayEquals(new byte[]{3}, image.chunk);

        parcel = Parcel.obtain();
        parcel.writeString("o-9");
        parcel.writeLong(1250);
        parcel.writeString("Depot");
        parcel.writeLong(1700000000001L);
        TransactionDetail transaction = (TransactionDetail) again(TransactionDetail.CREATOR, parcel);
        assertEquals("o-9 1250 Depot 1700000000001", transaction.orderNo + " " + transaction.amount + " " + transaction.merchant + " " + transaction.time);

        parcel = Parcel.obtain();
        // AppID is written with its own writeToParcel, so this also checks that writeToParcel and
        // CREATOR match.
        new AppID("app-1", "key-1").writeToParcel(parcel, 0);
        AppID app = (AppID) again(AppID.CREATOR, parcel);
        assertEquals("app-1 key-1", app.getAppId() + " " + app.getAppKey());
    }

    @Test
    public void statusAndErrorCodesConvert() {
        assertEquals("", StatusCodes.convertStatusCode("0000"));
        assertEquals("00000", StatusCodes.convertStatusCode(null));
        assertEquals("00001", StatusCodes.convertStatusCode(StatusCodes.CODE_10004));
        // The constant CODE_10042 is expected to convert to "00054", so conversion follows a
        // mapping, not a fixed offset.
        assertEquals("00054", StatusCodes.convertStatusCode(StatusCodes.CODE_10042));
        assertEquals("00046", StatusCodes.convertStatusCode("10045"));
        assertEquals("10012", StatusCodes.convertStatusCode(StatusCodes.CODE_0012));
        assertEquals("", StatusCodes.convertErrorCode("000000"));
        assertEquals("20000", StatusCodes.convertErrorCode(""));
        assertEquals("20044", StatusCodes.convertErrorCode("third_party_sdk_0002"));
        // The expected result for "E301", an error code with no constant here, is that code with a
        // leading 2.
        assertEquals("2E301", StatusCodes.convertErrorCode("E301"));
    }
}
