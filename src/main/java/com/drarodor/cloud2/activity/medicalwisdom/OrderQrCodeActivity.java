/*
 * Shows a registration voucher: the qrCodeUrl extra encoded as a QR bitmap, with a notice read
 * from prefs under GH_QR_NOTICE keyed by the hosId extra.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.barcode.encoding.BarcodeWriteException;
import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.zxing.encoding.QrCodeEncoder;

/**
 * 挂号凭证：把挂号详情的二维码内容显示为二维码，下方为该院的取号提示
 */
public class OrderQrCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_qr_code);
        setTitle("挂号凭证");
        String qrCodeUrl = getIntent().getStringExtra("qrCodeUrl");
        String hosId = getIntent().getStringExtra("hosId");
        ((TextView) findViewById(R.id.tv_qr_notice)).setText(AppPrefs.getStringKeyed("GH_QR_NOTICE", hosId, ""));
        try {
            // 二维码边长为屏幕宽度的一半
            ((ImageView) findViewById(R.id.iv_qr_code)).setImageBitmap(
                    QrCodeEncoder.createQrCodeBitmap(qrCodeUrl, AppPrefs.getInt("displayWidth", 480) / 2));
        } catch (BarcodeWriteException e) {
            // On an encoding failure only a toast appears; the notice stays and the activity
            // remains open.
            showToast("二维码生成失败");
        }
    }
}
