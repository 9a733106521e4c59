/*
 * Counts the news rows flagged is_new_news=1 in the app's SQLite database and returns the count as
 * the coroutine's result. It never suspends: invokeSuspend opens the database, reads the row
 * count, and closes both the cursor and the database before returning.
 */
package app.driver;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import db.AppDatabase;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class NewNewsCountQuery extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HomeInteractor driver;


    public NewNewsCountQuery(HomeInteractor homeInteractor, Continuation continuation) {

        super(2, continuation);

        this.driver = homeInteractor;

    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {

        return new NewNewsCountQuery(this.driver, continuation);

    }


    @Override
    public final Object invoke(Object obj, Object obj2) {

        return ((NewNewsCountQuery) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);

    }


    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        HomeInteractor homeInteractor = this.driver;

        AppDatabase appDatabase = homeInteractor.getDatabase();

        // Locks on the AppDatabase object, so the open, query and close of this connection do not
        // interleave with other code that locks the same object.
        synchronized (appDatabase) {

            SQLiteDatabase sdb = appDatabase.openDatabase();

            Cursor cursor = sdb.rawQuery("SELECT * FROM table_news where is_new_news=1", null);

            // getCount gives the number of matching rows; the rows' columns are never read.
            int i = cursor.getCount();

            cursor.close();

            sdb.close();

            return new Integer(i);

        }
    }

}
