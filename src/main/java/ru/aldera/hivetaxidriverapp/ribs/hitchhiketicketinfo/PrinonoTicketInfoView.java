/*
 * Bottom sheet for ticket details whose content view is a ProgressBar built in the constructor.
 * onCreate collects the presenter's resultState into a TicketInfoRenderCoroutine tied to this
 * view. onContentReady passes the presenter's router to Navigation.removeRouter. isAutoLayout
 * returns false, and the top margin depends on the layout direction.
 */
package ru.aldera.hivetaxidriverapp.ribs.hitchhiketicketinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.compose.runtime.internal.StabilityInferred;

import app.ui.binding.PrinonoTicketInfoBinding;

import com.intuit.sdp.R;

import flows.FlowCollector;

import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;

import app.jalsaren.TicketInfoPresenter;
import app.jalsaren.TicketInfoRenderCoroutine;

import app.ui.util.LayoutDirectionUtils;

/** Диалог с детальной информацией о билете попутчика. */
@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
public final class PrinonoTicketInfoView extends BaseBottomSheet<PrinonoTicketInfoBinding, TicketInfoPresenter> {
    public static final int DEFAULT_STATE = 0;
    public final ProgressBar progressView;

    public PrinonoTicketInfoView(PrinonoTicketInfoBinding binding, TicketInfoPresenter presenter, Context context) {
        super(binding, presenter, context);
        ProgressBar progressBar = new ProgressBar(context);
        // Width and height both use the _44sdp dimension in pixels, which gives a square
        // indicator.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(progressBar.getResources()
                .getDimensionPixelSize(R.dimen._44sdp), progressBar.getResources().getDimensionPixelSize(R.dimen._44sdp));
        // Centered in the sheet.
        params.gravity = 17;
        progressBar.setLayoutParams(params);
        progressView = progressBar;
    }

    @Override
    public final View getContentView() {
        // Returns the same ProgressBar instance on every call, the one created in the constructor,
        // not the bound layout.
        return this.progressView;
    }

    @Override
    public final int getTopMargin() {
        // Uses _47sdp for right-to-left layouts and _40sdp otherwise, as whole pixels, the same
        // values as the history period sheet.
        return LayoutDirectionUtils.isRtl(this) ? getResources().getDimensionPixelSize(R.dimen._47sdp) : getResources().getDimensionPixelSize(R.dimen._40sdp);
    }

    @Override
    public final boolean isAutoLayout() {
        return false;
    }

    @Override
    public final void onContentReady() {
        // The cast requires getRouter to return a PrinonoTicketInfoRouter; any other type throws
        // ClassCastException before removeRouter runs.
        PrinonoTicketInfoRouter router = (PrinonoTicketInfoRouter) ((TicketInfoPresenter) this.viewModel).getRouter();
        Navigation.removeRouter(router, true);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        FlowCollector.collect(this, ((TicketInfoPresenter) this.viewModel).resultState, new TicketInfoRenderCoroutine(this, null));
    }
}
