/*
 * Coroutine body that reads the news rows flagged as new from the presenter's locationSource
 * database. It returns them as a list of News with the highest articleId first, or null when none
 * are found. The read holds the database object's monitor, so it does not overlap other code that
 * synchronizes on the same instance. The connection it opens is closed before it returns.
 */
package app.background;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import db.AppDatabase;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import news.News;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class LoadNewNewsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DriverServicePresenter interactor;

    public LoadNewNewsContinuation(DriverServicePresenter driverServiceInteractor, Continuation continuation2) {
        super(2, continuation2);
        this.interactor = driverServiceInteractor;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new LoadNewNewsContinuation(this.interactor, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadNewNewsContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArrayList arrayList;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AppDatabase appDatabase = this.interactor.locationSource;
        // Locking on the shared AppDatabase instance serializes this open, query and close
        // sequence with any other code synchronized on it.
        synchronized (appDatabase) {
            SQLiteDatabase sQLiteDatabase = appDatabase.openDatabase();
            arrayList = new ArrayList();
            try {
                Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT * FROM table_news where is_new_news=1 ORDER BY articleId DESC", null);
                if (rawQuery.moveToFirst()) {
                    do {
                        // Column 5 is parsed as the long first argument and columns 1 to 3 pass as
                        // strings. Column 4 becomes a boolean that is true only when it holds 0,
                        // so 0 gives true and 1 gives false.
                        arrayList.add(new News(Long.parseLong(rawQuery.getString(5)), rawQuery.getString(1), rawQuery.getString(2), rawQuery.getString(3), rawQuery.getInt(4) == 0));
                    } while (rawQuery.moveToNext());
                }
                rawQuery.close();
            } catch (Exception unused) {
            }
            // Any exception while querying or parsing is dropped, and rows read before it stay in
            // the list; the database is closed in both cases.
            sQLiteDatabase.close();
            // An empty result is reported as null
            if (arrayList.size() == 0) {
                arrayList = null;
            }
        }
        // The result is either a non-empty list or null, never an empty list, so callers must
        // check for null.
        return arrayList;
    }
}
