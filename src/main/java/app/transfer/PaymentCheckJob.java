/*
 * Coroutine body that clears the transfer presenter's state flow by setting its value to null, so
 * observers of that flow receive an empty state. create ignores the incoming scope and only
 * carries the presenter into a fresh job, and invoke runs that job at once.
 */
package app.transfer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PaymentCheckJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final TransferMoneyInteractor presenter;

   public PaymentCheckJob(TransferMoneyInteractor appGraph, Continuation completion) {
      super(2, completion);
      this.presenter = appGraph;
   }

   public final Continuation create(Object input, Continuation completion) {
      return new PaymentCheckJob(this.presenter, completion);
   }

   public final Object invoke(Object input, Object completion) {
      // The input must be a CoroutineScope, though the job never reads it.
      return ((PaymentCheckJob)this.create((CoroutineScope)input, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      this.presenter.getStateFlow().setValue(null);
      return Unit.INSTANCE;
   }
}
