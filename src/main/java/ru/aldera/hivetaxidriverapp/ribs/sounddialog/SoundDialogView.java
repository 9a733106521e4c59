/*
 * A bottom sheet that lists sounds in a RecyclerView and saves the one the user picks. onCreate
 * sizes the sheet to the screen height minus an offset that depends on orientation, attaches a
 * SoundAdapter, and feeds the view model's selectedSoundUri flow to the adapter through a
 * collector. applySoundChoice writes or removes the chosen URI under the current sound key, starts
 * a playback coroutine, clears the sound manager's cache and closes the sheet. When content is
 * ready, the sheet's router is removed from Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.sounddialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.intuit.sdp.R;

import kotlinx.coroutines.BuildersKt;

import app.sound.SoundManager;

import app.sound3.SoundAdapter;
import app.sound3.SoundDialogCollector;
import app.sound3.SoundReleaser;

import app.media2.MediaItem;

import flows.FlowBindings;

import app.ui.binding.RecyclerListBinding;

import app.sound2.SoundEventPlayer;
import app.sound2.SoundSettingsViewModel;

import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;

import app.common.RibInteractor;

@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
public final class SoundDialogView extends BaseBottomSheet<RecyclerListBinding, SoundReleaser> {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Returns the same offset that onCreate subtracts from the screen height, so the top margin
     * plus the container height equals the full display height.
     */
    @Override
    public final int getTopMargin() {
        return getSheetHeightOffset();
    }

    @Override
    public final void onContentReady() {
        // The router comes from the interactor held in viewModel, so viewModel must already be a
        // SoundReleaser when this runs.
        SoundDialogRouter router = (SoundDialogRouter) ((SoundReleaser) viewModel).getRouter();

        Navigation navigation = Navigation.INSTANCE;
        navigation.getClass();
        Navigation.removeRouter(router, true);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        RecyclerListBinding sheetBinding = (RecyclerListBinding) binding;
        View container = sheetBinding.container;
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();

        Context context = container.getContext();
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        int heightPixels = displayMetrics.heightPixels;

        // For example, a 2000 px tall display with an offset that resolves to 120 px gives a
        // container height of 1880 px.
        layoutParams.height = heightPixels - getSheetHeightOffset();
        container.setLayoutParams(layoutParams);

        // The adapter is given this view, so it can reach the sheet's members.
        SoundAdapter adapter = new SoundAdapter(this);
        RecyclerView recyclerView = sheetBinding.recyclerView;

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);

        // Each value emitted by selectedSoundUri reaches SoundDialogCollector, which also holds
        // the adapter, for as long as this view owns the observation.
        FlowBindings.observe(this, ((SoundReleaser) viewModel).soundComponent.selectedSoundUri, new SoundDialogCollector(this, adapter, null));
    }

    /**
     * Only ORIENTATION_PORTRAIT uses _47sdp. Landscape and any other reported orientation fall
     * back to the smaller _40sdp.
     */
    public final int getSheetHeightOffset() {
        Resources resources = getResources();
        int orientation = resources.getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return getResources().getDimensionPixelSize(R.dimen._47sdp);
        }

        return getResources().getDimensionPixelSize(R.dimen._40sdp);
    }

    /**
     * The order is persist, then play, then clear the cache, then dismiss. The same soundKey
     * drives both the stored preference and the playback event.
     */
    public final void applySoundChoice(MediaItem choice) {
        SoundReleaser interactor = (SoundReleaser) this.viewModel;
        // getClass() throws NullPointerException here if no interactor is attached, before any
        // preference is touched.
        interactor.getClass();

        String soundKey = interactor.soundState.soundKey;

        SoundSettingsViewModel soundSettingsViewModel = interactor.soundComponent;
        soundSettingsViewModel.getClass();

        int result = choice.type;
        SoundManager soundManager = soundSettingsViewModel.repository;

        Uri uri = choice.uri;

        // -1 clears the stored sound for this key
        if (result == -1) {
            // The type check comes first, so a -1 item removes the key even if it also carries a
            // URI. For any other type with a null URI, nothing is written, but playback, the cache
            // clear and the dismiss still run.
            soundManager.removeUri(soundKey);
        } else if (uri != null) {
            soundManager.getClass();

            SharedPreferences preferences = soundManager.preferences;
            SharedPreferences.Editor editor = preferences.edit();

            String stringUri = uri.toString();

            // The URI is stored as its string form under soundKey. apply() commits to memory right
            // away and writes to disk in the background.
            editor.putString(soundKey, stringUri).apply();
        }

        // The launch returns right away. Playback runs on the view model's scope with default
        // start and is given the possibly null uri.
        BuildersKt.launch(soundSettingsViewModel.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new SoundEventPlayer(soundKey, soundSettingsViewModel, uri, null));

        // Runs after the preference change, so entries cached before the change are dropped.
        soundManager.cache.clear();

        dismiss();
    }

    public SoundDialogView(ViewBinding viewBinding, RibInteractor interactor, Context context) {
        super(viewBinding, interactor, context);
    }
}
