package app.dialog;

import app.options.RequestConfig;

/**
 * setConfig returns a builder so calls can be chained before build.
 */
public interface DialogBuilder2 {
    DialogScreen build();

    DialogBuilder2 setConfig(RequestConfig requestConfig);
}
