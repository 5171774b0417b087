/*
 * Asks a server for the latest app version and either offers the download or moves on to the home
 * screen. checkUpdate reads JSON on a new thread, parses it into VersionInfo with Gson, and posts
 * the result to the main looper so that onChecked can show dialogs; a failed read or parse arrives
 * there as null. The static checkUpdateFromLeftMenu flag is shared by every instance and decides
 * whether the up-to-date and declined paths open HomeActivity or only report.
 */
package cdv.pengshui.mobilestation.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.ui.HomeActivity;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

/**
 * 版本检测:有新版本时提示更新,没有或用户不更新时进入首页
 */
public class UpdateManager {
	private static final String VERSION_URL = "http://app-server.example:8089/home/version";
	/**
	 * 为true时只提示检测结果,不进入首页
	 */
	public static boolean checkUpdateFromLeftMenu = false;
	private Context mContext;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * 服务器上的版本信息
	 */
	static class VersionInfo {
		int versionCode;
		String versionName;
		String url;
	}

	public UpdateManager(Context context) {
		mContext = context;
	}

	/**
	 * 在后台线程读取服务器版本,结果回到主线程处理
	 */
	public void checkUpdate() throws IOException {
		new Thread(new Runnable() {
			@Override
			public void run() {
				VersionInfo info = null;
				try {
					Reader reader = new InputStreamReader(new URL(VERSION_URL).openStream(), "UTF-8");
					info = new Gson().fromJson(reader, VersionInfo.class);
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				final VersionInfo result = info;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						onChecked(result);
					}
				});
			}
		}).start();
	}

	private void onChecked(final VersionInfo info) {
		if (info == null) {
			NewDialog.ShowErrorDialog(mContext, mContext.getString(R.string.Version_detection_fail));
			return;
		}
		// If the installed version code cannot be read, it stays 0, so any server version above 0
		// counts as newer.
		int current = 0;
		try {
			current = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Equal codes count as up to date: server 5 against installed 5 takes this branch.
		if (info.versionCode <= current) {
			if (checkUpdateFromLeftMenu) {
				Toast.makeText(mContext, "已是最新版本", Toast.LENGTH_SHORT).show();
			} else {
				goHome();
			}
			return;
		}
		// setCancelable(false) stops the back key from dismissing the dialog, so the user has to
		// pick a button. The update button only opens the URL with ACTION_VIEW and does not go
		// home.
		new AlertDialog.Builder(mContext).setTitle("发现新版本 " + info.versionName).setMessage("是否现在更新?")
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.url)));
					}
				}).setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (!checkUpdateFromLeftMenu) {
							goHome();
						}
					}
				}).setCancelable(false).show();
	}

	private void goHome() {
		mContext.startActivity(new Intent(mContext, HomeActivity.class));
	}
}
