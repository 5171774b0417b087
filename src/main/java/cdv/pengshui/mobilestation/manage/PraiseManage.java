/*
 * Lazily created single instance that forwards praise lookups, inserts, updates and count queries
 * to one PraiseDao. That PraiseDao is built from the context of the first helper passed in.
 * isHasInfors turns the DAO's -1 sentinel into a boolean.
 */
package cdv.pengshui.mobilestation.manage;

import android.database.SQLException;

import cdv.pengshui.mobilestation.dao.PraiseDao;
import cdv.pengshui.mobilestation.db.SQLHelper;

public class PraiseManage {
	private PraiseDao praiseDao;
	/**
	 * Set on the first getPraiseManage call; later calls return the same instance and ignore their
	 * helper argument.
	 */
	public static PraiseManage praiseManage = null;

	private PraiseManage(SQLHelper sqlHelper) throws SQLException {
		if (praiseDao == null) {
			praiseDao = new PraiseDao(sqlHelper.getContext());
		}
	}

	public static PraiseManage getPraiseManage(SQLHelper dbhelper) throws SQLException {
		if (praiseManage == null) {
			praiseManage = new PraiseManage(dbhelper);
		}
		return praiseManage;
	}
	
	public boolean isHasInfors(String clickId) {
		// A row id of -1 means no row was found or the query failed, so both cases give false; any
		// real id gives true.
		return praiseDao.isHasInfors(clickId) != -1 ? true : false;
	}

	public void insert(String clickId, int clickCount) {
		praiseDao.insert(clickId, clickCount);
	}
	
	public synchronized void  update(int Id, boolean isAdd){
		praiseDao.update(Id, isAdd);
	}
	
	public synchronized void updateTable(int Id, int clickCount, int nativeClick){
		praiseDao.updateTable(Id, clickCount, nativeClick);
	}
	
	public synchronized int queryPraiseCount(String id){
		return praiseDao.queryPraiseCount(id);
	}
}
