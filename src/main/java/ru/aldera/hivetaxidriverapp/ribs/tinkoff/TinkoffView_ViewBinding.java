/*
 * Binds the card payment screen's toolbar, card list, amount container, amount input and
 * commission text from source onto TinkoffView. It also attaches one TinkoffClickListener per
 * clickable view, with indices 0, 1 and 2. unbind nulls every target field and detaches the three
 * listeners in turn. After unbind, the binding cannot be reused.
 */
package ru.aldera.hivetaxidriverapp.ribs.tinkoff;

import app.tinkoff.TinkoffClickListener;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class TinkoffView_ViewBinding implements Unbinder {
    /**
     * Set to null at the start of unbind, so a null here means the bindings were already cleared.
     */
    public TinkoffView target;

    /**
     * Copies of the clickable views, kept so unbind can remove their listeners even where the
     * target holds no matching field.
     */
    public View continueView;
    public View ofertaLinkView;
    public View addCardView;

    @UiThread
    public TinkoffView_ViewBinding(TinkoffView target, View source) {
        this.target = target;

        View view;
        target.vToolbar = Utils.findRequiredViewAsType(source, R.id.pc_toolbar, "field 'vToolbar'", Toolbar.class);
        target.vCardList = Utils.findRequiredViewAsType(source, R.id.pc_cardlist, "field 'vCardList'", LinearLayout.class);
        target.vMoneyPlacement = Utils.findRequiredViewAsType(source, R.id.pc_money_placement, "field 'vMoneyPlacement'", LinearLayout.class);
        target.vMoneySum = Utils.findRequiredViewAsType(source, R.id.pc_money_summ, "field 'vMoneySum'", EditText.class);
        // The continue and offer views are both target fields and click sources, so each is stored
        // twice: on the target and locally.
        view = Utils.findRequiredView(source, R.id.pc_continue, "field 'vContinue' and method 'onContinueClicked'");
        target.vContinue = view;
        continueView = view;
        view.setOnClickListener(new TinkoffClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.oferta_link, "field 'ofertaLink' and method 'onOfertaLink'");
        target.ofertaLink = view;
        ofertaLinkView = view;
        view.setOnClickListener(new TinkoffClickListener(target, 1));
        target.comissionValue = Utils.findRequiredViewAsType(source, R.id.pc_comission_value, "field 'comissionValue'", TextView.class);
        // The add-card view has only a handler and no target field, so only addCardView keeps hold
        // of it.
        view = Utils.findRequiredView(source, R.id.pc_addcard, "method 'onAddCardClicked'");
        addCardView = view;
        view.setOnClickListener(new TinkoffClickListener(target, 2));
    }

    @Override
    public void unbind() {
        TinkoffView target = this.target;
        // A second unbind throws here instead of hitting a null view field below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vToolbar = null;
        target.vCardList = null;
        target.vMoneyPlacement = null;
        target.vMoneySum = null;
        target.vContinue = null;
        target.ofertaLink = null;
        target.comissionValue = null;

        // The listeners are detached after the target is released, because they hold their own
        // reference to it.
        continueView.setOnClickListener(null);
        continueView = null;
        ofertaLinkView.setOnClickListener(null);
        ofertaLinkView = null;
        addCardView.setOnClickListener(null);
        addCardView = null;
    }
}
