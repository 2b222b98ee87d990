/*
 * Checked exception that carries an underlying cause, with or without a message of its own.
 */
package us.zoom.contactscenter.photopicker;

public class GifException extends Exception {

    public GifException(Throwable throwable) {
        super(throwable);
    }

    public GifException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
