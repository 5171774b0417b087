// Stand-in for xUtils 2 (not served by any registry): only what this app calls.
package com.lidroid.xutils.exception;

/** A failed database operation. */
public class DbException extends Exception {
	public DbException(Throwable cause) {
		super(cause);
	}
}
