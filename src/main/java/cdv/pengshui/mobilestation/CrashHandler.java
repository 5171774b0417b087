/*
 * Installs a process-wide handler that appends each uncaught exception, preceded by a timestamp
 * line, to crash.log in the app's files directory, then hands the exception to whatever default
 * handler was installed before. init must run before any crash so the context and the previous
 * handler are in place.
 */
package cdv.pengshui.mobilestation;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 程序崩溃时把异常写入日志文件,再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance;
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Context mContext;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		mContext = context;
		// Saved before being replaced so the normal crash handling still runs after the log is
		// written.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			File log = new File(mContext.getFilesDir(), "crash.log");
			PrintWriter writer = new PrintWriter(new FileWriter(log, true));
			writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			ex.printStackTrace(writer);
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
