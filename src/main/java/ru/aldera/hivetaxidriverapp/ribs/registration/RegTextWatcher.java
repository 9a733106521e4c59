/*
 * Watches a text field on one of two registration screens, chosen by mode. In mode 0 each change
 * refilters the FRegListData adapter by case-insensitive prefix and refreshes the list. In any
 * other mode, each change enables and recolors the FRegStep4 send button only when the trimmed
 * code has exactly four characters.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

import app.dto.KeyValue;
import adapters.FRegListAdapter;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class RegTextWatcher implements TextWatcher {
    public final int mode; // 0 - FRegListData filter; any other value - FRegStep4 code field
    public final BaseRegistrationFragment owner;

    public RegTextWatcher(BaseRegistrationFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        onTextBefore(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Mode 1 reaches an empty handler, so only mode 0 does any work here.
        switch (mode){
            case 0:
                onTextCounted(s, start, before, count);

                break;
            case 1:
                onTextUpdated(s, start, before, count);
                break;
            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (mode){
            case 0:
                onTextAfter(s);
                break;
            default:
                String code = s.toString();
                FRegStep4 step4 = (FRegStep4) owner;

                // trim removes only outer whitespace, so ' 12 3' counts as four characters and
                // enables the button, while '123' keeps it disabled.
                if(code.trim().length() != 4) {
                    step4.sendStepTreeCode.setEnabled(false);
                    final int color = R.color.bg_disabled_night;
                    step4.sendStepTreeCode.setBackgroundResource(color);
                    return;
                }
                step4.sendStepTreeCode.setEnabled(true);
                final int color = R.color.text_comment;
                step4.sendStepTreeCode.setBackgroundResource(color);
                break;
        }
    }


    private void onTextBefore(CharSequence s, int start, int count, int after) {
    }

    private void onTextUpdated(CharSequence s, int start, int count, int after) {
    }

    /**
     * The owner must be an FRegListData with an FRegListAdapter in selected; the filtered list is
     * rebuilt from scratch on every change.
     */
    private void onTextCounted(CharSequence s, int start, int count, int after) {
        if (s != null) {
            var x = (FRegListData)(owner);
            // The background switches between the default and enabled drawables depending on
            // whether the text is empty.
            x.regEditFilter.setBackgroundResource((s.length() == 0) ? R.drawable.reg_text_field_default: R.drawable.reg_text_field_enabled);
            var search = s.toString();
            search = search.toLowerCase();
            FRegListAdapter adapter = x.selected;
            List filtered = adapter.filteredItems;
            filtered.clear();
            // The query length is stored on the adapter as filterLength before filtering.
            int length = adapter.filterLength = search.length();
            ArrayList allItems = adapter.allItems;
            // An empty filter shows every item, otherwise only items starting with the text
            if (length == 0) {
                filtered.addAll(allItems);
            } else {
                // Both sides are lowercased, so typing 'au' keeps 'Audi' but drops 'BMW', and an
                // item matching only in the middle is left out.
                for (KeyValue item : (ArrayList<KeyValue>) allItems) {
                    if (item.value.toLowerCase().startsWith(search)) {
                        filtered.add(item);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            // The 20 px left padding is set again after the background swap, since setting a
            // background drawable can replace the view's padding.
            x.regEditFilter.setPadding(20, 0, 0,0);
        }
    }
    private void onTextAfter(Editable s) {
    }
}
