/*
 * Barcode and QR scanning screen. onResume opens the camera, starts the preview on the SurfaceView
 * and creates a CaptureActivityHandler with that camera; onPause stops the handler and releases
 * the camera. handleDecode returns the decoded text to the caller as the "result" extra with
 * RESULT_OK and closes the screen.
 */
package com.drarodor.cloud2.codescan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;

import com.google.zxing.Result;
import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.decoder.CaptureActivityHandler;

import java.io.IOException;

/**
 * 扫描就诊卡号或报告单号的条码/二维码，识别出的文字以 "result" 返回
 */
public class MipcaActivityCapture extends BaseActivity {

    private SurfaceView previewView;
    private Camera camera;
    private CaptureActivityHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        setTitle("扫一扫");
        previewView = (SurfaceView) findViewById(R.id.preview_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open throws a RuntimeException when the camera can't be used, and
            // setPreviewDisplay throws if open returned null; both cases land in the catch below.
            camera = Camera.open();
            camera.setPreviewDisplay(previewView.getHolder());
            camera.startPreview();
            handler = new CaptureActivityHandler(this, camera, null, null);
        } catch (IOException | RuntimeException e) {
            // Releases a camera that was opened before the failure, then leaves the screen.
            closeCamera();
            showToast("无法打开相机，请检查相机权限");
            finish();
        }
    }

    @Override
    protected void onPause() {
        // The handler is stopped while the camera it was given is still open, and only then is the
        // camera released.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        closeCamera();
        super.onPause();
    }

    private void closeCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Null before onResume succeeds and after onPause.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * 识别成功：把文字返回给打开扫描的界面
     */
    public void handleDecode(Result result, Bitmap barcode) {
        Intent data = new Intent();
        data.putExtra("result", result.getText());
        setResult(RESULT_OK, data);
        finish();
    }
}
