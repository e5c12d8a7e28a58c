// Stand-in for xUtils 2 (com.lidroid.xutils): a failed database call.
package com.lidroid.xutils.exception;

/**
 * Only the cause constructor exists.
 */
public class DbException extends Exception {
    private static final long serialVersionUID = 1L;

    public DbException(Throwable cause) {
        super(cause);
    }
}
