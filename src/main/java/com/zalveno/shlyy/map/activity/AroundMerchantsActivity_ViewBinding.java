/*
 * Binds AroundMerchantsActivity to its layout: the constructor looks up four views and stores them
 * in the activity's fields, and it wires the four category buttons to activity.onClick. unbind
 * undoes this by clearing the fields and listeners, and it may run only once.
 */
package com.zalveno.shlyy.map.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.zalveno.shlyy.R;

public class AroundMerchantsActivity_ViewBinding implements Unbinder {
  private AroundMerchantsActivity activity;

  /**
   * Button references are kept only so that unbind can remove their listeners.
   */
  private View partButton;
  private View pharmacyButton;
  private View bankButton;
  private View gasStationButton;

  public AroundMerchantsActivity_ViewBinding(AroundMerchantsActivity activity, View view) {
    this.activity = activity;
    // The lookup fails when the view is missing or has another type; the quoted text names the
    // field in that error.
    activity.mapview = Utils.findRequiredViewAsType(view, R.id.mapView, "field 'mapview'", MapView.class);
    activity.mPoiDetail = Utils.findRequiredViewAsType(view, R.id.poi_detail, "field 'mPoiDetail'", LinearLayout.class);
    activity.mPoiName = Utils.findRequiredViewAsType(view, R.id.poi_name, "field 'mPoiName'", TextView.class);
    activity.mPoiAddress = Utils.findRequiredViewAsType(view, R.id.poi_address, "field 'mPoiAddress'", TextView.class);
    View button = Utils.findRequiredView(view, R.id.around_part, "method 'onClick'");
    partButton = button;
    // The debouncing listener drops a repeated click that arrives before the first one has been
    // handled.
    button.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    button = Utils.findRequiredView(view, R.id.around_pharmacy, "method 'onClick'");
    pharmacyButton = button;
    button.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    button = Utils.findRequiredView(view, R.id.around_bank, "method 'onClick'");
    bankButton = button;
    button.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    button = Utils.findRequiredView(view, R.id.around_gasstation, "method 'onClick'");
    gasStationButton = button;
    button.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AroundMerchantsActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing activity first makes a second unbind call hit the IllegalStateException above.
    activity = null;

    target.mapview = null;
    target.mPoiDetail = null;
    target.mPoiName = null;
    target.mPoiAddress = null;

    partButton.setOnClickListener(null);
    partButton = null;
    pharmacyButton.setOnClickListener(null);
    pharmacyButton = null;
    bankButton.setOnClickListener(null);
    bankButton = null;
    gasStationButton.setOnClickListener(null);
    gasStationButton = null;
  }
}
