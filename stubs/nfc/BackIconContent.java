// Stand-in for an internal of the Tinkoff core NFC library (not served here) that the decompiler
// renamed into package nfc. Only the tree's ru.tinkoff.core.nfc2.BaseNfcActivity, itself an SDK copy
// that nothing of the app extends or starts, makes it; it holds what it is given and does nothing
// else.
package nfc;

import android.app.Activity;

public class BackIconContent {
    public MoneyViewUpdater moneyUpdater;
    public AppGraph graph;
    public String title;
    public boolean enabled;
    public DelayKt delay;
    public Object owner;
    public TaximeterViewModel viewModel;
    public Activity activity;
    public Object host;
}
