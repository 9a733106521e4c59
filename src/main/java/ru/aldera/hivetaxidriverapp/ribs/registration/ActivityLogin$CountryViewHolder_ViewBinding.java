/*
 * Connects one country row's views to the fields of an ActivityLogin.CountryViewHolder and later
 * releases them. The constructor looks up each view by id inside the row and stores it on the
 * holder. unbind clears those fields and the link to the holder, and it may run only once.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class ActivityLogin$CountryViewHolder_ViewBinding implements Unbinder
{
  public ActivityLogin.CountryViewHolder target;

  @UiThread
  public ActivityLogin$CountryViewHolder_ViewBinding(ActivityLogin.CountryViewHolder target, View source)
  {
    this.target = target;

    
    // Each lookup fails with the quoted field name if the id is missing from the row or the view
    // has another type, so a layout change shows up here at bind time.
    target.iLoginCountryFlag = Utils.findRequiredViewAsType(source, R.id.i_login_country_flag, "field 'iLoginCountryFlag'", ImageView.class);
    
    target.iLoginCountryPrefix = Utils.findRequiredViewAsType(source, R.id.i_login_country_prefix, "field 'iLoginCountryPrefix'", TextView.class);
    
    target.iLoginCountryName = Utils.findRequiredViewAsType(source, R.id.i_login_country_name, "field 'iLoginCountryName'", TextView.class);
    
    target.iLoginCountryLine = Utils.findRequiredViewAsType(source, R.id.i_login_country_line, "field 'iLoginCountryLine'", LinearLayout.class);
    target.iLoginCountryDivider = Utils.findRequiredView(source, R.id.i_login_country_divider, "field 'iLoginCountryDivider'");
  }

  @Override
  public final void unbind()
  {
    ActivityLogin.CountryViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.iLoginCountryFlag = null;
    target.iLoginCountryPrefix = null;
    target.iLoginCountryName = null;
    target.iLoginCountryLine = null;
    target.iLoginCountryDivider = null;
  }
}
