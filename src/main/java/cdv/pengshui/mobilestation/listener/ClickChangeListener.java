/*
 * Single callback that takes an id and an isAdd flag, the same arguments as PraiseDao.update.
 */
package cdv.pengshui.mobilestation.listener;

public interface ClickChangeListener {
	public void ClickChange(int id, boolean isAdd);
}
