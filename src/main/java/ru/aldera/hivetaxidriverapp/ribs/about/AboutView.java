/*
 * Shows the about screen: on create it fills the toolbar title, a version line and the powered-by
 * image, and registers itself as click listener on that image and on two owner links. Each click
 * is routed by view id to viewModel.openPage with a different SizePreset constant, and the back
 * action goes through a BackClickListener built around this view.
 */
package ru.aldera.hivetaxidriverapp.ribs.about;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.viewbinding.ViewBinding;

import app.about.AboutPresenter;
import app.ui.binding.AboutBinding;
import app.filter2.SizePreset;
import app.view.bindings.BackClickListener;
import app.common.RibInteractor;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout;

@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
public final class AboutView extends BaseFrameLayout<AboutBinding, AboutPresenter> implements View.OnClickListener {

    public static final int $stable = 0;

    // =============================================================================================
    // Constructors
    // =============================================================================================

    public AboutView(@NonNull ViewBinding binding, @NonNull RibInteractor viewModel, @NonNull Context context) {
        super(binding, viewModel, context);
    }

    // =============================================================================================
    // Click listener
    // =============================================================================================

    @Override
    public void onClick(View v) {
        // A null view, or an id that matches none of the four cases, does nothing; each matched id
        // calls openPage exactly once.
        if (v != null) {
            int id = v.getId();
            switch (id) {
                case R.id.iv_support_forum:
                    viewModel.openPage(SizePreset.SMALL);
                    break;
                case R.id.tv_owner_url:
                    viewModel.openPage(SizePreset.LARGE);
                    break;
                case R.id.tv_owner_user_agreement:
                    viewModel.openPage(SizePreset.XLARGE);
                    break;
                case R.id.tv_owner_privacy_policy:
                    viewModel.openPage(SizePreset.MEDIUM);
                    break;
            }
        }
    }

    // =============================================================================================
    // Override methods
    // =============================================================================================

    @Override
    public void onCreate() {
        super.onCreate();

        // Устанавливаем версию приложения
        String versionStr = String.format("%s %s", getResources().getString(R.string.home_drawer_version), viewModel.versionInfo.version);
        binding.toolbar.setTitle(getResources().getString(R.string.on_the_program));
        binding.toolbar.backClickListener = new BackClickListener(this, 18);
        binding.versionText.setText(versionStr);
        // GONE rather than INVISIBLE, so hiddenView takes no space in the layout.
        binding.hiddenView.setVisibility(GONE);

        // Настраиваем отображение надписи
        VectorDrawableCompat img = VectorDrawableCompat.create(getResources(), R.drawable.ic_poweredby, getContext().getTheme());
        binding.poweredBy.setImageDrawable(img);
        binding.poweredBy.setVisibility(VISIBLE);
        binding.poweredBy.setOnClickListener(this);

        // На тексты вешаем кликабельность
        binding.ownerLinkA.setOnClickListener(this);
        binding.ownerLinkB.setOnClickListener(this);
    }
}
