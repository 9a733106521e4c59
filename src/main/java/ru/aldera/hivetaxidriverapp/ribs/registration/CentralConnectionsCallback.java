/*
 * Handles the reply to a request for the list of central connection addresses. A non-null body has
 * its Url entries sorted with UrlPriorityComparator, and their url strings are handed in that
 * order to the activity's centralLoginHelper. The callback then hides the progress frame and
 * replaces the current screen with ActivityStart. A null body or a transport failure instead
 * reports the baseUrl given at construction back through onConnectionsRequestFailed.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.aldera.hivetaxidriverapp.data.network.rest.connection.CentralConnectionsResult;
import ru.aldera.hivetaxidriverapp.data.network.rest.connection.Url;
import ru.aldera.hivetaxidriverapp.data.network.UrlPriorityComparator;
import ru.aldera.hivetaxidriverapp.ribs.start.ActivityStart;

public final class CentralConnectionsCallback implements Callback {
    public final ActivityStartHiveTaxiDriverApp activity;
    public final String baseUrl;

    public CentralConnectionsCallback(ActivityStartHiveTaxiDriverApp activity, String baseUrl) {
        this.activity = activity;
        this.baseUrl = baseUrl;
    }

    @Override
    public void onResponse(Call call, Response response) {
        CentralConnectionsResult resp = (CentralConnectionsResult) response.body();
        if (resp != null) {
            List<Url> urls = resp.urls;
            // Sorting is skipped for zero or one entries, since order cannot change there; in
            // every case the helper receives the strings in list order.
            if (urls.size() > 1) {
                Collections.sort(urls, new UrlPriorityComparator());
            }
            ArrayList<String> urlsist = new ArrayList<>();
            for (Url url : urls) {
                urlsist.add(url.url);
            }
            activity.centralLoginHelper.setAPIUrl(urlsist);
            activity.progressFrame.setVisibility(View.GONE);
            Intent intent = new Intent(activity, ActivityStart.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            // finish() closes this activity after ActivityStart is launched, so going back does
            // not return to the connections screen.
            activity.finish();
        } else {
            activity.onConnectionsRequestFailed(baseUrl);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        t.printStackTrace();
        activity.onConnectionsRequestFailed(baseUrl);
    }
}
