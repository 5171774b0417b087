/*
 * Declares cache operations for channel items: add one, update or delete rows chosen by a where
 * clause with bound arguments, clear the feed table, and read rows as string maps.
 */
package cdv.pengshui.mobilestation.dao;

import android.content.ContentValues;

import cdv.pengshui.mobilestation.data.ChannelItem;

import java.util.List;
import java.util.Map;

public interface ChannelDaoInface {
	public boolean addCache(ChannelItem item);
	public boolean updateCache(ContentValues values,String whereClause,String[] whereArgs);
	public boolean deleteCache(String whereClause,String[] whereArgs);
	public void clearFeedTable();
	public Map<String, String> viewCache(String selection,String[] selectionArgs);
	public List<Map<String, String>> listCache(String selection,String[] selectionArgs);
}
