package notice;

import app.driver.orders.DriverState;
import app.presenter.BasePresenter;
import app.common.RibInteractor;

public final class MessageItem extends BasePresenter implements RibInteractor  {
    public final String text;

    public MessageItem(DriverState d) {
        // Builds the driver's "last first", followed by " middle" only when a middle name is
        // present (as the session authorization stores them); a null name becomes the text "null".
        StringBuilder builder = new StringBuilder();
        builder.append(d.lastName);
        builder.append(" ");
        builder.append(d.firstName);
        if (d.middleName != null) {
            builder.append(" ");
            builder.append(d.middleName);
        }

        text = builder.toString();
    }
}
