/*
 * Holds a single-choice list built from ChoiceArgs: its title, the starting selected index, and a
 * state flow of (previous, current) index pairs that starts with no previous row. initState turns
 * the label array into ChoiceItem rows and marks only the row at selectedIndex as checked.
 */
package app.protocol;

import java.util.ArrayList;

import app.choice.ChoiceItem;
import app.choice.ChoiceArgs;
import app.common.RibInteractor;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Pair;

import app.presenter.BasePresenter;

public final class SingleChoicePresenter extends BasePresenter implements RibInteractor {

    public final ChoiceArgs model;
    public final String title;
    public final ArrayList<ChoiceItem> items;
    public final MutableStateFlow<Pair<Integer, Integer>> state;
    public int selectedIndex;

    public SingleChoicePresenter(ChoiceArgs model) {
        super();
        this.model = model;
        this.title = model.title;
        this.items = new ArrayList();
        // A null first element means no row was checked before, which the collector reads as
        // nothing to uncheck.
        this.state = StateFlowKt.MutableStateFlow(new Pair(null, model.selectedIndex));
        this.selectedIndex = model.selectedIndex;

    }

    public final void initState() {
        String[] labels = this.model.items;
        int index = 0;

        for (int count = labels.length; index < count; ++index) {
            String item = labels[index];
            // For labels A, B, C and selectedIndex 1 the rows are A unchecked, B checked and C
            // unchecked; an index outside the array leaves every row unchecked.
            boolean checked = index == this.selectedIndex;
            this.items.add(new ChoiceItem(item, checked));
        }

    }
}
