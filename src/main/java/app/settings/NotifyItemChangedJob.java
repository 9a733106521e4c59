/*
 * Coroutine body that, for each position it receives, tells the settings view's adapter that the
 * item at that position changed, so the list redraws that row. create copies the view into a fresh
 * job and stores the incoming value in it, and invoke builds such a job and runs it at once.
 */
package app.settings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ru.aldera.hivetaxidriverapp.ribs.settings.SettingsView;

public final class NotifyItemChangedJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;
   public final SettingsView view;

   public NotifyItemChangedJob(SettingsView settingsView, Continuation completion) {
      super(2, completion);
      this.view = settingsView;
   }

   public final Continuation create(Object input, Continuation completion) {
      NotifyItemChangedJob job = new NotifyItemChangedJob(this.view, completion);
      job.value = input;
      return job;
   }

   /**
    * The input must be an Integer or null; any other type fails the cast here.
    */
   public final Object invoke(Object input, Object completion) {
      return ((NotifyItemChangedJob)this.create((Integer)input, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      Integer position = (Integer)this.value;
      // A null position is ignored and nothing is redrawn.
      if(position != null) {
         int index = position.intValue();
         this.view.adapter.notifyItemChanged(index);
      }

      return Unit.INSTANCE;
   }
}
