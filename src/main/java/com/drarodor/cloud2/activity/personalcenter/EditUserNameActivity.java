/*
 * Edits one field of the user's profile, the name or the ID card, chosen by the UserEditTip intent
 * extra. onCreate sets the title, the label and a hint that shows the stored value for that field,
 * and the save button goes to EditUserNameSaveClickListener. updateUserInfo sends the whole
 * profile, the edited fields plus stored ones, with a progress dialog shown, and the reply and
 * dialog cancel go to the two callback fields.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/******************************************************
 * Description: 编辑用户信息
 *******************************************************/
public class EditUserNameActivity extends BaseActivity implements
		View.OnClickListener {
	private static final int REQUEST_EDIT_USER = 1;

	EditText inputEdit;
	private TextView tipView;
	private Button backButton;
	String tipType;
	String currentName, currentIdCard;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_user_name_layout);
		inputEdit = (EditText) findViewById(R.id.et_user_edit);

		// 设置编辑提示
		tipView = (TextView) findViewById(R.id.tv_user_edit_tip);
		// 保存按钮
		submitView = (TextView) findViewById(R.id.txt_submit);

		// submitView is not declared in this class, so it is inherited from BaseActivity.
		setViewVisiableBySynchronization(submitView);
		submitView.setText("保存");

		backButton = (Button) findViewById(R.id.iv_backtitle);
		backButton.setOnClickListener(this);

		// 控制右侧按钮是否显示
		setViewVisiableBySynchronization(submitView);

		// 标题提示获取
		tipType = this.getIntent().getStringExtra("UserEditTip");
		// Stored values are read once here; a missing one becomes an empty hint.
		currentName = AppPrefs.getString("name", "");
		currentIdCard = AppPrefs.getString("idcard", "");
		// 若不为空，设置标题和编辑提示
		if (tipType != null) {
			// With a null extra no title is set; a value other than the two matched below sets the
			// title but leaves the label and hint as they are.
			setTitle(tipType);
			if (tipType.equals("编辑姓名")) {
				tipView.setText("姓名");
				// The stored value appears only as a hint, so the input itself starts empty.
				inputEdit.setHint(currentName);
			} else if (tipType.equals("身份证")) {
				tipView.setText("身份证");
				inputEdit.setHint(currentIdCard);
			}
		}
		// 设置监听器
		submitView.setOnClickListener(new EditUserNameSaveClickListener(this));
	}

	// 更新用户信息
	final void updateUserInfo(final String name, final String idCard) {
		// Without a network, an alert is shown and nothing is sent.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			alertMyDialog(getString(R.string.no_network));
		} else {
			JSONObject requestData = new JSONObject();
			try {
				// Besides the two arguments, the request carries the stored phone number, password
				// and psnId and a fixed userType of 1; a missing stored value is sent as an empty
				// string.
				requestData.put("sysCode", AppPrefs.getString("sysCode", ""));
				requestData.put("phone", AppPrefs.getString("phoneNumber", ""));
				requestData.put("name", name);
				requestData.put("idCard", idCard);
				requestData.put("password", AppPrefs
						.getString("password", ""));
				requestData.put("userType", "1");
				requestData.put("psnId", AppPrefs
						.getString("psnId", ""));
				progressHelper.show(this, "正在修改中...", progressCallback);
				screenClient.request(
						"100204",
						requestData.toString(),
						AppPrefs.getString("token", ""), responseCallback,
						REQUEST_EDIT_USER);
			} catch (JSONException e) {
				// The put calls come before the request, so a JSON error here means no request was
				// sent; the user gets an alert and the error is logged.
				alertMyDialog("信息查询失败！");
				LogUtils.logError("修改失败" + e.getMessage());
			}
		}
	}

	final LoadingHelper progressHelper = new LoadingHelper();
	protected HttpClient screenClient = new HttpClient();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the back button is routed here, and it closes the page.
		case R.id.iv_backtitle:
			finish();
			break;

		}
	}

	/**
	 * 等待提示框监听
	 */
	private final LoadingHelper.ProgressCallback progressCallback = new EditUserNameRefreshListener(
			this);

	/**
	 * 服务器返回结果监听
	 */
	private final HttpCallbacks.ResponseCallback responseCallback = new EditUserNameResponseCallback(
			this);

}
