/*
 * Keeps praise counts in a SQLite table named praise, with an autoincrement id, a clickId key, a
 * clickCount and a nativeClick flag. The constructor creates the table if it is missing. Each
 * method opens its own database handle and closes it in finally; on any exception it prints the
 * stack trace and returns a default. A caller looks up the row id by clickId, inserts a row or
 * changes its count by that id, and reads the count back by clickId.
 */
package cdv.pengshui.mobilestation.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cdv.pengshui.mobilestation.db.SQLHelper;

public class PraiseDao {
	private SQLHelper helper = null;
	/**
	 * The built SQL strings use this name, but update and queryPraiseCount write praise literally,
	 * so both must change with it.
	 */
	private static String tableName = "praise";

	public PraiseDao(Context context) {
		helper = new SQLHelper(context);
		createPraiseTable();
	}

	/**
	 * 创建点赞表.
	 */
	private void createPraiseTable() {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			// The column order id, clickId, clickCount, nativeClick must stay as it is: other
			// methods read columns 0 and 2 by index.
			String sql = "CREATE TABLE IF NOT EXISTS " + tableName + "(id integer primary key autoincrement," + "clickId varchar(100),"
					+ "clickCount INTEGER," +"nativeClick INTEGER" +")";
			db.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * 判断点赞表是否有数据.
	 * 
	 * @param clickId
	 * @return 记录id，不存在时为-1
	 */
	public synchronized int isHasInfors(String clickId) {
		// Stays -1 when no row matches or the query throws.
		int result = -1;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = helper.getReadableDatabase();
			cursor = db.query(tableName, null, "clickId=?", new String[] { clickId }, null, null, null);
			if (cursor.moveToFirst()) {
				result = cursor.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * 插入点赞记录.
	 * 
	 * @param clickId
	 * @param count
	 */
	public synchronized void insert(String clickId, int count) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			String sql = "insert into " + tableName + "(clickId,clickCount,nativeClick) values(?,?,?)";
			// New rows always start with nativeClick set to 1.
			Object[] info = new Object[] { clickId, count,1 };
			db.execSQL(sql, info);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * 更新点赞表_1.
	 * 
	 * @param Id
	 * @param isAdd
	 */
	public synchronized void update(int Id, boolean isAdd) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			int clickCount = 0;
			// Reads the current count and writes it back one higher or lower, so 5 becomes 6 or 4.
			// A missing id leaves the count at 0, and the update then matches no row. A count of 0
			// that is decremented becomes -1.
			Cursor cursor = db.rawQuery("select * from praise where id =?", new String[]{String.valueOf(Id)});
			if(cursor.moveToFirst()){
				// 第2列为clickCount
				clickCount = cursor.getInt(2);
			}
			cursor.close();
			if(isAdd){
				String sql = "update " + tableName + " set clickCount=? where id = ?";
				Object[] info = new Object[] { ++clickCount, Id };
				db.execSQL(sql, info);
			}else{
				String sql = "update " + tableName + " set clickCount=? where id = ?";
				Object[] info = new Object[] { --clickCount, Id };
				db.execSQL(sql, info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * 更新点赞表_2.
	 * 
	 * @param Id
	 * @param clickCount
	 * @param nativeClick
	 */
	public synchronized void updateTable(int Id, int clickCount,int nativeClick) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			// Sets both values outright instead of adjusting them.
			String sql = "update " + tableName + " set clickCount=?,nativeClick=? where id = ?";
			Object[] info = new Object[] { clickCount ,nativeClick,Id};
			db.execSQL(sql, info);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * 根据id查询点赞数.
	 * 
	 * @param id the clickId (content id) the praise was stored under
	 */
	public synchronized int queryPraiseCount(String id) {
		SQLiteDatabase db = null;
		int clickCount = 0;
		try {
			db = helper.getReadableDatabase();
			// Matches by clickId, not by row id. Returns column 2 of the first row, or 0 when no
			// row matches or the query throws.
			Cursor cursor = db.rawQuery("select * from praise where clickId =?", new String[]{id});
			if(cursor.moveToFirst()){
				clickCount = cursor.getInt(2);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return clickCount;
	}

}
