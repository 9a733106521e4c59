/*
 * Returns a presenter from a provider that callers assign after construction, casting it to a type
 * chosen by kind. The single getPresenter serves both SoundFeature and PresenterProvider.
 */
package app.wiring;

import app.avatarpreview.AvatarPreviewPresenter;
import app.common.PresenterProvider;
import app.datepicker.DatePickerComponent;
import app.di.services.TicketTagsComponent;
import app.presenter.BasePresenter;
import app.options2.FreeRideOptionsInteractor;
import app.sound3.SoundFeature;
import app.sound3.SoundReleaser;
import tariffs.TaximeterViewModel;
import app.util2.CarsInteractor;

/**
 * provider is null until assigned, so calling getPresenter before that throws
 * NullPointerException.
 */
public final class ServiceRegistry implements SoundFeature, PresenterProvider {
    public final int kind;
    /**
     * Public and set from outside. The cast in getPresenter assumes it yields the type its kind
     * expects.
     */
    public dagger.internal.Provider provider;
    public dagger.internal.Factory cache;

    /**
     * Only the kind is set here, and it decides nothing but the cast applied in getPresenter.
     */
    public ServiceRegistry(int kind) {
        this.kind = kind;
    }

    // The presenter type held by the provider depends on kind.
    @Override
    public final BasePresenter getPresenter() {
        // Kinds 0–1 expect an AvatarPreviewPresenter, 2–9 a DatePickerComponent, 10–11 a
        // FreeRideOptionsInteractor, 12–13 a TaximeterViewModel, 14–19 a CarsInteractor, 20–27 a
        // TicketTagsComponent, and 28 and every other value a SoundReleaser. For example, kind 15
        // casts to CarsInteractor and throws ClassCastException if the provider yields anything
        // else.
        switch (this.kind) {
            case 0: return (AvatarPreviewPresenter) provider.get();
            case 1: return (AvatarPreviewPresenter) provider.get();
            case 2: return (DatePickerComponent) provider.get();
            case 3: return (DatePickerComponent) provider.get();
            case 4: return (DatePickerComponent) provider.get();
            case 5: return (DatePickerComponent) provider.get();
            case 6: return (DatePickerComponent) provider.get();
            case 7: return (DatePickerComponent) provider.get();
            case 8: return (DatePickerComponent) provider.get();
            case 9: return (DatePickerComponent) provider.get();
            case 10: return (FreeRideOptionsInteractor) provider.get();
            case 11: return (FreeRideOptionsInteractor) provider.get();
            case 12: return (TaximeterViewModel) provider.get();
            case 13: return (TaximeterViewModel) provider.get();
            case 14: return (CarsInteractor) provider.get();
            case 15: return (CarsInteractor) provider.get();
            case 16: return (CarsInteractor) provider.get();
            case 17: return (CarsInteractor) provider.get();
            case 18: return (CarsInteractor) provider.get();
            case 19: return (CarsInteractor) provider.get();
            case 20: return (TicketTagsComponent) provider.get();
            case 21: return (TicketTagsComponent) provider.get();
            case 22: return (TicketTagsComponent) provider.get();
            case 23: return (TicketTagsComponent) provider.get();
            case 24: return (TicketTagsComponent) provider.get();
            case 25: return (TicketTagsComponent) provider.get();
            case 26: return (TicketTagsComponent) provider.get();
            case 27: return (TicketTagsComponent) provider.get();
            case 28: return (SoundReleaser) provider.get();
            // Any kind above 28 or below 0 also lands here.
            default: return (SoundReleaser) provider.get();
        }
    }
}
