/*
 * Opens database.db at version 1 and creates the channel table on first use; ChannelDao goes
 * through this helper for every read and write.
 */
package cdv.pengshui.mobilestation.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库,保存频道表
 */
public class SQLHelper extends SQLiteOpenHelper {
	public static final String DB_NAME = "database.db";
	public static final int VERSION = 1;
	public static final String TABLE_CHANNEL = "channel";
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String TYPE = "type";
	public static final String GROUPS = "groups";
	private Context context;

	public SQLHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The autoincrement _id keeps insertion order, while the separate id column holds the
		// channel's own id with no unique constraint, so the same channel id can appear twice.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CHANNEL + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ ID + " INTEGER, " + NAME + " TEXT, " + TYPE + " TEXT, " + GROUPS + " TEXT)");
	}

	/**
	 * Empty, so raising VERSION leaves the existing table unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
