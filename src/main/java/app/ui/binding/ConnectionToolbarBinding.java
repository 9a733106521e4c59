/*
 * Holds references to the views of a layout whose root is a LinearLayout, among them a toolbar, a
 * connection state view, a material button and a nested TwoTextBinding. It finds no views itself:
 * the constructor takes every view ready-made and stores each one in the field at the same
 * position. getRoot returns the LinearLayout passed first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.aldera.hivetaxidriverapp.common.views.ConnectionStateView;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class ConnectionToolbarBinding implements ViewBinding {
    /**
     * The root that getRoot returns: the first constructor argument.
     */
    public final LinearLayout root;
    public final TextView text1;
    public final MaterialButton button;
    public final LinearLayout layout1;
    public final FrameLayout frame1;
    public final FrameLayout frame2;
    public final FrameLayout frame3;
    public final ImageView image1;
    public final ImageView image2;
    public final TextView text2;
    public final ImageView image3;
    public final ConnectionStateView connectionStateView;
    public final ImageView image4;
    /**
     * The only AppCompatImageView, kept apart from the six plain ImageViews.
     */
    public final AppCompatImageView icon;
    public final LinearLayout layout2;
    public final FrameLayout frame4;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public final TextView text6;
    public final TextView text7;
    public final ImageView image5;
    public final ImageView image6;
    public final TextView text8;
    public final TextView text9;
    public final Toolbar toolbar;
    public final TextView text10;
    public final TextView text11;
    /**
     * A binding, not a view. Its own getRoot gives the root of the nested block, and its variant
     * is whatever its creator chose.
     */
    public final TwoTextBinding twoText;

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Same-typed arguments, such as the eleven TextViews or the six ImageViews, are matched only
     * by position. Swapping two of them still compiles but stores views in the wrong fields.
     */
    public ConnectionToolbarBinding(LinearLayout linearLayout, TextView textView, MaterialButton materialButton, LinearLayout linearLayout2, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, ImageView imageView, ImageView imageView2, TextView textView2, ImageView imageView3, ConnectionStateView connectionStateView, ImageView imageView4, AppCompatImageView appCompatImageView, LinearLayout linearLayout3, FrameLayout frameLayout4, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, ImageView imageView5, ImageView imageView6, TextView textView8, TextView textView9, Toolbar toolbar, TextView textView10, TextView textView11, TwoTextBinding twoTextBinding) {
        this.root = linearLayout;
        this.text1 = textView;
        this.button = materialButton;
        this.layout1 = linearLayout2;
        this.frame1 = frameLayout;
        this.frame2 = frameLayout2;
        this.frame3 = frameLayout3;
        this.image1 = imageView;
        this.image2 = imageView2;
        this.text2 = textView2;
        this.image3 = imageView3;
        this.connectionStateView = connectionStateView;
        this.image4 = imageView4;
        this.icon = appCompatImageView;
        this.layout2 = linearLayout3;
        this.frame4 = frameLayout4;
        this.text3 = textView3;
        this.text4 = textView4;
        this.text5 = textView5;
        this.text6 = textView6;
        this.text7 = textView7;
        this.image5 = imageView5;
        this.image6 = imageView6;
        this.text8 = textView8;
        this.text9 = textView9;
        this.toolbar = toolbar;
        this.text10 = textView10;
        this.text11 = textView11;
        this.twoText = twoTextBinding;
    }
}
