package notice;

import app.driver.orders.DriverState;
import app.presenter.BasePresenter;
import app.common.RibInteractor;

public final class MessageItem extends BasePresenter implements RibInteractor  {
    public final String text;

    public MessageItem(DriverState d) {
        // Builds "name token", followed by " phone" only when a phone is present; null name or
        // token become the text "null".
        StringBuilder builder = new StringBuilder();
        builder.append(d.name);
        builder.append(" ");
        builder.append(d.token);
        if (d.phone != null) {
            builder.append(" ");
            builder.append(d.phone);
        }

        text = builder.toString();
    }
}
