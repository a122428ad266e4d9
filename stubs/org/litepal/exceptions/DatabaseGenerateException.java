// Stand-in for LitePal (not served): thrown when a model's table can't be made.
package org.litepal.exceptions;

public class DatabaseGenerateException extends RuntimeException {
    public DatabaseGenerateException(String message, Throwable cause) {
        super(message, cause);
    }
}
