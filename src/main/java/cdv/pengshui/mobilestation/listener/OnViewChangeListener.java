/*
 * Single callback that receives an int view value when the view changes.
 */
package cdv.pengshui.mobilestation.listener;

public interface OnViewChangeListener {
	public void OnViewChange(int view);
}
