/*
 * Single no-argument callback that signals the caller should go on.
 */
package cdv.pengshui.mobilestation.listener;

public interface GotoLitener {
	/**
	 * 继续前往.
	 */
	public void goOn();
}
