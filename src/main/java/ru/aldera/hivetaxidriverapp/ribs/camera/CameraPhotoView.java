/*
 * Shows a full-screen camera view that slides in and out from the end edge over 200 ms, with the
 * camera provider future and the PreviewView created lazily on first use. onCreate puts the
 * preview behind the bound layout, locks the screen orientation, starts a CameraPhotoStarter
 * coroutine on the view's scope and collects viewModel.events through PhotoOverlayCoroutine.
 * onDestroy releases the orientation lock, clears the fullscreen flag, closes the preview's camera
 * and unbinds every use case from the provider.
 */
package ru.aldera.hivetaxidriverapp.ribs.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.transition.Slide;
import androidx.transition.Transition;

import kotlin.Lazy;

import app.ui.binding.FrameImageBinding;

import app.camera.CameraHolder;
import app.camera.CameraPhotoStarter;
import app.camera.CameraProviderFactory;
import app.camera.PhotoOverlayCoroutine;
import app.camera.ViewFactory;

import com.google.common.util.concurrent.ListenableFuture;

import kotlinx.coroutines.BuildersKt;

import kotlin.LazyKt;

import app.util.FlowCollector;

import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout;

@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
public final class CameraPhotoView extends BaseFrameLayout<FrameImageBinding, CameraHolder> {

    public static final int $stable = 0;

    /**
     * Enter and exit use separate transition objects, each targeting only this view and configured
     * once in the constructor.
     */
    public final Slide enterSlide = new Slide(Gravity.END);
    public final Slide exitSlide = new Slide(Gravity.END);

    /**
     * The future is created on the first getValue call. onDestroy calls getValue, so it creates
     * the future there if nothing read it earlier.
     */
    public final Lazy<ListenableFuture<ProcessCameraProvider>> cameraProviderFuture;
    public final Lazy<PreviewView> previewView;
    /**
     * These are never assigned in this class. Of them, only preview is read here, and onDestroy
     * checks it for null first.
     */
    public ImageCapture imageCapture;
    public Preview preview;
    public Camera camera;

    public CameraPhotoView(@NonNull final FrameImageBinding binding, @NonNull final CameraHolder viewModel, @NonNull final Context context) {
        super(binding, viewModel, context);
        this.enterSlide.setDuration(200);
        this.enterSlide.addTarget(this);
        this.exitSlide.setDuration(200);
        this.exitSlide.addTarget(this);
        this.cameraProviderFuture = LazyKt.lazy((kotlin.jvm.functions.Function0) new CameraProviderFactory(context));
        this.previewView = LazyKt.lazy((kotlin.jvm.functions.Function0) new ViewFactory(context, 1));
    }

    @Override
    public Transition getEnterTransition() {
        return this.enterSlide;
    }

    @Override
    public Transition getExitTransition() {
        return this.exitSlide;
    }

    @Override
    public void onCreate() {
        this.setBackgroundColor(Color.BLACK);
        // Index 0 places the preview under every child already in this layout, so the bound
        // overlay views stay on top of it.
        this.addView(this.previewView.getValue(), 0);

        final AppCompatActivity activity = this.getActivity();
        // The lock is set before super.onCreate and released in onDestroy, so the screen keeps one
        // orientation while this view is shown.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        super.onCreate();
        // The coroutine receives this view and the activity and runs on getScope(), so it is
        // cancelled together with that scope.
        BuildersKt.launch(
                this.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CameraPhotoStarter(this, activity, null)
        );
        FlowCollector.observeFlow(this, this.viewModel.events, new PhotoOverlayCoroutine(this, null));
    }

    @Override
    public void onDestroy() {
        final AppCompatActivity activity = this.getActivity();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Clearing FLAG_FULLSCREEN gives the window back its normal system bars for the screens
        // that follow.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.binding.image.clearAnimation();
        super.onDestroy();

        // The preview's camera, if one is attached, is closed before the provider unbinds all use
        // cases.
        if (this.preview != null) {
            final CameraInternal internal  = this.preview.getCamera();
            if (internal != null) {
                internal.close();
            }
        }
        try {
            // get() blocks until the provider future completes. Any failure, including the
            // future's checked exceptions, is rethrown through sneakyThrow without wrapping.
            this.cameraProviderFuture.getValue().get().unbindAll();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the future's checked exceptions unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is and the
        // caller needs no throws clause. The RuntimeException return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
