/*
 * A FrameLayout toolbar that inflates view_toolbar, binds a left button, a title and a right
 * button, and shows a back arrow on the left until setStartIcon changes it. A left click runs
 * leftButtonListener, then backClickListener, then onStartClick; a right click runs
 * rightButtonListener, then onEndClick; each one is skipped when null. Several setters are
 * aliases, and the signal and message setters only store their values.
 */
package ru.aldera.hivetaxidriverapp.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.inputmask.DebugListener;
import toolbar.RightButtonListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class Toolbar extends FrameLayout {

    @BindView(R.id.iv_toolbar_left_button)
    ImageView ivToolbarLeftButton;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_right_button)
    ImageView ivToolbarRightButton;
    /**
     * Kept so a caller can release the bound views; after that, the null checks in the setters
     * apply.
     */
    public final Unbinder unbinder;
    public DebugListener leftButtonListener;
    public RightButtonListener rightButtonListener;
    /**
     * The back (left) button's click, run after leftButtonListener: the screens set a Kotlin
     * function or a DebugListener here.
     */
    public Object backClickListener;
    /** The start (left) and end (right) buttons' clicks as actions (Home's drawer and call). */
    public app.actions.Action onStartClick;
    public app.actions.Action onEndClick;
    /** The last connection state and unread-news flag Home reported; the layout has no view for them. */
    public ride.model.SignalStatus signalStatus;
    public boolean newMessageStatus;

    /**
     * Both constructors inflate, bind and set the default icon the same way; binding must follow
     * inflation.
     */
    public Toolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.view_toolbar, this);
        unbinder = ButterKnife.bind(this);
        ivToolbarLeftButton.setImageResource(R.drawable.ic_arrow_back);
    }

    public Toolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.view_toolbar, this);
        unbinder = ButterKnife.bind(this);
        ivToolbarLeftButton.setImageResource(R.drawable.ic_arrow_back);
    }

    /**
     * The view fields are null after the unbinder runs, so the setters then do nothing; a null
     * Integer here is unboxed and throws while the view is bound.
     */
    public final void setStartIcon(Integer resourceIcon) {
        if (ivToolbarLeftButton != null) ivToolbarLeftButton.setImageResource(resourceIcon);
    }

    /**
     * setEndIcon and setActionIcon both route here.
     */
    public final void setRightButtonIcon(int resourceIcon) {
        if (ivToolbarRightButton != null) ivToolbarRightButton.setImageResource(resourceIcon);
    }

    /** The right button's icon under the name Home uses. */
    public final void setEndIcon(int resourceIcon) {
        setRightButtonIcon(resourceIcon);
    }

    /** The right button's icon under the name the hitchhike screen uses. */
    public final void setActionIcon(int resourceIcon) {
        setRightButtonIcon(resourceIcon);
    }

    /** setTitleRes under the name the history screen uses. */
    public final void setTitle(int titleRes) {
        setTitleRes(titleRes);
    }

    public final void setSignalStatus(ride.model.SignalStatus status) {
        this.signalStatus = status;
    }

    public final void setNewMessageStatus(boolean hasNew) {
        this.newMessageStatus = hasNew;
    }

    /**
     * Each title setter also makes the title view visible.
     */
    public final void setTitleRes(int titleRes) {
        if (tvToolbarTitle != null) {
            tvToolbarTitle.setVisibility(VISIBLE);
            tvToolbarTitle.setText(getResources().getString(titleRes));
        }
    }

    public final void setTitle(String title) {
        if (tvToolbarTitle != null) {
            tvToolbarTitle.setVisibility(VISIBLE);
            tvToolbarTitle.setText(title);
        }
    }

    /**
     * Bound to the toolbar_button_left container rather than the icon, through
     * Toolbar_ViewBinding.
     */
    @OnClick(R.id.toolbar_button_left)
    public void onLeftButtonClick() {
        if (leftButtonListener != null) leftButtonListener.onClick();
        // Only a Kotlin Function0 or a DebugListener is run; any other value is ignored.
        if (backClickListener instanceof kotlin.jvm.functions.Function0) {
            ((kotlin.jvm.functions.Function0<?>) backClickListener).invoke();
        } else if (backClickListener instanceof DebugListener) {
            ((DebugListener) backClickListener).onClick();
        }
        if (onStartClick != null) onStartClick.onAction();
    }

    /**
     * Bound to the toolbar_button_right container through Toolbar_ViewBinding.
     */
    @OnClick(R.id.toolbar_button_right)
    public void onRightButtonClick() {
        if (rightButtonListener != null) rightButtonListener.onClick();
        if (onEndClick != null) onEndClick.onAction();
    }
}
