/*
 * Shows a form for adding a visit card: five edit fields and an update button. On creation it
 * looks for a stored login token, and if there is none it shows an alert whose button is handled
 * by loginPromptListener. The update button and the inherited rightButton get listeners built with
 * this activity. Network replies are meant for responseListener, progress cancellation for
 * loadingCallback, and dialog buttons for dialogListener.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.prefs.AppPrefs;

public class AddVisitPatientActivity
        extends BaseActivity
{
    private static final int REQUEST_CODE = 1;
    /**
     * The fields start as null and are assigned in bindViews; they are package-visible so the
     * listener classes can read the entered text.
     */
    EditText patientCardEdit = null;
    EditText phoneEdit = null;
    EditText usernameEdit = null;
    EditText visitCardEdit = null;
    EditText relationEdit = null;

    private Button updateButton = null;
    LoadingHelper loadingHelper = new LoadingHelper();

    protected HttpClient networkRequester = new HttpClient();

    private DialogInterface.OnClickListener loginPromptListener = new LoginRedirectListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_visit_patient);
        // bindViews has to run before the listeners are attached below, or updateButton and
        // rightButton would still be null.
        bindViews();

        setTitle("添加就诊卡");
        checkLogin();
        this.updateButton.setOnClickListener(new VisitPatientClickListener(this));
        // rightButton is inherited, and bindViews binds it to the back-title view.
        this.rightButton.setOnClickListener(new FinishVisitClickListener(this));
    }
    /**
     * The parameters match AdapterView.OnItemClickListener.onItemClick, so a listener can forward
     * to this method; the toast shows the clicked item's toString().
     */
    public void showItemToast( AdapterView<?> parent, View view, int position, long id)
    {
        Toast.makeText( this, parent.getItemAtPosition( position).toString(), Toast.LENGTH_SHORT).show();
    }
    /**
     * Field initializers run at construction, before onCreate, whatever their position among the
     * methods.
     */
    HttpCallbacks.ResponseCallback responseListener = new VisitResponseHandler(this);

    LoadingHelper.ProgressCallback loadingCallback = new VisitLoadingCancelListener(this);

    DialogInterface.OnClickListener dialogListener = new FinishVisitDialogListener(this);

    private void checkLogin()
    {
        // The null default tells a missing token apart; a stored empty string still counts as
        // logged in.
        String token = AppPrefs.getString("token", null);
        if (token == null) {
            DialogUtils.showAlert(this, "提示", "您还没有登录", this.loginPromptListener);
        }
    }
    private void bindViews()
    {
        this.patientCardEdit = ((EditText)findViewById(R.id.tv_patient_card));
        this.usernameEdit = ((EditText)findViewById(R.id.tv_username));
        this.phoneEdit = ((EditText)findViewById(R.id.tv_phonenumber));
        this.visitCardEdit = ((EditText)findViewById(R.id.tv_visit_card));
        this.relationEdit = ((EditText)findViewById(R.id.tv_visit_relation));
        this.updateButton = ((Button)findViewById(R.id.btn_update));
        this.rightButton = ((Button)findViewById(R.id.iv_backtitle));
    }

    /**
     * Results from started activities are ignored, and super is not called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }
}
