/*
 * Shows the detail of one check application. onCreate looks up every view, wires the book button
 * and the title-bar back button to listener objects built with this activity, then calls fillViews
 * to write a fixed set of texts, a status icon and the 立即预约 label. showRebookDialog asks for
 * confirmation before a rebook. When a screen opened with request code 62 returns RESULT_OK, the
 * views are refilled and resultChanged is set, and the back key later turns that flag into the
 * result handed to the caller.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.view.AlertDialogBuilder;

public class CheckAppointmentDetailActivity extends BaseActivity {

//region 成员变量

    /**
     * 申请项目名称
     */
    private TextView nameText;

    /**
     * 申请状态标记
     */
    private ImageView statusImage;

    /**
     * 预约用户信息
     */
    private RelativeLayout usernameLayout,idCardLayout,hosNameLayout;
    /**
     * 卡片信息
     */
    private RelativeLayout cardTypeLayout, cardNumLayout, invoiceNumLayout;
    /**
     * 申请人信息文本
     */
    private TextView usernameText,idCardText,hosNameText;
    /**
     * 卡片信息文本
     */
    private TextView cardTypeHosText;
    private TextView cardTypeNameText;
    private TextView cardNumText;
    private TextView invoiceNumText;

    /**
     * 预约说明
     */
    private TextView warningText;

    /**
     * 底部功能按钮区域
     */
    private LinearLayout functionLayout;

    /**
     * 立即预约/重新预约按钮
     */
    Button appointmentButton;

    /**
     * 按钮显示文字“立即预约”
     */
    private static final String LABEL_BOOK_NOW="立即预约";

    /**
     * 按钮显示文字“重新预约”
     */
    private static final String LABEL_REBOOK="重新预约";

    /**
     * 标记预约结果是否改变
     */
    boolean resultChanged=false;
//endregion


//region 页面加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_appointment_detail);
        setTitle("检查申请");
        // initViews must run before fillViews, because fillViews writes through the fields that
        // initViews assigns, and those fields are null until then.
        initViews();
        fillViews();
    }

    /**
     * 初始化页面组件
     */
    private void initViews()
    {
        nameText=(TextView)findViewById(R.id.tv_check_name);
        statusImage=(ImageView)findViewById(R.id.iv_check_status);

        usernameLayout=(RelativeLayout)findViewById(R.id.rl_username);
        idCardLayout=(RelativeLayout)findViewById(R.id.rl_idcard);
        hosNameLayout=(RelativeLayout)findViewById(R.id.rl_hos_name);
        cardTypeLayout=(RelativeLayout)findViewById(R.id.rl_card_type);
        cardNumLayout=(RelativeLayout)findViewById(R.id.rl_card_num);
        invoiceNumLayout=(RelativeLayout)findViewById(R.id.rl_invoice_num);

        usernameText=(TextView)findViewById(R.id.tv_username);
        idCardText=(TextView)findViewById(R.id.tv_idcard);
        hosNameText=(TextView)findViewById(R.id.tv_hos_name);
        cardTypeHosText=(TextView)findViewById(R.id.tv_card_type_hos);
        cardTypeNameText=(TextView)findViewById(R.id.tv_card_type_name);
        cardNumText=(TextView)findViewById(R.id.tv_card_num);
        invoiceNumText=(TextView)findViewById(R.id.tv_invoice_num);
        warningText=(TextView)findViewById(R.id.tv_warming);
        functionLayout=(LinearLayout)findViewById(R.id.ll_btn_function);
        appointmentButton =(Button)findViewById(R.id.btn_appointment_function);
        // The listener object is built with this activity as its argument, and the click handling
        // lives in that object rather than in this class.
        appointmentButton.setOnClickListener(new CheckAppointmentBookClickListener(this));

        // rightButton comes from BaseActivity and is bound here to the title bar's iv_backtitle
        // button, so the on-screen back arrow goes through the close listener while the hardware
        // back key goes through onKeyDown.
        rightButton=(Button)findViewById(R.id.iv_backtitle);
        rightButton.setOnClickListener(new CheckAppointmentCloseListener(this));
    }

    /**
     * 显示信息
     */
    private void fillViews()
    {

        // Resets the screen to its not-yet-booked state: the status mark, the 立即预约 label and a
        // visible button bar. onActivityResult calls this again after a rebook, so every value is
        // written here rather than left to layout defaults.
        statusImage.setImageResource(R.drawable.ic_mark_wyy);
        appointmentButton.setText(LABEL_BOOK_NOW);
        functionLayout.setVisibility(View.VISIBLE);
        nameText.setText("项目名称");

        // The applicant and card texts are fixed strings, and nothing is read from the Intent.
        usernameText.setText("李某某");
        idCardText.setText("33010419540924XXXX");
        hosNameText.setText("XXXX医院");
        cardTypeHosText.setText("XXXXX医院");
        cardTypeNameText.setText("就诊卡");
        cardNumText.setText("Y123123123");
        invoiceNumText.setText("87432474");
        warningText.setText("文字内容3213文字内容3213文字内容3213文字内容3213文字内容3213文字内容3213文字内容3213文字内容3213文字内容3213文字内容3213文字内容3213文字内容3213");
    }
//endregion



    /**
     * 选择重新预约提示框
     */
    final void showRebookDialog()
    {
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog, so
        // it closes only through the 是 or 否 button listeners.
        new AlertDialogBuilder(this).create()
                .setMessage("您确定重新预约核磁共振检查吗?")
                .setPositiveButton("是",new CheckAppointmentConfirmListener(this))
                .setNegativeButton("否", new CheckAppointmentEmptyClickListener(this))
                .setCancelable(false)
                .show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result;

        // Go Back
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // Only the first press acts, because the repeat count must be 0, and a held key's
            // repeats fall through to super. resultChanged picks the code: after one successful
            // rebook the caller receives RESULT_OK, and otherwise it receives RESULT_CANCELED.
            if(resultChanged)
                setResult(RESULT_OK);
            else
                setResult(RESULT_CANCELED);
            // setResult is called before finish so that the chosen code is the one delivered, and
            // returning true consumes the event so super does not handle it again.
            finish();
            result=true;
        }
        else
            result=super.onKeyDown(keyCode, event);

        return result;
    }


    @Override
    /**
     * 接受返回的结果。重新预约后更新数据。
     *
     * @param requestCode 请求标识
     * @param resultCode  结果标识
     * @param data        回传数据
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 重新预约，返回-->刷新状态
        if(requestCode==62 && resultCode==RESULT_OK)
        {
            // Any other request code or result is ignored. Refilling restores the default status
            // and label, while the flag stays true for the rest of this screen's life, so any
            // later back press still reports RESULT_OK.
            fillViews();
            resultChanged=true;
        }
    }
}
