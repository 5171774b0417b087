/*
 * Converts between ChannelItem objects and channel table rows through one ChannelDao, which
 * getManage shares with all callers.
 */
package cdv.pengshui.mobilestation.manage;

import cdv.pengshui.mobilestation.dao.ChannelDao;
import cdv.pengshui.mobilestation.data.ChannelItem;
import cdv.pengshui.mobilestation.data.NewsFirstCatalog;
import cdv.pengshui.mobilestation.db.SQLHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用户频道的保存和读取
 */
public class ChannelManage {
	public static ChannelManage channelManage;
	private ChannelDao channelDao;

	private ChannelManage(SQLHelper sqlHelper) {
		channelDao = new ChannelDao(sqlHelper);
	}

	public static ChannelManage getManage(SQLHelper dbHelper) {
		// Only the first helper passed is used; later arguments are ignored.
		if (channelManage == null) {
			channelManage = new ChannelManage(dbHelper);
		}
		return channelManage;
	}

	/**
	 * 读取保存的用户频道
	 */
	public List<ChannelItem> getUserChannel() {
		List<ChannelItem> list = new ArrayList<ChannelItem>();
		// Rows come back in insertion order, and each id string is parsed back to an int.
		for (Map<String, String> row : channelDao.listCache(null, null)) {
			ChannelItem item = new ChannelItem();
			item.id = Integer.parseInt(row.get(SQLHelper.ID));
			item.name = row.get(SQLHelper.NAME);
			item.type = row.get(SQLHelper.TYPE);
			item.groups = row.get(SQLHelper.GROUPS);
			list.add(item);
		}
		return list;
	}

	/**
	 * 把获取到的频道目录保存为用户频道
	 */
	public void saveUserChannel(List<NewsFirstCatalog> catalog) {
		// Replaces the whole table: it is emptied first, then each catalog entry is inserted in
		// list order.
		channelDao.clearFeedTable();
		for (NewsFirstCatalog first : catalog) {
			ChannelItem item = new ChannelItem();
			// A non-numeric id throws NumberFormatException here, after the table was cleared, so
			// only the entries saved before it remain.
			item.id = Integer.parseInt(first.id);
			item.name = first.name;
			item.type = first.type;
			item.groups = first.groups;
			channelDao.addCache(item);
		}
	}
}
