package com.drarodor.cloud2.decoder;

import android.os.Handler;
import android.os.Looper;

import com.b.a.a_2;
import com.b.a.e_2;
import com.b.a.u;
import com.drarodor.cloud2.codescan.MipcaActivityCapture;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

final class DecodeThread extends Thread
{
  public static final String BARCODE_BITMAP = "barcode_bitmap";
  private final MipcaActivityCapture activity;
  private final Hashtable<e_2, Object> hints;
  private Handler handler;
  private final CountDownLatch latch = new CountDownLatch(1);

  DecodeThread(MipcaActivityCapture activity, Vector<a_2> decodeFormats, String characterSet, u resultPointCallback)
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
    this.hints.put(e_2.POSSIBLE_FORMATS, decodeFormats);

    if (characterSet != null) {
      this.hints.put(e_2.CHARACTER_SET, characterSet);
    }

    this.hints.put(e_2.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
  }

  Handler getHandler()
  {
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
    Looper.prepare();
    this.handler = new DecodeHandler(this.activity, this.hints);
    this.latch.countDown();
    Looper.loop();
  }
}
