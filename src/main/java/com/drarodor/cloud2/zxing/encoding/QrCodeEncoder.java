/*
 * Builds a QR code bitmap with ZXing. createQrCode has MultiFormatWriter encode the text into a
 * BitMatrix of the requested size and copies each module into an ARGB pixel array.
 * createQrCodeBitmap makes the same call but rethrows WriterException as BarcodeWriteException.
 */
package com.drarodor.cloud2.zxing.encoding;

import android.graphics.Bitmap;

import com.barcode.encoding.BarcodeWriteException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 二维码生成
 */
public final class QrCodeEncoder {

    private QrCodeEncoder() {
    }

    /**
     * Encodes the text (UTF-8) as a square QR code, black on white, of the given side in pixels.
     */
    public static Bitmap createQrCode(String content, int size) throws WriterException {
        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        // The bitmap takes the matrix's own dimensions, which can exceed size when size is too
        // small for the code.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major layout: module (x, y) goes to y * width + x, opaque black when set and
                // opaque white otherwise.
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static Bitmap createQrCodeBitmap(String content, int size) throws BarcodeWriteException {
        try {
            return createQrCode(content, size);
        } catch (WriterException e) {
            throw new BarcodeWriteException(e);
        }
    }
}
