/*
 * A FrameLayout that inflates view_shift_status into itself and binds its activate and deactivate
 * labels and its body container through ButterKnife; both constructors do the same work.
 */
package ru.aldera.hivetaxidriverapp.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class ShiftSwitchView extends FrameLayout {

    @BindView(R.id.status_view_deactivate)
    TextView deactivate;
    @BindView(R.id.status_view_activate)
    TextView activate;
    @BindView(R.id.status_view_body)
    LinearLayout body;
    /**
     * Returned by ButterKnife.bind; calling unbind on it nulls the three bound fields.
     */
    public final Unbinder unbinder;

    public ShiftSwitchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first, since binding looks the children up in this view.
        View.inflate(getContext(), R.layout.view_shift_status, this);
        unbinder = ButterKnife.bind(this);
    }

    public ShiftSwitchView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.view_shift_status, this);
        unbinder = ButterKnife.bind(this);
    }
}
