/*
 * One CoroutineExceptionHandler class shared by four kinds of owner. The constructor that is used
 * fixes an integer tag and keeps the owner, and handleException switches on that tag to reset that
 * owner's state after an uncaught coroutine failure. It registers under
 * CoroutineExceptionHandler.Key, so adding it to a context replaces any handler already there.
 */
package app.driver;

import app.avatarpreview.AvatarLoadCoroutine;
import app.avatarpreview.AvatarPreviewPresenter;
import timber.log.Timber;
import app.preview.AvatarPreviewState;
import client.ClientHolder;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import ride.model.DriverInfo;
import ui.withdrawal.WithdrawalHistoryViewModel;
import model.WithdrawalUiState;

public final class DriverErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * Tag 0 is HomeInteractor, 1 WithdrawalHistoryViewModel, 2 ClientHolder and 3
     * AvatarPreviewPresenter. The tag decides how owner is cast.
     */
    public final int state;

    public final Object owner;


    public DriverErrorHandler(HomeInteractor homeInteractor) {

        super(CoroutineExceptionHandler.Key);

        this.state = 0;

        this.owner = homeInteractor;

    }


    public DriverErrorHandler(WithdrawalHistoryViewModel withdrawalHistoryViewModel) {

        super(CoroutineExceptionHandler.Key);

        this.state = 1;

        this.owner = withdrawalHistoryViewModel;

    }


    public DriverErrorHandler(ClientHolder clientHolder) {

        super(CoroutineExceptionHandler.Key);

        this.state = 2;

        this.owner = clientHolder;

    }


    public DriverErrorHandler(AvatarPreviewPresenter avatarPreviewPresenter) {

        super(CoroutineExceptionHandler.Key);

        this.state = 3;

        this.owner = avatarPreviewPresenter;

    }


    @Override
    public final void handleException(CoroutineContext coroutineContext2, Throwable th) {

        switch (this.state) {

            case 0:

                Timber.e(th);

                HomeInteractor homeInteractor = (HomeInteractor) this.owner;

                // Replaces the driver info with a freshly constructed DriverInfo, dropping
                // whatever the failed work left there.
                MutableStateFlow stateInstantFlow = homeInteractor.driverInfo;

                DriverInfo driverInfo = new DriverInfo();

                stateInstantFlow.getClass();

                stateInstantFlow.setValue(driverInfo);

                return;

            case 1:

                Timber.e(th);

                WithdrawalHistoryViewModel withdrawalHistoryViewModel = (WithdrawalHistoryViewModel) this.owner;

                MutableStateFlow dateTimeHolder = withdrawalHistoryViewModel.uiState;

                WithdrawalUiState value = (WithdrawalUiState) dateTimeHolder.getValue();

                // Items and the last item date are kept; only the third flag is set to false.
                WithdrawalUiState copy = value.copy(value.getItems(), value.getLastItemDate(), false);

                dateTimeHolder.getClass();

                dateTimeHolder.setValue(copy);

                return;

            case 2:

                // A ClientHolder failure is neither logged nor acted on; only a null check of the
                // owner runs.
                ClientHolder clientHolder = (ClientHolder) this.owner;

                clientHolder.getClass();

                return;

            // Tag 3, the only other value a constructor sets, lands here. The avatar state is
            // copied with its flag set to true, then a new AvatarLoadCoroutine is launched in the
            // presenter's scope.
            default:

                Timber.e(th);

                AvatarPreviewPresenter avatarPreviewPresenter = (AvatarPreviewPresenter) this.owner;

                MutableStateFlow stateInstantFlow3 = avatarPreviewPresenter.avatarState;

                AvatarPreviewState value1 = (AvatarPreviewState) stateInstantFlow3.getValue();

                AvatarPreviewState copy3 = AvatarPreviewState.copy(value1, true);

                stateInstantFlow3.getClass();

                stateInstantFlow3.setValue(copy3);

                CoroutineScope coroutineScope = avatarPreviewPresenter.getScope();

                // Each failure handled here starts one more load.
                BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AvatarLoadCoroutine(avatarPreviewPresenter, null));

        }
    }

}
