/*
 * Drives sharing through the ShareSDK OnekeyShare component. A singleton builds a popup grid of
 * share targets, and static helpers send a link, an image or a file to a named platform. initPopup
 * must run before either show method, because it creates the popupView they display and the
 * shareBeans list the grid indexes into. A grid tap dismisses the popup and passes the matching
 * SDK platform name to the registered OnShareClickListener. initShareParams submits the privacy
 * grant and copies the app logo to Constants.LOGO_DIR on a background thread. The share methods
 * fall back to that copied file when no image is given.
 */
package com.tordania.common.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.sharesdk.alipay.friends.Alipay;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.tordania.common.R;
import com.tordania.common.application.DDApplication;
import com.tordania.common.bean.ShareBean;
import com.tordania.common.constant.Constants;
import com.tordania.common.network.HttpDomain;
import com.tordania.common.ui.share.ShareGvAdapter;
import com.tordania.common.widget.CustomGridView;
import com.tordania.common.widget.PopupManage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通用分享管理类
 */
public class ShareManage {
	
	/**
	 * Created by initPopup and reused for every show and dismiss call; it is null until then.
	 */
	private View popupView;
	private ViewHolder viewHolder;
	/**
	 * One entry per configured share target, in the same order the grid adapter uses, so a grid
	 * position indexes straight into it.
	 */
	private List<ShareBean> shareBeans;
	
	/**
	 * Receives the chosen platform name. While it is null, a tap only dismisses the popup.
	 */
	private OnShareClickListener listener;
	
	private static ShareManage manage;
	
	public static ShareManage getInstance(){
		if(manage == null){
			manage = new ShareManage();
		}
		return manage;
	}
	
	/**
	 * Rebuilds the view, holder and target list from resources on every call. The context supplies
	 * both the inflater and the ShareName and ShareImage arrays.
	 */
	public void initPopup(Context context){
		popupView = getPopupView(context);
		viewHolder = new ViewHolder(popupView);
		PopupManage.getInstance().createPopup(popupView).setMask(true).setAnimationStyle(R.style.PopupBottomToTopAnim, popupView);
		
		shareBeans = new ArrayList<>();
		
		String[] shareNames = context.getResources().getStringArray(R.array.ShareName);
		TypedArray shareImages = context.getResources().obtainTypedArray(R.array.ShareImage);
		// The two arrays are read in parallel by index. An image slot with no resource gives -1,
		// and each bean's type comes from its index through ShareBean.ShareType.shareType.
		for(int i = 0; i < shareNames.length; i++){
			ShareBean shareBean = new ShareBean();
			shareBean.name = shareNames[i];
			shareBean.image = shareImages.getResourceId(i, -1);
			shareBean.shareType = ShareBean.ShareType.shareType(i);
			shareBeans.add(shareBean);
		}
		// A TypedArray must be recycled after use. The resource IDs already copied into the beans
		// stay valid.
		shareImages.recycle();
		
		ShareGvAdapter shareGvAdapter = new ShareGvAdapter(context, shareBeans);
		viewHolder.mPopupShareGv.setAdapter(shareGvAdapter);
	}
	
	private View getPopupView(Context context) {
		// Inflated without a parent, so the layout parameters on the XML root are not applied.
		return LayoutInflater.from(context).inflate(R.layout.popup_default_share_view, null);
	}
	
	/**
	 * Non-static inner class, so its listeners read the enclosing instance's popupView, listener
	 * and shareBeans when a click happens, not when the holder is built.
	 */
	class ViewHolder{
		public ViewHolder(View view){
			mPopupShareGv = (CustomGridView)view.findViewById(R.id.popup_share_gv);
			mShareCancelTv = (TextView)view.findViewById(R.id.share_cancel_tv);
			
			mShareCancelTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PopupManage.getInstance().dismiss(popupView);
				}
			});

			mPopupShareGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The popup closes before the listener runs, whether or not a listener is set.
					PopupManage.getInstance().dismiss(popupView);
					if(listener != null){
						// Maps each ShareType to the SDK's platform name constant. Types not
						// listed here produce no callback.
						switch(shareBeans.get(position).shareType){
							case WECHAT:
								listener.onShareClick(Wechat.NAME);
								break;
							case QQ:
								listener.onShareClick(QQ.NAME);
								break;
							case QQ_ZONE:
								listener.onShareClick(QZone.NAME);
								break;
							case WECHAT_MOMENTS:
								listener.onShareClick(WechatMoments.NAME);
								break;
							case ALIPAY:
								listener.onShareClick(Alipay.NAME);
								break;
							case WEIBO:
								listener.onShareClick(SinaWeibo.NAME);
								break;
							default:
								break;
						}
					}
				}
			});
		}

		CustomGridView mPopupShareGv;
		TextView mShareCancelTv;
	}
	
	public void initShareParams() {
		
		// Reports the user's privacy consent to MobSDK as granted. The outcome is only logged, and
		// nothing else waits for it.
		MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
			@Override
			public void onComplete(Void data) {
				LogUtil.d("分享隐私协议授权结果提交：成功");
			}
			@Override
			public void onFailure(Throwable t) {
				LogUtil.d("分享隐私协议授权结果提交：失败");
			}
		});
		
		// The logo copy does file I/O, so it runs on its own thread instead of the caller's.
		new Thread(new Runnable() {
			@Override
			public void run() {
				saveImage();
			}
		}).start();
	}
	
	
	/**
	 * 分享紧急呼叫文字
	 * @param sosText
	 * @param sosTitle
	 * @param sosUrl
	 */
	public static void shareSoS(String sosTitle,String sosText,String sosUrl){
		// Always targets WeChat and attaches the copied logo, which exists only after saveImage
		// has written it.
		OnekeyShare oks = new OnekeyShare();
		oks.setPlatform(Wechat.NAME);
		oks.setTitle(sosTitle);
		oks.setText(sosText);
		oks.setUrl(sosUrl);
		oks.setImagePath(Constants.LOGO_DIR + "/ic_app.png");
		oks.show(MobSDK.getContext());
	}
	
	/**
	 * 其他分享
	 * @param platform
	 * @param title
	 * @param content
	 * @param imageUrl
	 * @param url
	 */
	public static void share(String platform, String title, String content, String imageUrl, String url){
		LogUtil.d("shareUrl->" + url);
		OnekeyShare oks = new OnekeyShare();
		//指定分享平台
		if(platform != null){
			oks.setPlatform(platform);
		}
		// 是否直接分享
		oks.setSilent(false);
		oks.disableSSOWhenAuthorize();
		// Branches match on the platform name. A null or unlisted name matches none of them, so no
		// title, text or image is set.
		if(SinaWeibo.NAME.equals(platform)){
			// Weibo gets a single text made by joining the parts with no separators; e.g. title
			// "T", content "C" and url "U" give "TCU".
			oks.setText(title + content + url);
			// Image rule repeated in every branch: an empty imageUrl uses the local logo, a value
			// without "http" is prefixed with HttpDomain.CONFIG_CURRENT_URL, and anything else is
			// passed through as given.
			if(TextUtils.isEmpty(imageUrl)){
				oks.setImagePath(Constants.LOGO_DIR + "/ic_app.png");
			}else{
				if(!imageUrl.contains("http")){
					imageUrl = HttpDomain.CONFIG_CURRENT_URL + imageUrl;
				}
				oks.setImageUrl(imageUrl);
			}
		}else if(QQ.NAME.equals(platform)){
			oks.setTitle(title);// title标题，微信、QQ和QQ空间等平台使用
			oks.setTitleUrl(url);// titleUrl QQ和QQ空间跳转链接
			oks.setText(content);// text是分享文本，所有平台都需要这个字段
			if(TextUtils.isEmpty(imageUrl)){
				oks.setImagePath(Constants.LOGO_DIR + "/ic_app.png");
			}else{
				if(!imageUrl.contains("http")){
					imageUrl = HttpDomain.CONFIG_CURRENT_URL + imageUrl;
				}
				oks.setImageUrl(imageUrl);
			}
		}else if(QZone.NAME.equals(platform)){
			oks.setTitle(title);// title标题，微信、QQ和QQ空间等平台使用
			oks.setTitleUrl(url);// titleUrl QQ和QQ空间跳转链接
			oks.setText(content);// text是分享文本，所有平台都需要这个字段
			if(TextUtils.isEmpty(imageUrl)){
				oks.setImagePath(Constants.LOGO_DIR + "/ic_app.png");
			}else{
				if(!imageUrl.contains("http")){
					imageUrl = HttpDomain.CONFIG_CURRENT_URL + imageUrl;
				}
				oks.setImageUrl(imageUrl);
			}
			oks.setSite("丁丁健康app");// site QQ空间使用，标识分享的网站名称
			oks.setSiteUrl(url);// siteUrl QQ空间使用，标识分享网站的地址
		}else if(Wechat.NAME.equals(platform)){
			oks.setTitle(title);
			oks.setText(content);
			// WeChat, Moments and Alipay carry the link through setUrl, while the QQ targets carry
			// it through setTitleUrl.
			oks.setUrl(url);
			if(TextUtils.isEmpty(imageUrl)){
				oks.setImagePath(Constants.LOGO_DIR + "/ic_app.png");
			}else{
				if(!imageUrl.contains("http")){
					imageUrl = HttpDomain.CONFIG_CURRENT_URL + imageUrl;
				}
				oks.setImageUrl(imageUrl);
			}
		}else if(WechatMoments.NAME.equals(platform)){
			oks.setTitle(title);
			oks.setText(content);
			oks.setUrl(url);
			if(TextUtils.isEmpty(imageUrl)){
				oks.setImagePath(Constants.LOGO_DIR + "/ic_app.png");
			}else{
				if(!imageUrl.contains("http")){
					imageUrl = HttpDomain.CONFIG_CURRENT_URL + imageUrl;
				}
				oks.setImageUrl(imageUrl);
			}
		}else if(Alipay.NAME.equals(platform)){
			oks.setTitle(title);
			oks.setText(content);
			oks.setUrl(url);
			if(TextUtils.isEmpty(imageUrl)){
				oks.setImagePath(Constants.LOGO_DIR + "/ic_app.png");
			}else{
				if(!imageUrl.contains("http")){
					imageUrl = HttpDomain.CONFIG_CURRENT_URL + imageUrl;
				}
				oks.setImageUrl(imageUrl);
			}
		}

		// The callback only logs the outcome, so callers receive no result.
		oks.setCallback(new PlatformActionListener() {
			
			@Override
			public void onError(Platform platform, int arg1, Throwable arg2) {
				LogUtil.d(platform.getName() + ",分享失败->" + arg2.toString());
			}
			
			@Override
			public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
				LogUtil.d(platform.getName() + ",分享完成");
			}
			
			@Override
			public void onCancel(Platform platform, int arg1) {
				LogUtil.d(platform.getName() + ",取消分享");
			}
		});
		
		// 启动分享
		oks.show(MobSDK.getContext());
	}
	
	/**
	 * 分享图片
	 * @param platform
	 * @param imagePath
	 */
	public static void shareImage(String platform, String imagePath){
		OnekeyShare oks = new OnekeyShare();
		//指定分享平台
		if(platform != null){
			oks.setPlatform(platform);
		}
		// 是否直接分享
		oks.setSilent(false);
		oks.disableSSOWhenAuthorize();
		// Each branch only sets the local image path, and QZone also names the site. A null or
		// unlisted platform gets no image.
		if(SinaWeibo.NAME.equals(platform)){
			oks.setImagePath(imagePath);// 确保SDcard下面存在此张图片
		}else if(QQ.NAME.equals(platform)){
			oks.setImagePath(imagePath);// 确保SDcard下面存在此张图片
		}else if(QZone.NAME.equals(platform)){
			oks.setImagePath(imagePath);// 确保SDcard下面存在此张图片
			oks.setSite("丁丁健康app");// site QQ空间使用，标识分享的网站名称
		}else if(Wechat.NAME.equals(platform)){
			oks.setImagePath(imagePath);// 确保SDcard下面存在此张图片
		}else if(WechatMoments.NAME.equals(platform)){
			oks.setImagePath(imagePath);// 确保SDcard下面存在此张图片
		}else if(Alipay.NAME.equals(platform)){
			oks.setImagePath(imagePath);// 确保SDcard下面存在此张图片
		}

		oks.setCallback(new PlatformActionListener() {
			
			@Override
			public void onError(Platform platform, int arg1, Throwable arg2) {
				LogUtil.d(platform.getName() + ",分享失败->" + arg2.toString());
			}
			
			@Override
			public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
				LogUtil.d(platform.getName() + ",分享完成");
			}
			
			@Override
			public void onCancel(Platform platform, int arg1) {
				LogUtil.d(platform.getName() + ",取消分享");
			}
		});
		
		// 启动分享
		oks.show(MobSDK.getContext());
	}
	
	/**
	 * 分享文件
	 * @param platform
	 * @param name
	 * @param filePath
	 */
	public static void shareFile(String platform, String name, String filePath){
		OnekeyShare oks = new OnekeyShare();
		//指定分享平台
		if(platform != null){
			oks.setPlatform(platform);
		}
		// 是否直接分享
		oks.setSilent(false);
		oks.disableSSOWhenAuthorize();
		if(SinaWeibo.NAME.equals(platform)){
			oks.setFilePath(filePath);// 确保本地存在此文件
		}else if(QQ.NAME.equals(platform)){
			oks.setFilePath(filePath);// 确保本地存在此文件
		}else if(QZone.NAME.equals(platform)){
			oks.setFilePath(filePath);// 确保本地存在此文件
			oks.setSite("丁丁健康app");// site QQ空间使用，标识分享的网站名称
		}else if(Wechat.NAME.equals(platform)){
			// Only the WeChat branch uses name, as the title. Every other target ignores it.
			oks.setTitle(name);
			oks.setFilePath(filePath);// 确保本地存在此文件
		}else if(WechatMoments.NAME.equals(platform)){
			oks.setFilePath(filePath);// 确保本地存在此文件
		}else if(Alipay.NAME.equals(platform)){
			oks.setFilePath(filePath);// 确保本地存在此文件
		}

		oks.setCallback(new PlatformActionListener() {

			@Override
			public void onError(Platform platform, int arg1, Throwable arg2) {
				LogUtil.d(platform.getName() + ",分享失败->" + arg2.toString());
			}

			@Override
			public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
				LogUtil.d(platform.getName() + ",分享完成");
			}

			@Override
			public void onCancel(Platform platform, int arg1) {
				LogUtil.d(platform.getName() + ",取消分享");
			}
		});

		// 启动分享
		oks.show(MobSDK.getContext());
	}
	
	/**
	 * 分享图片默认保存到本地图片
	 */
	private void saveImage() {
		try {
			File file_Path = new File(Constants.LOGO_DIR);
			File file = new File(Constants.LOGO_DIR + "/ic_app.png");
			// An existing logo file is kept as it is, so the copy happens at most once unless the
			// file is removed.
			if(file.exists()){
				LogUtil.d("本地存在分享LOGO图片，不再创建");
				return;
			}else{
				LogUtil.d("本地不存在分享LOGO图片，创建");
				if (!file_Path.exists()) {
					file_Path.mkdirs();
				}
				// The empty file is created before the copy starts. If copying then fails, that
				// file remains and the exists check above skips all later attempts.
				file.createNewFile();
				InputStream ins = DDApplication.app.getResources().openRawResource(R.drawable.ic_app);
				FileOutputStream fos = new FileOutputStream(file);
				// The buffer is sized from available() and filled with a single read, then written
				// out in full.
				int len = ins.available();
				byte[] buffer = new byte[len]; // len为文件大小
				ins.read(buffer);
				fos.write(buffer, 0, len);
				fos.flush();
				fos.close();
				ins.close();
			}
		} catch (IOException e) {
			// Failures are only logged, and the share methods keep pointing at this path.
			LogUtil.d("分享图片保存到本地失败->" + e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			LogUtil.d("分享图片保存到本地失败->" + e.getMessage());
			e.printStackTrace();
		}

	}
	
	/**
	 * Both show methods need initPopup to have run first, because they pass popupView to
	 * PopupManage.
	 */
	public void showSharePopupAtLocation(View view, int gravity){
		PopupManage.getInstance().showAtLocation(view, popupView, gravity);
	}
	
	public void showSharePopupAsDropDown(View view){
		PopupManage.getInstance().showAsDropDown(view, popupView);
	}
	
	/**
	 * Holds a single listener; each call replaces the previous one.
	 */
	public void setListener(OnShareClickListener listener){
		this.listener = listener;
	}
	
	public interface OnShareClickListener{
		void onShareClick(String platform);
	}

}
