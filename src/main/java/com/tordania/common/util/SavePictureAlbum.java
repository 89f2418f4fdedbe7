/*
 * Downloads one image from a URL into the device's camera album on a background thread and reports
 * the result through a loading dialog. savePicture2Album stores the URL and context in the shared
 * singleton, shows the dialog and starts the download runnable. The runnable writes the file, asks
 * the media scanner to index it and posts a success or failure code to mHandler. mHandler then
 * dismisses the dialog and clears the isSave flag. Only one save can run at a time, because the
 * URL, context and dialog live in instance fields that a second call would overwrite.
 */
package com.tordania.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tordania.common.network.HttpDomain;
import com.tordania.common.widget.DefaultLoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class SavePictureAlbum {
	
	/**
	 * Message codes that the download thread posts to mHandler.
	 */
	private static final int SAVE_SUCCESS = 200;
	private static final int SAVE_FAILURE = 1;
	
	private static final String ALBUM_PATH = SDCardUtils.getSDCardPath() + "/DCIM/Camera";
	private String httpUrl;
	private Context context;
	
	private DefaultLoadingDialog dialog;
	
	private static SavePictureAlbum instance;
	/**
	 * Set when a save starts and cleared only in mHandler, so it stays true until the dialog has
	 * been dismissed.
	 */
	private boolean isSave = false;
	
	public static SavePictureAlbum getInstance() {
        if (instance == null) {
            instance = new SavePictureAlbum();
        }
        return instance;
    }
	
	public void savePicture2Album(final String url, final Context context) {
		
		// A second request while one is running is turned away with a toast, rather than replacing
		// the fields the running thread still reads.
		if(isSave){
        	ToastUtil.showShort("图片正在保存中..");
        	return;
        }
        isSave = true;
		
		this.context = context;
		this.httpUrl = url;
		
		dialog = new DefaultLoadingDialog(context);
		dialog.setMessage("保存中...");
		dialog.show();
		
		new Thread(runnable).start();
	}
	
	private Runnable runnable = new Runnable() {
		public void run() {
			try {
				if(TextUtils.isEmpty(httpUrl)){
					mHandler.sendEmptyMessage(SAVE_FAILURE);
					return;
				}
				// A relative path is resolved against the current server base, e.g. "/img/a.jpg"
				// becomes HttpDomain.CONFIG_CURRENT_URL + "/img/a.jpg". Any string that already
				// contains "http" anywhere is used unchanged.
				if(!httpUrl.contains("http")){
					httpUrl = HttpDomain.CONFIG_CURRENT_URL + httpUrl;
				}
				File albums = new File(ALBUM_PATH);
				if (!albums.exists()) {
					albums.mkdirs();
				}
				// The millisecond timestamp keeps names distinct between saves, e.g. a clock
				// reading of 12345 gives IMG_12345.jpg.
				String filname = "IMG_" + System.currentTimeMillis() + ".jpg";
				File file = new File(ALBUM_PATH, filname);
				// 创建URL
				URL url = new URL(httpUrl);
				// 创建连接
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				conn.setRequestMethod("GET");
				conn.setRequestProperty("systype", CommonUtils.getSysType(context));
				conn.setDoInput(true);
				// 连接
				conn.connect();
				conn.getContentLength();
				// Only an exact 200 counts as success. Any other status sends SAVE_FAILURE and no
				// file is created.
				if (conn.getResponseCode() == 200) {
					InputStream is = null;
					FileOutputStream fos = null;
					boolean done = false;
					try {
						is = conn.getInputStream();
						fos = new FileOutputStream(file);
						byte[] buffler = new byte[1024];
						int len;
						while ((len = is.read(buffler)) != -1) {
							fos.write(buffler, 0, len);
						}
						fos.flush();
						fos.close();
						done = true;
					} finally {
						if (fos != null) {
							try { fos.close(); } catch (IOException ignored) { }
						}
						if (is != null) {
							try { is.close(); } catch (IOException ignored) { }
						}
						// If the copy throws, the partly written file is deleted. The exception
						// then reaches the outer catch, which reports failure.
						if (!done) {
							conn.disconnect();
							file.delete();
						}
					}
					// Tells the media scanner about the new file so that gallery apps list it.
					context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(Uri.fromFile(file)));
					mHandler.sendEmptyMessage(SAVE_SUCCESS);
				} else {
					mHandler.sendEmptyMessage(SAVE_FAILURE);
				}
				conn.disconnect();
			} catch (MalformedURLException e) {
				mHandler.sendEmptyMessage(SAVE_FAILURE);
				e.printStackTrace();
			} catch (IOException e) {
				mHandler.sendEmptyMessage(SAVE_FAILURE);
				e.printStackTrace();
			} catch (Exception e){
                mHandler.sendEmptyMessage(SAVE_FAILURE);
                e.printStackTrace();
            }
		}
	};
	
	/**
	 * This Handler binds to the looper of the thread that first builds the singleton. getInstance
	 * must therefore first run on the main thread, so that these dialog calls run on the UI
	 * thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case SAVE_SUCCESS:
					isSave = false;
					dialog.dismissWithSuccess("保存成功");
					break;
				case SAVE_FAILURE:
					isSave = false;
					dialog.dismissWithFailure("保存失败");
					break;
			}
		};
	};

}
