/*
 * Coroutine body that turns a payment-transfer-begin event into a TransferMoneyTuple and publishes
 * it on the presenter's state flow. A success event, one with no error code, yields the
 * recipient's name and callsign along with the amount and transfer id. Error code -100504 yields a
 * tuple holding only that code. Any other error code publishes nothing and leaves the previous
 * flow value in place.
 */
package app.transfer;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.order.validation.TransferMoneyTuple;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPaymentTransferBegin;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPaymentTransferBegin;

public final class PaymentTransferResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   public final TransferMoneyInteractor presenter;
   public final BusPaymentTransferBegin event;

   public PaymentTransferResultHandler(BusPaymentTransferBegin begin, TransferMoneyInteractor appGraph, Continuation completion) {
      super(2, completion);
      this.event = begin;
      this.presenter = appGraph;
   }

   public final Continuation create(Object input, Continuation completion) {
      return new PaymentTransferResultHandler(this.event, this.presenter, completion);
   }

   public final Object invoke(Object input, Object completion) {
      return ((PaymentTransferResultHandler)this.create((CoroutineScope)input, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      BusPaymentTransferBegin begin = this.event;
      Integer errorCode = begin.errorCode;
      int recipientNotFound = -100504;
      MutableStateFlow holder = this.presenter.getStateFlow();
      // For example, errorCode -100504 publishes (null, null, null, null, -100504); errorCode null
      // with an amount and id set publishes name, callsign, amount and id with a null code.
      if(errorCode != null && errorCode.intValue() == recipientNotFound) {
         TransferMoneyTuple errorTuple = new TransferMoneyTuple(null, null, null, null, begin.errorCode);
         holder.getClass();
         holder.setValue(errorTuple);
      } else if(begin.errorCode == null) {
         // On success the event's result and its recipient must be non-null, or this throws
         // NullPointerException.
         WSPaymentTransferBegin.Recipient recipient = begin.result.recipient;
         WSPaymentTransferBegin.Result transfer = begin.result;
         TransferMoneyTuple tuple = new TransferMoneyTuple(recipient.name, recipient.callsign, transfer.amount, transfer.transferId, null);
         holder.getClass();
         holder.setValue(tuple);
      }

      return Unit.INSTANCE;
   }
}
