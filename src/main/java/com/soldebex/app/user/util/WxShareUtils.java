/*
 * Shares content to WeChat through the OpenSDK: a mini program card to a chat, or a webpage or
 * image to a chosen scene. Each method gets an IWXAPI and stops with a toast when WeChat is not
 * installed. It then wraps a media object in a WXMediaMessage and sends it in a
 * SendMessageToWX.Req labelled by buildTransaction.
 */
package com.soldebex.app.user.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.soldebex.app.user.BuildConfig;
import com.soldebex.app.user.LocationApplication;

public class WxShareUtils {

	private static int THUMB_SIZE_With = 168;
	private static int THUMB_SIZE_HIGHT = 300;

	public static void shareToMini(Context context, String wxId, String miniId,String webUrl, String title, String description
	, String path, Bitmap thumb) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, wxId);
		if(!api.isWXAppInstalled()) {
			ToastHelper.showToast("您还没有安装微信");
			return;
		}
		WXMiniProgramObject msg = new WXMiniProgramObject();
		msg.webpageUrl = webUrl;
		// 0: release, 2: preview
		msg.miniprogramType = TextUtils.equals("release",BuildConfig.BUILD_TYPE)? 0 : 2;
		msg.userName = miniId; // 小程序原始id
		msg.path = path;          // 小程序页面路径

		WXMediaMessage mediaMessage = new WXMediaMessage(msg);
		mediaMessage.title = title;
		mediaMessage.description = description;
		mediaMessage.setThumbImage(thumb);


		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("miniProgram");
		req.message = mediaMessage;
		// Always goes to a chat session, because this method takes no scene argument.
		req.scene = SendMessageToWX.Req.WXSceneSession;

		api.sendReq(req);

	}

	/**
	 * Uses the application context and a fixed app id instead of values from the caller, and
	 * returns null after the toast when WeChat is missing.
	 */
	private static IWXAPI checkWebInstall() {
		IWXAPI api = WXAPIFactory.createWXAPI(LocationApplication.getContext(), "WX_APP_ID_PLACEHOLDER");
		if (!api.isWXAppInstalled()) {
			ToastHelper.showToast("您还没有安装微信");
			return null;
		}
		return api;
	}

	/**
	 *
	 * @param thumb   bitmap 参数  可空
	 * @param scene  SendMessageToWX.Req.WXSceneSession WXSceneTimeline
	 */
	public static void shareWeb( String webUrl, String title, String description, Bitmap thumb,int scene){
		IWXAPI api = checkWebInstall();
		if (api == null)
			return;
		WXWebpageObject webpageObject = new WXWebpageObject();
		webpageObject.webpageUrl = webUrl;

		WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
		mediaMessage.title = title;
		mediaMessage.description = description;

		// The thumbnail is optional, and without one the message is sent with no image.
		if (thumb != null) {
			mediaMessage.setThumbImage(thumb);
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = mediaMessage;
		req.scene = scene;
		api.sendReq(req);
	}

	public static void shareBitmapToScene(Context context,String wxId,Bitmap bitmap,int scene){
		IWXAPI api = WXAPIFactory.createWXAPI(context, wxId);
		if(!api.isWXAppInstalled()) {
			ToastHelper.showToast("您还没有安装微信");
			return;
		}
		WXImageObject imageObject = new WXImageObject(bitmap);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imageObject;
		// THUMB_SIZE_HIGHT is passed as the width and THUMB_SIZE_With as the height, giving a 300
		// by 168 thumbnail.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE_HIGHT, THUMB_SIZE_With, true);
		// The source bitmap is recycled here, so callers must not use it after this call.
		bitmap.recycle();
		msg.setThumbImage(thumbBmp);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("img");
		req.message = msg;
		req.scene = scene;
		api.sendReq(req);

	}
	private static String buildTransaction(final String type) {
		// Returns the type followed by the current milliseconds, or only the milliseconds when
		// type is null.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

}
