/*
 * Decodes camera bytes into a bitmap, shrinks it when its pixel count exceeds 1080x720, rotates it
 * by the given angle and writes it as JPEG at quality 75 into the caller's file. All the work
 * happens in one static method, whose finally block closes both streams and recycles whichever
 * bitmap is current, on success and on failure alike.
 */
package com.didi.safety.shannon.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.didichuxing.dfbasesdk.utils.BitmapUtils;
import com.didichuxing.dfbasesdk.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 * 超过 1080x720 像素时缩放，按角度旋转后保存为 JPEG
 */
public class ImageCompressor {

    public static final int SHORT_SIDE = 720;
    public static final int LONG_SIDE = 1080;

    public static File saveCompressedImage(Context context, byte[] image,int angle,
                                           File photoFile) {
        FileOutputStream output = null;
        Bitmap bitmap = null;
        ByteArrayOutputStream baos = null;
        try {
            output = new FileOutputStream(photoFile);
            bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
            int photoWidth = bitmap.getWidth();
            int photoHeight = bitmap.getHeight();
            // The test compares areas, not sides: 1200x600 (720000 pixels) is left as is even
            // though its long side exceeds 1080, while 1100x720 (792000) is scaled.
            if (photoWidth * photoHeight > LONG_SIDE * SHORT_SIDE) {
                int newWidth = LONG_SIDE, newHeight = SHORT_SIDE;
                // Portrait input swaps the bounds to 720x1080. The photo is scaled to fit them with
                // its aspect ratio kept, so 4000x3000 becomes 960x720.
                if (photoWidth < photoHeight) {
                    int tmp = newWidth;
                    newWidth = newHeight;
                    newHeight = tmp;
                }
                // Taking the smaller ratio keeps both sides within the bounds: for 1100x720,
                // min(1080/1100, 720/720) is about 0.982, which gives 1080x707.
                float scale = Math.min((float) newWidth / photoWidth, (float) newHeight / photoHeight);
                newWidth = Math.round(photoWidth * scale);
                newHeight = Math.round(photoHeight * scale);
                Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
                LogUtils.log("create scaled bitmap...");
                // createScaledBitmap can return the source bitmap itself, and recycling it then
                // would leave bitmap unusable, so the identity check guards the recycle.
                if (newBitmap != null && newBitmap != bitmap) {
                    bitmap.recycle();
                    bitmap = newBitmap;
                }
            }
            // Rotation runs after scaling, so it works on the smaller bitmap, and the swapped
            // bounds above are chosen from the unrotated orientation.
            bitmap = BitmapUtils.rotateBitmap(bitmap, angle);
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
            output.write(baos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing usable was written.
            return null;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                try {
                    bitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Callers get photoFile back once it is written, null when decoding, scaling or writing
        // failed.
        return photoFile;
    }
}
