/*
 * Drives the scan loop from this handler. The constructor starts DecodeThread and requests a
 * single preview frame. onPreviewFrame forwards the frame and preview size to the decode thread's
 * handler. Replies arriving here either request the next one-shot frame (decode_failed) or stop
 * the loop and pass the result and optional bitmap to MipcaActivityCapture (decode_succeeded).
 * quitSynchronously ends the loop and the decode thread.
 */
package com.drarodor.cloud2.decoder;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.drarodor.cloud2.R;
import com.drarodor.cloud2.codescan.MipcaActivityCapture;
import com.drarodor.cloud2.common.LogUtils;

import java.util.Vector;

/**
 * 扫描界面的消息处理：启动解码线程，把相机预览帧逐帧交给它，解码失败时取下一帧，成功时交给界面
 */
public final class CaptureActivityHandler extends Handler implements Camera.PreviewCallback, ResultPointCallback {

    private final MipcaActivityCapture activity;
    private final Camera camera;
    private final DecodeThread decodeThread;
    /**
     * Cleared on success or quit; while false, no further frames are requested.
     */
    private boolean running = true;

    public CaptureActivityHandler(MipcaActivityCapture activity, Camera camera, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        this.camera = camera;
        decodeThread = new DecodeThread(activity, decodeFormats, characterSet, this);
        decodeThread.start();
        // One-shot callbacks mean only one frame is with the decode thread at a time.
        requestPreviewFrame();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode_succeeded) {
            // Clearing running first keeps any decode_failed that is already queued from
            // restarting capture.
            running = false;
            Bundle bundle = message.getData();
            // Without a data bundle the activity receives a null bitmap along with the result.
            Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable(DecodeThread.BARCODE_BITMAP);
            activity.handleDecode((Result) message.obj, barcode);
        } else if (message.what == R.id.decode_failed) {
            requestPreviewFrame();
        }
    }

    /**
     * 停止取帧并结束解码线程
     */
    public void quitSynchronously() {
        running = false;
        // Dropping the callback cancels a frame request that has not fired yet.
        camera.setOneShotPreviewCallback(null);
        // The quit message goes through the decode thread's own handler. The join then waits at
        // most 500 ms, and an interrupt just ends the wait.
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            decodeThread.join(500);
        } catch (InterruptedException ignored) {
        }
        // Results posted before the thread stopped are discarded, so the activity is not called
        // after quitting.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    private void requestPreviewFrame() {
        if (running) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Width travels in arg1, height in arg2 and the raw bytes in obj; the size is read from
        // the camera's current parameters for every frame.
        decodeThread.getHandler().obtainMessage(R.id.decode, size.width, size.height, data).sendToTarget();
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        LogUtils.d("possible result point " + point);
    }
}
