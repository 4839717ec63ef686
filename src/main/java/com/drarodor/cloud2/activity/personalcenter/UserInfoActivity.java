/*
 * Shows and edits the signed-in user's profile, reading every value from AppPrefs: name, masked ID
 * card and phone, sex and birthday derived from the ID card, visit card details and
 * identity-verification state. onCreate builds the views and then queries the server, and the
 * shared requestCallback and loadingCallback handle responses and closing the loading dialog.
 * Changing the avatar runs as a chain of activity results: the camera or the gallery first, then
 * the system crop activity, and finally the cropped bitmap is Base64-encoded and uploaded.
 * onResume re-reads the visit card fields and the stored picture, so changes made on other screens
 * appear on return.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.IdCardUtils;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息
 */
public class UserInfoActivity extends BaseActivity {

	// 拍照
	public static final int REQUEST_CAMERA = 1;
	// 从图库选择
	public static final int REQUEST_GALLERY = 2;
	// 裁剪图片
	public static final int REQUEST_CROP = 3;

	/**
	 * Bottom sheet for choosing the avatar source. It is created in showPhotoDialog and stays null
	 * until first shown; onActivityResult cancels it whenever it exists.
	 */
	public Dialog photoDialog;

	/**
	 * Names the camera's temporary file. The REQUEST_CAMERA branch rebuilds <external
	 * storage>/<stamp>_temp.jpg from it, and uploadAvatar sends <stamp>_temp.jpg as fileName, so
	 * both must read the same stamp value.
	 */
	long tempFileStamp;
	public static final String IMAGE_TYPE = "image/*";
	/**
	 * Equal to Activity.RESULT_CANCELED (0). onActivityResult skips all photo handling when the
	 * result code equals it.
	 */
	public static final int DEFAULT_RESULT = 0;

	private final static int STATE_ONE = 1;
	private final static int STATE_TWO = 2;
	ImageView patientImage;
	private TextView nameText;
	private TextView idCardText;
	private TextView sexText, birthdayText, phoneText;
	private TextView cardTypeText, cardHospitalText, cardNumberText,
			verificationText;

	private RelativeLayout userPicLayout, usernameLayout, visitCardLayout,
			idCardLayout, verificationLayout;

	private final static int REQUEST_VERIFY = 4;

	private final static int REQUEST_EDIT_ID = 5;

	private final static int REQUEST_EDIT_NAME = 6;
	final LoadingHelper loadingHelper = new LoadingHelper();
	protected HttpClient requestHelper = new HttpClient();
	/**
	 * Starts at STATE_ONE and becomes STATE_TWO in onResume once a stored picture path exists.
	 */
	int pictureSource = STATE_ONE;
	private ImageView idVerifiedIcon;

	/**
	 * A single callback receives the responses of both queryUserInfo and uploadAvatar.
	 */
	private final HttpCallbacks.ResponseCallback requestCallback = new UserInfoResponseCallback(
			this);
	private final LoadingHelper.ProgressCallback loadingCallback = new UserInfoErrorCallback(
			this);

	/**
	 * 标题栏
	 */
	@Override
	public void setTitle(String title) {
		// Besides setting the text, this wires the title-bar button, which acts as the back
		// button.
		titleView = (TextView) findViewById(R.id.tv_titlebar);
		rightButton = (Button) findViewById(R.id.iv_backtitle);
		titleView.setText(title);
		// 返回
		rightButton.setOnClickListener(new UserInfoServiceClickListener(this));
	}

	// 生命周期
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_layout);
		// setTitle must come after setContentView because it looks up the title-bar views.
		// initViews runs before the query so the text views exist before any user data is shown.
		setTitle("个人信息");
		initViews();
		queryUserInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 就诊卡信息
		cardTypeText.setText(AppPrefs.getString("cardTypeName", ""));
		cardHospitalText.setText(AppPrefs.getString("cardHosName", ""));
		cardNumberText.setText(AppPrefs.getString("cardNumber", ""));

		// 头像
		String filePath = AppPrefs.getString("picture", "");
		// Only a non-empty stored path replaces the image; otherwise patientImage keeps whatever
		// it already shows.
		if (StringUtils.isNotEmpty(filePath)) {
			pictureSource = STATE_TWO;
			ImageLoader.display(patientImage, filePath,
					DataCache.getCacheDir(), 0);
		}
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		nameText = (TextView) findViewById(R.id.username);
		idCardText = (TextView) findViewById(R.id.idCardNum);
		sexText = (TextView) findViewById(R.id.sex);
		birthdayText = (TextView) findViewById(R.id.birthday);
		phoneText = (TextView) findViewById(R.id.phone);
		cardTypeText = (TextView) findViewById(R.id.tv_accoutn_type);
		cardHospitalText = (TextView) findViewById(R.id.tv_card_hospital);
		cardNumberText = (TextView) findViewById(R.id.tv_accoutn_num);
		patientImage = (ImageView) findViewById(R.id.patient_img);
		userPicLayout = (RelativeLayout) findViewById(R.id.rl_user_pic);
		visitCardLayout = (RelativeLayout) findViewById(R.id.choose_visitcard);
		usernameLayout = (RelativeLayout) findViewById(R.id.rl_username);
		idCardLayout = (RelativeLayout) findViewById(R.id.rl_idcard);
		verificationText = (TextView) findViewById(R.id.tv_id_verification);
		verificationLayout = (RelativeLayout) findViewById(R.id.rl_id_verification);
		idVerifiedIcon = (ImageView) findViewById(R.id.iv_id_verified);

		// Both visibility settings below are read from keys scoped to the current hosId, so they
		// can differ per hospital.
		String hosId = AppPrefs.getString("hosId", "");
		// 获取医院必须绑定诊疗卡状态
		String hosMustCardCode = AppPrefs.getStringKeyed(
				"HOS_MUST_CARD", hosId, "");
		// 如果必须绑定诊疗卡或可绑定，则显示绑定诊疗卡布局
		if (hosMustCardCode != null
				&& (hosMustCardCode.equals(CodeEnums.RequirementLevel.MUST.getCode()) || hosMustCardCode
						.equals(CodeEnums.RequirementLevel.MAYBE.getCode()))) {
			// Reached only for the MUST or MAYBE requirement codes. Any other value, including the
			// empty default, hides the row.
			visitCardLayout.setVisibility(View.VISIBLE);
			visitCardLayout
					.setOnClickListener(new UserInfoVisitCardClickListener(this));
		} else {
			visitCardLayout.setVisibility(View.GONE);
		}

		// 更改头像
		userPicLayout.setOnClickListener(new UserInfoRefreshClickListener(this));

		// 编辑名字
		usernameLayout
				.setOnClickListener(new UserInfoEditNameClickListener(this));

		String ifOpenHealth = AppPrefs.getStringKeyed(
				"IF_OPEN_HEALTH", hosId, "");

		// The verification row appears only when this hospital's IF_OPEN_HEALTH equals the YES
		// code.
		if (!TextUtils.isEmpty(ifOpenHealth)
				&& ifOpenHealth.equals(CodeEnums.YesNoFlag.YES.getCode())) {
			verificationLayout.setVisibility(View.VISIBLE);
		} else {
			verificationLayout.setVisibility(View.GONE);
		}

		// 身份核验
		verificationLayout
				.setOnClickListener(new UserInfoVerifyClickListener(this));

	}

	/**
	 * 显示用户信息
	 */
	final void refreshUserInfo() {
		String name = AppPrefs.getString("name", "");
		nameText.setText(name);
		String idCard = AppPrefs.getString("idcard", "");
		// Masks ID numbers of 18 or more characters. An 18-character number keeps its first 8 and
		// last 4 characters with "******" between them, replacing the 6 characters at indexes
		// 8–13. Shorter values leave the text unchanged.
		if (StringUtils.isNotEmpty(idCard) && idCard.length() > 17) {
			idCardText.setText(idCard.substring(0, 8) + "******"
					+ idCard.substring(14, idCard.length()));
		}

		String sexCode = IdCardUtils.getSexCode(idCard);
		// Sex code "2" shows female; any other code shows male.
		String sex = sexCode.equals("2") ? "女" : "男";
		sexText.setText(sex);

		String birthday = IdCardUtils.getBirthday(idCard);
		birthdayText.setText(birthday);

		String phoneNumber = AppPrefs.getString("phoneNumber", "");
		if (StringUtils.isNotEmpty(phoneNumber)) {
			// An 11-digit number keeps its first 3 and last 4 digits with five asterisks between
			// them, so 12345678901 becomes 123*****8901. Other lengths are shown unmasked, and an
			// empty number leaves the text unchanged.
			if (phoneNumber.length() == 11) {
				phoneText.setText(phoneNumber.substring(0, 3) + "*****"
						+ phoneNumber.substring(7, phoneNumber.length()));
			} else {
				phoneText.setText(phoneNumber);
			}
		}

		String verifyFlag = AppPrefs.getString("userAuthFlag", "");
		// A verified user gets the check icon and a disabled row, so verification cannot be
		// started again. Any other flag shows the unverified text and re-enables the row.
		if (!TextUtils.isEmpty(verifyFlag)
				&& verifyFlag.equals(CodeEnums.VerifyStatus.VERIFIED.getCode())) {
			verificationText.setText(getString(R.string.info_verified));
			idVerifiedIcon.setVisibility(View.VISIBLE);
			verificationLayout.setEnabled(false);
		} else {
			verificationText.setText(getString(R.string.info_un_verified));
			idVerifiedIcon.setVisibility(View.GONE);
			verificationLayout.setEnabled(true);
		}
	}

	/**
	 * 查询
	 */
	private void queryUserInfo() {
		// Without a network, only a toast is shown: no request is sent and no loading dialog
		// appears.
		if (NetworkUtils.isNetworkAvailable(this)) {
			JSONObject object = new JSONObject();
			try {
				object.put("psnId", AppPrefs.getString("psnId", ""));
				// 渠道
				object.put("sysCode", AppPrefs.getString("sysCode", null));
				loadingHelper.show(this, "查询中...", loadingCallback);
				// Tag 2 here differs from the REQUEST_CAMERA (1) tag used by uploadAvatar,
				// although both requests share requestCallback.
				requestHelper.request("100203",
						object.toString(),
						AppPrefs.getString("token", ""),
						requestCallback, 2);
			} catch (JSONException e) {
				LogUtils.error("修改失败" + e.getMessage());
			}
		} else {
			showToast(getString(R.string.no_network));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A RESULT_OK from REQUEST_VERIFY, or result code -5 from request 6, only re-reads the
		// name from AppPrefs; the Intent is not used.
		if ((resultCode == Activity.RESULT_OK &&
				requestCode == REQUEST_VERIFY)
				|| (resultCode == -5 && requestCode == 6)) {
			nameText.setText(AppPrefs.getString("name", ""));
		} else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_EDIT_ID) {
			// After the ID card is edited, this repeats refreshUserInfo's masking and derives sex
			// and birthday again from the stored number.
			String idCard = AppPrefs.getString("idcard", "");
			if (StringUtils.isNotEmpty(idCard) && idCard.length() > 17) {
				idCardText.setText(idCard.substring(0, 8) + "******"
						+ idCard.substring(14, idCard.length()));
			}
			String sexCode = IdCardUtils.getSexCode(idCard);
			String sex = sexCode.equals("2") ? "女" : "男";
			sexText.setText(sex);
			String birthday = IdCardUtils.getBirthday(idCard);
			birthdayText.setText(birthday);
		}
		else if (resultCode == Activity.RESULT_OK && requestCode == 6) {
			// 重新查询用户信息
			queryUserInfo();
		}

		// The photo dialog is cancelled on every result, whichever request it belongs to.
		if (photoDialog != null) {
			photoDialog.cancel();
		}

		// A cancelled result (0) skips the whole photo chain, so backing out of the camera,
		// gallery or crop leaves the avatar unchanged.
		if (resultCode != DEFAULT_RESULT) {
			switch (requestCode) {
			// 拍照
			case REQUEST_CAMERA:
				// The camera branch ignores data and crops the temp file rebuilt from
				// tempFileStamp, so it runs even when data is null. The crop result comes back
				// here as REQUEST_CROP.
				cropImage(Uri.fromFile(new File(Environment
						.getExternalStorageDirectory()
						+ "/"
						+ tempFileStamp
						+ "_temp.jpg")));
				break;
			}
			if (data != null) {
				switch (requestCode) {
				// 从图库裁剪
				case REQUEST_GALLERY:
					// A gallery pick crops the returned content Uri, and that crop also returns
					// here with REQUEST_CROP.
					cropImage(data.getData());
					break;
				// 裁剪之后
				case REQUEST_CROP:

					// cropImage asked for return-data, so the cropped 150x150 bitmap arrives in
					// the "data" extra. It is Base64-encoded and passed to uploadAvatar.
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						Bitmap photo = bundle.getParcelable("data");
						String img = bitmapToBase64(photo);
						uploadAvatar(img);
					}
					break;

				}

				// Reached only for non-cancelled results that carry data.
				super.onActivityResult(requestCode, resultCode, data);
			}
		}

	}

	/**
	 * 上传头像
	 * 
	 * @param img
	 */
	public void uploadAvatar(String img) {
		// Sends the Base64 image, together with the channel, user and hospital ids, under request
		// code 100205. Without a network, only a toast is shown.
		if (NetworkUtils.isNetworkAvailable(this)) {
			JSONObject object = new JSONObject();
			try {
				// 渠道
				object.put("sysCode", AppPrefs.getString("sysCode", ""));
				// 用户id
				object.put("psnId", AppPrefs.getString("psnId", ""));
				// The same name the camera branch uses for the temp file, so it depends on
				// tempFileStamp staying unchanged between capture and upload.
				object.put("fileName", tempFileStamp + "_temp.jpg");
				object.put("img", img);
				object.put("hosId", AppPrefs.getString("hosId", ""));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			loadingHelper.show(UserInfoActivity.this, "图像上传中...",
					loadingCallback);

			requestHelper.request("100205",
					object.toString(),
					AppPrefs.getString("token", null),
					requestCallback, REQUEST_CAMERA);
		} else {
			showToast(getString(R.string.no_network));
		}

	}

	@Override
	protected void onDestroy() {
		// Dismisses the loading dialog before the window goes away, since a request may still be
		// pending.
		loadingHelper.dismiss();
		super.onDestroy();
	}

	/**
	 * 调用系统的裁剪
	 */
	public void cropImage(Uri uri) {
		// Asks the system crop activity for a square (1:1) 150x150 crop returned inline as the
		// "data" extra rather than as a file.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, IMAGE_TYPE);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUEST_CROP);
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	/**
	 * 显示修改头像的对话框
	 */
	final void showPhotoDialog() {
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.photo_choose_dialog, null);
		Button btn_cancle = (Button) view.findViewById(R.id.btn_cancle);
		Button btn_takephoto = (Button) view.findViewById(R.id.btn_takephoto);
		Button btn_picture = (Button) view.findViewById(R.id.btn_picture);

		btn_picture.setOnClickListener(new UserInfoPickImageClickListener(
				this));
		btn_takephoto
				.setOnClickListener(new UserInfoCaptureImageClickListener(this));

		// The dialog is full width and as tall as its content.
		photoDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		photoDialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = photoDialog.getWindow();
		// 设置显示动画
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// An offset equal to the display height pushes the dialog toward the bottom of the screen.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		// 设置宽高
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// Applies the edited width, height and position to the dialog window.
		photoDialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		photoDialog.setCanceledOnTouchOutside(true);
		photoDialog.show();

		btn_cancle.setOnClickListener(new UserInfoDialogCancelListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press (repeat count 0) is handled here: pending requests are
		// cancelled, MyServiceActivity is started and this screen finishes. Returning false leaves
		// the event unconsumed. Repeats and other keys go to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			// 返回键
			requestHelper.cancelAll();
			Intent intent = new Intent(UserInfoActivity.this,
					MyServiceActivity.class);
			startActivity(intent);
			finish();
			return false;

		}
		return super.onKeyDown(keyCode, event);

	}
}
