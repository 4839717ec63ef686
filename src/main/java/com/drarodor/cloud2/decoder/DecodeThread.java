/*
 * Starts a looper thread that owns the DecodeHandler and builds the ZXing hints it decodes with.
 * The constructor fills the hints, run creates the handler and opens a latch, and getHandler
 * blocks on that latch. Callers therefore always get a handler made on this thread, once start has
 * been called.
 */
package com.drarodor.cloud2.decoder;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.drarodor.cloud2.codescan.MipcaActivityCapture;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

final class DecodeThread extends Thread
{
  public static final String BARCODE_BITMAP = "barcode_bitmap";
  private final MipcaActivityCapture activity;
  private final Hashtable<DecodeHintType, Object> hints;
  private Handler handler;
  /**
   * Opened once, by run, after the handler exists.
   */
  private final CountDownLatch latch = new CountDownLatch(1);

  DecodeThread(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats, String characterSet, ResultPointCallback resultPointCallback)
  {
    this.activity = activity;
    this.hints = new Hashtable<>(3);

    // Fall back to all supported formats when none were requested
    if ((decodeFormats == null) || (decodeFormats.isEmpty())) {
      decodeFormats = new Vector<>();
      decodeFormats.addAll(DecodeFormatManager.ONE_D_FORMATS);
      decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
      decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
    }
    this.hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

    if (characterSet != null) {
      this.hints.put(DecodeHintType.CHARACTER_SET, characterSet);
    }

    // Hashtable rejects null values, so resultPointCallback must not be null.
    this.hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
  }

  Handler getHandler()
  {
    // Waits until run has assigned handler. If interrupted first, the interrupt is swallowed and
    // null may be returned.
    try {
      this.latch.await();
    }
    catch (InterruptedException ignored)
    {
    }
    return this.handler;
  }

  @Override
  public void run()
  {
    // The looper must exist before the Handler is built, because the handler binds to the current
    // thread's looper.
    Looper.prepare();
    this.handler = new DecodeHandler(this.activity, this.hints);
    this.latch.countDown();
    Looper.loop();
  }
}
