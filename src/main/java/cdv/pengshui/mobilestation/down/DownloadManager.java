/*
 * Tracks offline video downloads in its own download.db and fetches each one on a new background
 * thread. addNewDownload first saves a row with zero progress, then the thread streams the URL
 * into the target file, posts the running byte count to the listener on the main thread, and saves
 * the row again with its final size. The database methods are synchronized so the UI thread and
 * download threads do not use the helper at the same time.
 */
package cdv.pengshui.mobilestation.down;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import cdv.pengshui.mobilestation.listener.DownloadProgressListener;

import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 离线下载:记录在数据库中,在后台线程把视频下载到目标文件
 */
public class DownloadManager {
	private static final String TABLE = "download";
	private SQLiteOpenHelper helper;
	/**
	 * Bound to the main looper, so listener callbacks run on the UI thread even though the bytes
	 * are read on a worker thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * 一条下载记录
	 */
	public static class DownloadInfo {
		public long id;
		public String url;
		public String thumb;
		public String title;
		public String target;
		public long progress;
		public long fileLength;

		public boolean isFinished() {
			// A zero length means the download has not completed, e.g. a row just added with
			// progress 0 and fileLength 0 counts as unfinished.
			return fileLength > 0 && progress == fileLength;
		}
	}

	DownloadManager(Context context) {
		helper = new SQLiteOpenHelper(context, "download.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + "(id INTEGER PRIMARY KEY, url TEXT, thumb TEXT, title TEXT,"
						+ " target TEXT, progress INTEGER, fileLength INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * 是否已有这个视频的下载记录
	 */
	public synchronized boolean isHasInfo(long id) {
		Cursor cursor = helper.getReadableDatabase().query(TABLE, null, "id=?", new String[] { String.valueOf(id) },
				null, null, null);
		// True as soon as any row with this id exists, finished or not.
		boolean has = cursor.moveToFirst();
		cursor.close();
		return has;
	}

	public synchronized List<DownloadInfo> getDownloadInfoList() {
		List<DownloadInfo> list = new ArrayList<DownloadInfo>();
		Cursor cursor = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			DownloadInfo info = new DownloadInfo();
			info.id = cursor.getLong(cursor.getColumnIndex("id"));
			info.url = cursor.getString(cursor.getColumnIndex("url"));
			info.thumb = cursor.getString(cursor.getColumnIndex("thumb"));
			info.title = cursor.getString(cursor.getColumnIndex("title"));
			info.target = cursor.getString(cursor.getColumnIndex("target"));
			info.progress = cursor.getLong(cursor.getColumnIndex("progress"));
			info.fileLength = cursor.getLong(cursor.getColumnIndex("fileLength"));
			list.add(info);
		}
		cursor.close();
		return list;
	}

	/**
	 * 添加下载任务并开始下载;/sdcard开头的目标保存在外部存储中
	 */
	public void addNewDownload(long id, String url, String thumb, String title, String target, boolean autoResume,
			boolean autoRename, final DownloadProgressListener listener) throws DbException {
		final DownloadInfo info = new DownloadInfo();
		info.id = id;
		info.url = url;
		info.thumb = thumb;
		info.title = title;
		// "/sdcard/" is 8 characters, so "/sdcard/video/a.mp4" becomes the external storage
		// directory joined with "video/a.mp4"; any other path is used as given.
		info.target = target.startsWith("/sdcard/")
				? new File(Environment.getExternalStorageDirectory(), target.substring(8)).getPath() : target;
		try {
			// Saved before the thread starts, so the list shows the task as unfinished right away;
			// a failure here is rethrown as DbException and no thread is started.
			save(info);
		} catch (Exception e) {
			throw new DbException(e);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				download(info, listener);
			}
		}).start();
	}

	private synchronized void save(DownloadInfo info) {
		ContentValues values = new ContentValues();
		values.put("id", info.id);
		values.put("url", info.url);
		values.put("thumb", info.thumb);
		values.put("title", info.title);
		values.put("target", info.target);
		values.put("progress", info.progress);
		values.put("fileLength", info.fileLength);
		// CONFLICT_REPLACE makes a repeated id overwrite its old row instead of failing.
		helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	private void download(DownloadInfo info, final DownloadProgressListener listener) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(info.url).openConnection();
			// A provisional length from the response header, replaced by the number of bytes
			// actually read once the stream ends.
			info.fileLength = conn.getContentLength();
			File file = new File(info.target);
			// Creates any missing parent folders before the file is opened.
			file.getParentFile().mkdirs();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				info.progress += len;
				// Copied into a final local so each posted callback reports the count at that
				// moment, not a later value.
				final int size = (int) info.progress;
				if (listener != null) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							listener.onDownloadSize(size);
						}
					});
				}
			}
			out.close();
			in.close();
			// Progress only reaches the database here, after the whole stream has been read; if an
			// exception ends the copy, the row keeps its first saved values and stays unfinished.
			info.fileLength = info.progress;
			save(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
