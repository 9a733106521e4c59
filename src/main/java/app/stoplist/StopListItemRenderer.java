/*
 * Adds one app row to a stop list's app list and fills in that app's icon, name and settings
 * action, all captured when the coroutine lambda is built. invoke clones the lambda through create
 * and runs its body at once, and the body finishes without suspending.
 */
package app.stoplist;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.StopListBinding;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import app.ui.ActionClickListener;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.ribs.stoplist.StopListView;

public final class StopListItemRenderer extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final Drawable icon;
    public final StopListView view;
    public final StopListBinding container;
    public final String packageName;
    public final CharSequence title;

    @Override
    public final Object invoke(Object object, Object object2) {
        // create returns a fresh instance carrying the same captured values, so each call runs on
        // its own copy.
        StopListItemRenderer renderer = (StopListItemRenderer) this.create((CoroutineScope) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        renderer.invokeSuspend(unit);
        return unit;
    }

    public StopListItemRenderer(StopListView stopListView, StopListBinding stopListBinding, Drawable drawable, CharSequence charSequence, String string2, Continuation continuation2) {
        super(2, continuation2);
        this.view = stopListView;
        this.container = stopListBinding;
        this.icon = drawable;
        this.title = charSequence;
        this.packageName = string2;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation2) {
        // The captured fields are passed through unchanged; only the continuation is new.
        return new StopListItemRenderer(this.view, this.container, this.icon, this.title, this.packageName, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result is a failure, its exception is rethrown here.
        ResultKt.throwOnFailure(object);
        View stopListView = this.view;
        LayoutInflater layoutInflater = LayoutInflater.from(stopListView.getContext());
        ViewGroup viewGroup = this.container.appList;
        // With attachToRoot false, the row is inflated with appList's layout params and then added
        // by hand on the next line.
        View itemView = layoutInflater.inflate(R.layout.item_stop_list_app, viewGroup, false);
        // The row is attached before its children are checked, so on a missing child it stays in
        // appList while the exception propagates.
        viewGroup.addView(itemView);
        // n tracks the id being looked up: icon, then name, then settings. The error then names
        // the first one missing.
        int n = R.id.iv_item_stop_list_app_icon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(itemView, R.id.iv_item_stop_list_app_icon);
        if (appCompatImageView != null) {
            n = R.id.tv_item_stop_list_app_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(itemView, R.id.tv_item_stop_list_app_name);
            if (textView != null) {
                n = R.id.tv_item_stop_list_app_settings;
                View settingsView = (TextView) ViewBindings.findChildViewById(itemView, R.id.tv_item_stop_list_app_settings);
                if (settingsView != null) {
                    // The row's root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    LinearLayout layout = (LinearLayout) itemView;
                    appCompatImageView.setImageDrawable(this.icon);
                    textView.setText(this.title);
                    settingsView.setOnClickListener(new ActionClickListener(17, this.packageName, stopListView));
                    return Unit.INSTANCE;
                }
            }
        }
        String string2 = itemView.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string2));
    }
}
