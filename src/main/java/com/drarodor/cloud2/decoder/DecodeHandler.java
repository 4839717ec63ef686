/*
 * Decodes camera preview frames for barcodes on a looper thread and reports each outcome to the
 * capture activity's handler. A decode message carries the frame bytes and its width and height,
 * which decodeFrame rotates a quarter turn, wraps as a luminance source and passes to a shared
 * MultiFormatReader. A quit message stops this thread's looper.
 */
package com.drarodor.cloud2.decoder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.drarodor.cloud2.R;
import com.drarodor.cloud2.codescan.MipcaActivityCapture;
import com.drarodor.cloud2.scan.CroppedYuvSource;
import com.drarodor.cloud2.scan.ScanSourceFactory;

import java.util.Hashtable;

/**
 * Runs on the looper prepared by DecodeThread, so every frame is decoded off the activity's
 * thread, one at a time.
 */
final class DecodeHandler extends Handler
{
  private static final String TAG = DecodeHandler.class.getSimpleName();

  /**
   * One reader is reused for all frames, and its hints are set once in the constructor.
   */
  private final MultiFormatReader reader = new MultiFormatReader();
  private final MipcaActivityCapture activity;

  DecodeHandler(MipcaActivityCapture activity, Hashtable<DecodeHintType, Object> hints)
  {
    this.reader.setHints(hints);
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case R.id.decode:
      byte[] data = (byte[])message.obj;
      int width = message.arg1;
      int height = message.arg2;
      decodeFrame(data, width, height);
      break;
    case R.id.quit:
      // Ends Looper.loop() in DecodeThread.run, so the thread finishes after this message.
      Looper.myLooper().quit();
      break;
    default:
      break;
    }
  }

  private void decodeFrame(byte[] data, int width, int height)
  {
    long start = System.currentTimeMillis();
    Result result = null;
    // Rotate the frame 90 degrees clockwise before decoding
    byte[] rotated = new byte[data.length];
    for (int y = 0; y < height; y++)
      for (int x = 0; x < width; x++)
        rotated[(x * height + height - y - 1)] = data[(y * width + x)];
    data = rotated;
    // Swap the dimensions to match the rotated buffer, or the source would read rows at the wrong
    // stride.
    int tmp = height;
    height = width;
    width = tmp;
    CroppedYuvSource source = ScanSourceFactory.get().buildLuminanceSource(data, width, height);
    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
    try {
      result = this.reader.decodeWithState(bitmap);
    } catch (ReaderException ignored) {
    } finally {
      // Reset in finally, so state from this frame never carries over to the next decode.
      this.reader.reset();
    }
    if (result != null) {
      long end = System.currentTimeMillis();
      Log.d(TAG, "Found barcode (" + (end - start) + "" + result.toString());
      Message successMessage = Message.obtain(this.activity.getHandler(), R.id.decode_succeeded, result);

      Bundle bundle = new Bundle();
      // This key equals DecodeThread.BARCODE_BITMAP, and the value is the cropped image that was
      // decoded.
      bundle.putParcelable("barcode_bitmap", source.renderBitmap());
      successMessage.setData(bundle);
      successMessage.sendToTarget();
    } else {
      Message failMessage = Message.obtain(this.activity.getHandler(), R.id.decode_failed);
      failMessage.sendToTarget();
    }
  }
}
