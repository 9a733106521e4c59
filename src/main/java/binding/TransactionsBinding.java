/*
 * Binds a money transactions layout under a ConstraintLayout root: a toolbar, a transactions list
 * and three filter options. The three options are all, replenishments and withdrawal, and each is
 * made of a LinearLayout with an ImageView and a TextView. inflate creates the layout and passes
 * it to bind, which resolves eleven children and throws a NullPointerException naming the first
 * missing one. Callers reach each part through its public final field; nothing here wires clicks
 * or state between the filter views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

/** View binding of view_transitions.xml. */
public final class TransactionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Image parts of the three filter options. The ll fields below hold the matching containers and
   * the tv fields hold the labels.
   */
  @NonNull
  public final ImageView ivMoneyFilterAll;

  @NonNull
  public final ImageView ivMoneyFilterReplenishments;

  @NonNull
  public final ImageView ivMoneyFilterWithdrawal;

  /**
   * Containers of the filter options, one per filter. Each is looked up on its own rather than
   * derived from its image or label.
   */
  @NonNull
  public final LinearLayout llMoneyFilterAll;

  @NonNull
  public final LinearLayout llMoneyFilterReplenishments;

  @NonNull
  public final LinearLayout llMoneyFilterWithdrawal;

  /**
   * The transaction list; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvMoneyTransactions;

  @NonNull
  public final Toolbar tbViewMoney;

  /**
   * Label views of the three filter options, looked up last in bind.
   */
  @NonNull
  public final TextView tvMoneyFilterAll;

  @NonNull
  public final TextView tvMoneyFilterReplenishments;

  @NonNull
  public final TextView tvMoneyFilterWithdrawal;

  public TransactionsBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivMoneyFilterAll,
      @NonNull ImageView ivMoneyFilterReplenishments,
      @NonNull ImageView ivMoneyFilterWithdrawal,
      @NonNull LinearLayout llMoneyFilterAll,
      @NonNull LinearLayout llMoneyFilterReplenishments,
      @NonNull LinearLayout llMoneyFilterWithdrawal,
      @NonNull RecyclerView rvMoneyTransactions,
      @NonNull Toolbar tbViewMoney,
      @NonNull TextView tvMoneyFilterAll,
      @NonNull TextView tvMoneyFilterReplenishments,
      @NonNull TextView tvMoneyFilterWithdrawal) {
    this.root = root;
    this.ivMoneyFilterAll = ivMoneyFilterAll;
    this.ivMoneyFilterReplenishments = ivMoneyFilterReplenishments;
    this.ivMoneyFilterWithdrawal = ivMoneyFilterWithdrawal;
    this.llMoneyFilterAll = llMoneyFilterAll;
    this.llMoneyFilterReplenishments = llMoneyFilterReplenishments;
    this.llMoneyFilterWithdrawal = llMoneyFilterWithdrawal;
    this.rvMoneyTransactions = rvMoneyTransactions;
    this.tbViewMoney = tbViewMoney;
    this.tvMoneyFilterAll = tvMoneyFilterAll;
    this.tvMoneyFilterReplenishments = tvMoneyFilterReplenishments;
    this.tvMoneyFilterWithdrawal = tvMoneyFilterWithdrawal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root. The parent, if given,
    // supplies the layout params, and the view is added to it below only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_transitions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run images, then containers, then the list, the toolbar and the labels, with each
    // group in the order all, replenishments, withdrawal. Example: if the toolbar and every label
    // are missing, the break occurs at tb_view_money and that is the name reported, since id holds
    // it at the break.
    missingId: {
      id = R.id.iv_money_filter_all;
      ImageView ivMoneyFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (ivMoneyFilterAll == null) {
        break missingId;
      }

      id = R.id.iv_money_filter_replenishments;
      ImageView ivMoneyFilterReplenishments = ViewBindings.findChildViewById(rootView, id);
      if (ivMoneyFilterReplenishments == null) {
        break missingId;
      }

      id = R.id.iv_money_filter_withdrawal;
      ImageView ivMoneyFilterWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (ivMoneyFilterWithdrawal == null) {
        break missingId;
      }

      id = R.id.ll_money_filter_all;
      LinearLayout llMoneyFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (llMoneyFilterAll == null) {
        break missingId;
      }

      id = R.id.ll_money_filter_replenishments;
      LinearLayout llMoneyFilterReplenishments = ViewBindings.findChildViewById(rootView, id);
      if (llMoneyFilterReplenishments == null) {
        break missingId;
      }

      id = R.id.ll_money_filter_withdrawal;
      LinearLayout llMoneyFilterWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (llMoneyFilterWithdrawal == null) {
        break missingId;
      }

      id = R.id.rv_money_transactions;
      RecyclerView rvMoneyTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvMoneyTransactions == null) {
        break missingId;
      }

      id = R.id.tb_view_money;
      Toolbar tbViewMoney = ViewBindings.findChildViewById(rootView, id);
      if (tbViewMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_filter_all;
      TextView tvMoneyFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyFilterAll == null) {
        break missingId;
      }

      id = R.id.tv_money_filter_replenishments;
      TextView tvMoneyFilterReplenishments = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyFilterReplenishments == null) {
        break missingId;
      }

      id = R.id.tv_money_filter_withdrawal;
      TextView tvMoneyFilterWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyFilterWithdrawal == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a layout whose root is another
      // type throws ClassCastException here, after all lookups have succeeded.
      return new TransactionsBinding((ConstraintLayout) rootView, ivMoneyFilterAll, ivMoneyFilterReplenishments, ivMoneyFilterWithdrawal, llMoneyFilterAll, llMoneyFilterReplenishments, llMoneyFilterWithdrawal, rvMoneyTransactions, tbViewMoney, tvMoneyFilterAll, tvMoneyFilterReplenishments, tvMoneyFilterWithdrawal);
    }
    // Resolves the id held at the break into a full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
