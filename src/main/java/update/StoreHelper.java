package update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import ru.aldera.hivetaxidriverapp.beemsk.R;

/**
 * Opens an app's page in the store, for a forced update.
 */
public final class StoreHelper {
    private StoreHelper() {
    }

    /**
     * A null packageName means this app.
     */
    public static void goToStorePage(Context context, String packageName) {
        if (packageName == null) packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            // Any exception from startActivity, such as no app handling market links, is printed
            // and then reported to the user by the toast.
            e.printStackTrace();
            Toast.makeText(context, R.string.error_load_market, Toast.LENGTH_LONG).show();
        }
    }
}
