/*
 * Binds DataActivity's avatar ImageView and attaches click listeners to five views, each of which
 * forwards to onClickView. Each view is also kept in a field so that unbind can detach its
 * listener and drop the reference.
 */
package com.zalveno.shlyy.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class DataActivity_ViewBinding implements Unbinder {
  private DataActivity target;

  /**
   * The view fields are held only so unbind can remove the listener set on each view.
   */
  private View viewIvPhoto;

  private View viewModifyData;

  private View viewModifyPwd;

  private View viewVersionUpdate;

  private View viewQuit;

  @UiThread
  public DataActivity_ViewBinding(final DataActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and method in the error thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClickView'");
    // castView throws if the view found is not an ImageView.
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    viewIvPhoto = view;
    // DebouncingOnClickListener ignores further clicks until its reset has been posted back to the
    // main thread, so a fast double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // The other four views are bound only for their clicks, so no field on the activity is set for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_modify_data, "method 'onClickView'");
    viewModifyData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_pwd, "method 'onClickView'");
    viewModifyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version_update, "method 'onClickView'");
    viewVersionUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit, "method 'onClickView'");
    viewQuit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;

    // Each listener is removed before the reference is dropped, so the views no longer call into
    // the old activity.
    viewIvPhoto.setOnClickListener(null);
    viewIvPhoto = null;
    viewModifyData.setOnClickListener(null);
    viewModifyData = null;
    viewModifyPwd.setOnClickListener(null);
    viewModifyPwd = null;
    viewVersionUpdate.setOnClickListener(null);
    viewVersionUpdate = null;
    viewQuit.setOnClickListener(null);
    viewQuit = null;
  }
}
