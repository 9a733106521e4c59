package app.dialog;

import app.options.RequestConfig;

/**
 * withInput returns a builder so calls can be chained before build.
 */
public interface DialogBuilder2 {
    DialogScreen build();

    DialogBuilder2 withInput(RequestConfig requestConfig);
}
