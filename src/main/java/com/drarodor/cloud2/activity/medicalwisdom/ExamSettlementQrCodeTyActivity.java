/*
 * Shows a settlement code both as text and as a QR image built by QrCodeEncoder from the qrCodeUrl
 * extra, with the title taken from the activityTitle extra when one is given.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.barcode.encoding.BarcodeWriteException;
import com.drarodor.cloud2.zxing.encoding.QrCodeEncoder;

/**
 * 结算二维码：把结算详情的二维码内容（qrValue）显示为二维码
 */
public class ExamSettlementQrCodeTyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_settlement_qr_code_ty);
        String activityTitle = getIntent().getStringExtra("activityTitle");
        setTitle(StringUtils.isNotEmpty(activityTitle) ? activityTitle : "结算二维码");
        String qrCodeUrl = getIntent().getStringExtra("qrCodeUrl");
        ((TextView) findViewById(R.id.tv_qr_value)).setText(qrCodeUrl);
        // Size example: a stored displayWidth of 1080 gives a side of 540, and with no stored
        // width the default of 480 gives 240.
        try {
            // 二维码边长为屏幕宽度的一半
            ((ImageView) findViewById(R.id.iv_qr_code)).setImageBitmap(
                    QrCodeEncoder.createQrCodeBitmap(qrCodeUrl, AppPrefs.getInt("displayWidth", 480) / 2));
        } catch (BarcodeWriteException e) {
            // On an encoding failure only a toast appears; the code text stays shown and the image
            // view keeps whatever the layout put there.
            showToast("二维码生成失败");
        }
    }
}
