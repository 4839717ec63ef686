/*
 * Share screen. onCreate reads title, content, shareUrl and downloadurl from the launching intent
 * and shows downloadurl as a QR code. It shows the QQ row only when a QQ app id is configured and
 * a Tencent instance is created, and it wires each button to a click listener class in this
 * package. Those listeners call back into the package-visible methods here: shareToQq and
 * shareToQzone build parameter bundles and run them on new threads, while
 * shareWebpageWithThumbnail sends a webpage message to WeChat. The activity also serves as the
 * WeChat event handler, and it forwards activity results to the Tencent instance when one exists.
 */
package com.drarodor.cloud2.wxapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.barcode.encoding.BarcodeWriteException;
import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.zxing.encoding.QrCodeEncoder;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class WXEntryActivity extends BaseActivity implements com.sina.weibo.sdk.api.share.f.b, IWXAPIEventHandler{

	private String wxAppId;
	private String qqAppId;
	private IWXAPI wxApi;
	
	private RelativeLayout weixinLayout;
	private RelativeLayout weixinFriendLayout;
	private RelativeLayout qqLayout;
	
	//二维码内容
	private String qrContent;
	/**
	 * Share data read from the intent in onCreate. These fields are package-visible so the click
	 * listeners can pass them to the share methods.
	 */
	String title;
	String content;
	String shareUrl;
	String downloadUrl;
	/**
	 * Optional image. When it is null, Qzone gets an empty image list and WeChat messages carry no
	 * thumbData. It is recycled in onDestroy.
	 */
	Bitmap thumbnail;
	
	//QQ分享
	Tencent tencent = null;
	private String summary = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxentry);
		setTitle("分享软件");
		
		weixinLayout = (RelativeLayout)findViewById(R.id.share_weixin_layout);
		weixinFriendLayout = (RelativeLayout)findViewById(R.id.share_weixin_friend_layout);
		qqLayout = (RelativeLayout)findViewById(R.id.share_qq_layout);
		
		// A missing preference gives an empty id, and an empty qq_app_id hides the QQ row below.
		wxAppId = AppPrefs.getString("wx_app_id","");	
		qqAppId = AppPrefs.getString("qq_app_id", "");
		
		getResources();
		
		title = this.getIntent().getStringExtra("title");
		content = this.getIntent().getStringExtra("content");
		shareUrl = this.getIntent().getStringExtra("shareUrl");
		downloadUrl = this.getIntent().getStringExtra("downloadurl");
		
		// The QR code encodes the download URL, not the share URL.
		qrContent = downloadUrl;		
		
		ImageView  btnShareByReqCode = (ImageView)findViewById(R.id.btn_share_decode);
		int width=0;				
		Bitmap bitmap =null;		
		try {
			// The QR side length is half the stored display width; if no width is stored, the 480
			// default gives 240 px.
			width=AppPrefs.getInt("displayWidth", 480)/2;			
			bitmap = QrCodeEncoder.createQrCodeBitmap(qrContent, width);		
			
			// The ImageView shows a same-size, same-config bitmap drawn from the encoded one, not
			// the encoded bitmap itself.
			Bitmap bitmapCopy=Bitmap.createBitmap(bitmap.getWidth(),
					bitmap.getHeight(),bitmap.getConfig());	
			
			Canvas canvas=new Canvas(bitmapCopy);
			
			canvas.drawBitmap(bitmap, 0, 0, null);
		
			if(bitmap!=null){
				btnShareByReqCode.setImageBitmap(bitmapCopy);
			}
		} catch (BarcodeWriteException e) {
			//二维码生成失败时不显示二维码
		}
		
		//检验qq是否可用，若qq不可用，则跳过qq相关的初始化
		if(StringUtils.isNotEmpty(qqAppId)){
			// Both branches set the QQ row's visibility, so it matches whether a Tencent instance
			// exists.
			tencent = Tencent.createInstance(qqAppId,getApplicationContext());
			if(tencent == null){
				setViewGoneBySynchronization(qqLayout);
			}else{
				setViewVisiableBySynchronization(qqLayout);
			}
		}else{
			setViewGoneBySynchronization(qqLayout);
		}
		
		ImageView btnShareByQzone = (ImageView) this.findViewById(R.id.btn_share_qqzone);
		btnShareByQzone.setOnClickListener(new QzoneClickListener(WXEntryActivity.this));
		
		ImageView btnShareByWx = (ImageView) this.findViewById(R.id.btn_share_weixin);
		btnShareByWx.setOnClickListener(new WeixinClickListener(WXEntryActivity.this));
		
		ImageView btnShareByWxFriend = (ImageView) this.findViewById(R.id.btn_share_weixin_friend);
		btnShareByWxFriend.setOnClickListener(new WeixinFriendClickListener(WXEntryActivity.this));
		
		ImageView btnShareByQQ = (ImageView) this.findViewById(R.id.btn_share_qq);
		btnShareByQQ.setOnClickListener(new QqClickListener(WXEntryActivity.this));
		
		Button closeBtn = (Button) this.findViewById(R.id.iv_backtitle);
		closeBtn.setOnClickListener(new CloseClickListener(WXEntryActivity.this));
						
		// Registers with the WeChat SDK and lets it handle the launching intent, so a callback
		// intent can reach onReq or onResp.
		wxApi = WXAPIFactory.createWXAPI(this, wxAppId,true);
		wxApi.registerApp(wxAppId);
		wxApi.handleIntent(getIntent(), this);
		// Further setup runs on a separate thread, so onCreate does not wait for it.
		new Thread(new ShareInitRunnable(this)).start();
	}

	private String buildTransaction(final String type) {
		// Appends the current time in ms to the type; for example, "webpage" at 1000 ms gives
		// "webpage1000". A null type gives just the time.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	
	/**
	 * 分享到QQ
	 */
	final void shareToQq() {
		final Bundle params = new Bundle();
		// req_type and cflag are passed unchanged to the QQ share. targetUrl is the download URL
		// and imageUrl is the share URL.
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl", downloadUrl);
		params.putString("imageUrl", shareUrl);
		params.putInt("cflag", 2);
		params.putString("appName", AppPrefs.getString("app_name", ""));
		startQqShare(params);
	}
	
	
	/**
	 * 分享到Qzone
	 */
	final void shareToQzone() {
		ArrayList<String> qzoneUrl= new ArrayList<String>();
		// shareUrl is added to the image list only when a thumbnail bitmap exists; otherwise Qzone
		// receives an empty list.
		if(thumbnail!=null){
			qzoneUrl.add(shareUrl);
		}

        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", downloadUrl);
        params.putStringArrayList("imageUrl", qzoneUrl);
        startQzoneShare(params);
	}
	
	private void startQzoneShare(final Bundle params) {
		// The SDK share call runs inside the runnable on this new thread, not on the calling
		// thread.
		new Thread(new QzoneShareRunnable(WXEntryActivity.this,params)).start();
	}
	
	private void startQqShare(final Bundle params) {
		new Thread(new QqShareRunnable(WXEntryActivity.this,params)).start();
	}	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to the Tencent SDK only when the QQ instance was created.
		if(tencent != null){
			tencent.onActivityResult(requestCode, resultCode, data) ;
		}
	}

	@Override
	public void a(com.sina.weibo.sdk.api.share.c weiboResult) {
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only ERR_OK has its own branch. The other listed codes and all remaining codes end at
		// the default break, so no response changes the screen.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
		case BaseResp.ErrCode.ERR_USER_CANCEL:

		default:
			break;
		}
	}
	
	
	
	final void shareWebpageWithThumbnail(final int scene, final String title, final String url, 
			final String description) {
		// Sends a mutable copy because sendWebpageToWeixin recycles the bitmap it receives; this
		// keeps the thumbnail field usable for later shares and for onDestroy.
		Bitmap thumbNailcopy=null;
		if(thumbnail!=null){
			thumbNailcopy=thumbnail.copy(thumbnail.getConfig(), true);
		}
		sendWebpageToWeixin(scene,title,url,thumbNailcopy,description);
	}
	
	/**
	 * 分享网页到微信
	 * @param scene 0为好友，非0为朋友圈
	 * @param title
	 * @param urlStr
	 * @param thumbImg
	 * @param description
	 */
	public void sendWebpageToWeixin(int scene,String title,String urlStr,Bitmap thumbImg,String description) {
		
		// Any exception from the WeChat calls or the bitmap work is printed and swallowed, so a
		// failed share leaves the screen as it was.
		try {
			//初始化一个WXWebpageObject，填写url
			wxApi = WXAPIFactory.createWXAPI(this, wxAppId,true);
			wxApi.handleIntent(this.getIntent(), this);
			boolean registerResult = wxApi.registerApp(wxAppId);
			System.out.println(registerResult);
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = urlStr;
		
			//用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = description;
			if(thumbImg!=null){
				//对thumbImg进行压缩，宽高不超过150
				int w = thumbImg.getWidth();
				int h = thumbImg.getHeight();
				// Each side is capped at 150 on its own, so the aspect ratio is not kept: 300x200
				// becomes 150x150, and 100x400 becomes 100x150.
				w = w > 150 ? 150  : w;
				h = h> 150 ? 150: h;
				Bitmap bitmap = Bitmap.createScaledBitmap(thumbImg, w, h, true);		
				msg.thumbData = Util.bmpToByteArray(bitmap, true);
				// The passed bitmap is recycled after encoding, so callers must pass a bitmap they
				// no longer need.
				if(!thumbImg.isRecycled()){
					thumbImg.recycle();
				}
			}

			//构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("webpage");
		    req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
		    // Scene 0 sends to a chat session; any other value sends to the timeline.
		    if(scene == 0){
		    	req.scene = SendMessageToWX.Req.WXSceneSession;
		    }else{
		    	req.scene = SendMessageToWX.Req.WXSceneTimeline;
		    }

			//调用api接口发送数据到微信
			wxApi.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the thumbnail unless it is already recycled. The copies made for WeChat are
		// recycled in sendWebpageToWeixin.
		if(thumbnail!=null && !thumbnail.isRecycled()){
			thumbnail.recycle();
		}
	}
}
