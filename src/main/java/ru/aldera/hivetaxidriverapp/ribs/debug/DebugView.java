/*
 * Shows the driver crash log as a list. onCreate reads crash_driver.txt from the log directory,
 * one ServerError as JSON per line, and sorts the entries by time when there are more than two. An
 * empty or unreadable log shows a toast and no list. Otherwise the list is cut to its last 100
 * entries, the cut list is written back to the file on TaskExecutor.executor, and the same list
 * instance is handed to a CrashListAdapter on the RecyclerView.
 */
package ru.aldera.hivetaxidriverapp.ribs.debug;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import binding.DebugBinding;

import com.google.gson.Gson;

import app.debug.DebugRouterHost;
import app.debug.DebugPresenter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;

import app.common.RibInteractor;

import app.tracking.TaskExecutor;

import utils.AppUtils;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.ServerError;

@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
public final class DebugView extends BaseFrameLayout<DebugBinding, DebugRouterHost> {

    public static final int $stable = 0;

    public CrashListAdapter crashListAdapter;

    public DebugView(@NonNull ViewBinding binding, @NonNull RibInteractor viewModel, @NonNull Context context) {
        super(binding, viewModel, context);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        binding.toolbar.setTitle(getContext().getString(R.string.menu_crash_item));
        binding.toolbar.backClickListener = new DebugPresenter(this);

        // crashList is null when reading fails, so the empty-log branch below handles both a
        // failed read and an empty file.
        ArrayList<ServerError> crashList = null;
        try {
            File logDirectory = new File(AppUtils.getLogDirectory());
            File logFile = new File(logDirectory.toString(), "crash_driver.txt");
            FileInputStream inputStream = new FileInputStream(logFile);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bf = new BufferedReader(inputStreamReader);
            String line;
            ServerError crash;
            crashList = new ArrayList<>();
            // A line that fails to parse, or any read error, jumps to the catch block, which
            // discards every entry read so far.
            while ((line = bf.readLine()) != null) {
                crash = new Gson().fromJson(line, ServerError.class);
                crashList.add(crash);
            }
            inputStream.close();
            if(crashList.size() > 2){
                // Oldest first, by the time of each entry.
                Collections.sort(crashList, (first, second) -> kotlin.comparisons.ComparisonsKt.compareValues(first.time, second.time));
            }
        } catch (Exception e) {
            e.printStackTrace();
            crashList = null;
        }
        if (crashList == null || crashList.size() == 0) {
            Toast.makeText(getContext(), R.string.error_crash_empty, Toast.LENGTH_LONG).show();
        } else {
            // Обрезаем журнал, если в нем больще 100 записей
            int crashListSize = crashList.size();
            if (crashListSize > 100) {
                // This removes the oldest entries from the front. With 130 entries the range 0..29
                // is cleared and the 100 newest remain.
                crashList.subList(0, crashListSize - 100).clear();
                // The lambda needs this final reference because crashList is reassigned above and
                // so cannot be captured directly.
                final ArrayList<ServerError> trimmedList = crashList;
                // The rewrite runs off the UI thread. The screen uses the trimmed list at once,
                // whether or not the write succeeds.
                TaskExecutor.executor.submit(() -> saveCrashList(trimmedList));
            }
            crashListAdapter = new CrashListAdapter(crashList, new DebugPresenter(this));
            binding.recyclerView.setAdapter(crashListAdapter);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
            binding.recyclerView.setHasFixedSize(true);
        }
    }

    /**
     * Writes the trimmed list back to the crash log, one JSON object a line, the way onCreate
     * reads it.
     */
    private static void saveCrashList(ArrayList<ServerError> crashList) {
        try {
            File logFile = new File(new File(AppUtils.getLogDirectory()).toString(), "crash_driver.txt");
            // FileOutputStream without append truncates the file, so the log is replaced by
            // exactly the entries in the list.
            OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(logFile));
            Gson gson = new Gson();
            for (ServerError crash : crashList) {
                writer.write(gson.toJson(crash));
                writer.write("\n");
            }
            writer.close();
        } catch (Exception e) {
            // Write errors are only printed and are not shown on the screen.
            e.printStackTrace();
        }
    }
}
