package text.format;

import androidx.annotation.Nullable;

/**
 * Either field, or both, may be null. getMessage never falls back to the message of the cause.
 */
public final class ErrorResult  {

    @Nullable
    public final String message;

    @Nullable
    public final Throwable cause;

    /***
     *  constructs a result
     */
    public ErrorResult(@Nullable String message, @Nullable Throwable cause) {
            this.message = message;
            this.cause = cause;
    }


    /***
     * The message, if any.
     */
    @Nullable
    public final String getMessage() {
        return message;
    }


    /***
     * The cause of the error if any.
     */
    @Nullable
    public final Throwable getCause() {
        return cause;
    }

}
