/*
 * Immutable pair of a numeric error code and its message text.
 */
package app.settings;

public final class ErrorInfo
{
    public final int code;
    public final String message;

    public ErrorInfo(int _code, String _message)
    {
        code = _code;
        message = _message;
    }
}
