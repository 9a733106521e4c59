/*
 * Coroutine body that shows a long toast for each transfer-form validation error it receives.
 * create stores the error in a fresh job and invoke runs that job at once, choosing the message by
 * the error's ordinal.
 */
package app.transfer;

import android.widget.Toast;

import app.order.validation.OrderValidationError;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.ribs.transfer.TransferMoneyView;

public final class TransferResultToast extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object result;
   public final TransferMoneyView view;

   public TransferResultToast(TransferMoneyView _view, Continuation continuation) {
      super(2, continuation);
      view = _view;
   }

   public final Continuation create(Object input, Continuation completion) {
      TransferResultToast job = new TransferResultToast(this.view, completion);
      job.result = input;
      return job;
   }

   public final Object invoke(Object input, Object completion) {
      return ((TransferResultToast)this.create((OrderValidationError)input, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object outcome) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(outcome);
      // A null error throws NullPointerException at the ordinal call below.
      OrderValidationError error = (OrderValidationError)this.result;
      int defaultValue = TransferMoneyView.DEFAULT_VALUE;
      view.getClass();
      // Ordinal 0 shows the empty-callsign text, 1 the empty-sum text and 2 the
      // amount-greater-than-balance text; any other ordinal shows nothing.
      switch (error.ordinal()) {
         case 0:
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(view.getContext(), R.string.callsign_empty, 1).show();
            break;
         case 1:
            Toast.makeText(view.getContext(), R.string.summ_empty, 1).show();
            break;
         case 2:
            Toast.makeText(view.getContext(), R.string.fragment_transfer_money_amount_greater_balance, 1).show();
      }

      return Unit.INSTANCE;
   }
}
