/*
 * Holds one single-choice list row: the constructor finds the radio button and the text view in
 * the row, wraps them in an ItemSingleChoiceBinding and keeps the adapter as listener, and fails
 * with a message naming any view it cannot find.
 */
package app.choice2;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.chooseaddress.router.ItemSingleChoiceBinding;

import android.view.View;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class SingleChoiceViewHolder extends RecyclerView.ViewHolder {
    public final ItemSingleChoiceBinding binding;
    public final AppCompatRadioButton radioButton;
    public final SingleChoiceAdapter listener;

    public SingleChoiceViewHolder(SingleChoiceAdapter listener, View view) {
        super(view);
        this.listener = listener;
        // The root must be a LinearLayoutCompat; a view of any other type throws
        // ClassCastException before either lookup.
        LinearLayoutCompat layout = (LinearLayoutCompat) view;
        int id = R.id.rb_item_single_choice;
        AppCompatRadioButton button = (AppCompatRadioButton) ViewBindings.findChildViewById(view,
                R.id.rb_item_single_choice);
        if (button != null) {
            // id always names the view being looked up, so the exception reports the first one
            // missing: with the radio button found but no text view, it names
            // tv_item_single_choice.
            id = R.id.tv_item_single_choice;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view,
                    R.id.tv_item_single_choice);
            if (textView != null) {
                this.binding = new ItemSingleChoiceBinding(layout, button, textView, 4);
                this.radioButton = button;
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
