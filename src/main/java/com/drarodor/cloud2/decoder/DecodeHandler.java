package com.drarodor.cloud2.decoder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.b.a.b.j;
import com.b.a.c_2;
import com.b.a.e_2;
import com.b.a.k;
import com.b.a.q;
import com.b.a.r;
import com.drarodor.cloud2.R;
import com.drarodor.cloud2.codescan.MipcaActivityCapture;
import com.drarodor.cloud2.scan.CroppedYuvSource;
import com.drarodor.cloud2.scan.ScanSourceFactory;

import java.util.Hashtable;

final class DecodeHandler extends Handler
{
  private static final String TAG = DecodeHandler.class.getSimpleName();

  private final k reader = new k();
  private final MipcaActivityCapture activity;

  DecodeHandler(MipcaActivityCapture activity, Hashtable<e_2, Object> hints)
  {
    this.reader.a(hints);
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
      Looper.myLooper().quit();
      break;
    default:
      break;
    }
  }

  private void decodeFrame(byte[] data, int width, int height)
  {
    long start = System.currentTimeMillis();
    r result = null;
    // Rotate the frame 90 degrees clockwise before decoding
    byte[] rotated = new byte[data.length];
    for (int y = 0; y < height; y++)
      for (int x = 0; x < width; x++)
        rotated[(x * height + height - y - 1)] = data[(y * width + x)];
    data = rotated;
    int tmp = height;
    height = width;
    width = tmp;
    CroppedYuvSource source = ScanSourceFactory.get().buildLuminanceSource(data, width, height);
    c_2 bitmap = new c_2(new j(source));
    try {
      result = this.reader.b(bitmap);
    } catch (q ignored) {
    } finally {
      this.reader.a();
    }
    if (result != null) {
      long end = System.currentTimeMillis();
      Log.d(TAG, "Found barcode (" + (end - start) + "" + result.toString());
      Message successMessage = Message.obtain(this.activity.getHandler(), R.id.decode_succeeded, result);

      Bundle bundle = new Bundle();
      bundle.putParcelable("barcode_bitmap", source.renderBitmap());
      successMessage.setData(bundle);
      successMessage.sendToTarget();
    } else {
      Message failMessage = Message.obtain(this.activity.getHandler(), R.id.decode_failed);
      failMessage.sendToTarget();
    }
  }
}
