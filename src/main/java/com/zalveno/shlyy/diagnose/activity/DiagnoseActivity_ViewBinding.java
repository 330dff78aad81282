/*
 * Wires the views of the diagnose layout into DiagnoseActivity's bound fields and attaches click
 * listeners that all forward to its onClick, then undoes both in unbind. The constructor looks up
 * every view by id and fails if a required one is absent or of the wrong type. It keeps a
 * reference to each clicked view so unbind can detach its listener. Bindings can be cleared only
 * once; a second unbind throws.
 */
package com.zalveno.shlyy.diagnose.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class DiagnoseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null target as the marker that bindings
   * are already cleared.
   */
  private DiagnoseActivity target;

  /**
   * Each view field holds a view that got a click listener, so unbind can remove it; ivGender is
   * both a bound field and a click source.
   */
  private View viewIvGender;

  private View viewTvHead;

  private View viewTvBrain;

  private View viewTvEye;

  private View viewTvThroat;

  private View viewTvNose;

  private View viewTvEar;

  private View viewTvMouse;

  private View viewTvFace;

  private View viewTurn;

  public DiagnoseActivity_ViewBinding(final DiagnoseActivity target, View source) {
    this.target = target;

    // Reused for each click source: assigned by lookup, stored in its field, then given its
    // listener.
    View view;
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_gender, "field 'ivGender' and method 'onClick'");
    target.ivGender = Utils.castView(view, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    viewIvGender = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // background and llHead are plain fields with no listener here; DiagnoseActivity attaches its
    // own touch listener to background.
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_head, "method 'onClick'");
    viewTvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brain, "method 'onClick'");
    viewTvBrain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_eye, "method 'onClick'");
    viewTvEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_throat, "method 'onClick'");
    viewTvThroat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nose, "method 'onClick'");
    viewTvNose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ear, "method 'onClick'");
    viewTvEar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mouse, "method 'onClick'");
    viewTvMouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_face, "method 'onClick'");
    viewTvFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The turn button is the last click source; like the others, its id must exist in the layout
    // or construction fails.
    view = Utils.findRequiredView(source, R.id.turn, "method 'onClick'");
    viewTurn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DiagnoseActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear fields of an already released
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above fails on any later call.
    this.target = null;

    // After this the activity's view fields are null, so its methods that touch those views must
    // not run afterwards.
    target.person = null;
    target.ivGender = null;
    target.background = null;
    target.llHead = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity through these anonymous classes.
    viewIvGender.setOnClickListener(null);
    viewIvGender = null;
    viewTvHead.setOnClickListener(null);
    viewTvHead = null;
    viewTvBrain.setOnClickListener(null);
    viewTvBrain = null;
    viewTvEye.setOnClickListener(null);
    viewTvEye = null;
    viewTvThroat.setOnClickListener(null);
    viewTvThroat = null;
    viewTvNose.setOnClickListener(null);
    viewTvNose = null;
    viewTvEar.setOnClickListener(null);
    viewTvEar = null;
    viewTvMouse.setOnClickListener(null);
    viewTvMouse = null;
    viewTvFace.setOnClickListener(null);
    viewTvFace = null;
    viewTurn.setOnClickListener(null);
    viewTurn = null;
  }
}
