/*
 * Binds the eight tiles of SubjectOneFragment and routes their clicks to its cilck method. The
 * constructor does the same steps for each id: it finds the required view in source and casts it
 * to AutoRelativeLayout. It then stores the view in the fragment's field, keeps its own reference
 * and sets a DebouncingOnClickListener that forwards the click. unbind undoes this by clearing the
 * fragment's fields, removing each listener and dropping the references. Its null target doubles
 * as the marker that unbinding has already happened.
 */
package com.example.administrator.parrotdriving.Strategy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parrotdriving.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class SubjectOneFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null, and a later unbind call then throws.
   */
  private SubjectOneFragment target;

  /**
   * These references let unbind remove each click listener after the fragment's own fields have
   * been cleared.
   */
  private View markView;
  private View lampView;
  private View functionView;
  private View gestureView;
  private View sequenceView;
  private View simulateView;
  private View gaugeView;
  private View skillView;

  @UiThread
  public SubjectOneFragment_ViewBinding(final SubjectOneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.mark, "field 'mark' and method 'cilck'");
    // castView throws if the view found is not an AutoRelativeLayout.
    target.mark = Utils.castView(view, R.id.mark, "field 'mark'", AutoRelativeLayout.class);
    markView = view;
    // ButterKnife's debouncing listener ignores further clicks until the pending one's reset runs
    // on the main thread, so a fast double tap starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to the AutoRelativeLayout parameter of cilck; cilck
        // then picks the action by the view's id.
        target.cilck(Utils.castParam(p0, "doClick", 0, "cilck", 0, AutoRelativeLayout.class));
      }
    });
    // The same find, cast, store and listen steps repeat for lamp and for each tile after it, all
    // forwarding to cilck.
    view = Utils.findRequiredView(source, R.id.lamp, "field 'lamp' and method 'cilck'");
    target.lamp = Utils.castView(view, R.id.lamp, "field 'lamp'", AutoRelativeLayout.class);
    lampView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(Utils.castParam(p0, "doClick", 0, "cilck", 0, AutoRelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.function, "field 'function' and method 'cilck'");
    target.function = Utils.castView(view, R.id.function, "field 'function'", AutoRelativeLayout.class);
    functionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(Utils.castParam(p0, "doClick", 0, "cilck", 0, AutoRelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.gesture, "field 'gesture' and method 'cilck'");
    target.gesture = Utils.castView(view, R.id.gesture, "field 'gesture'", AutoRelativeLayout.class);
    gestureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(Utils.castParam(p0, "doClick", 0, "cilck", 0, AutoRelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sequence, "field 'sequence' and method 'cilck'");
    target.sequence = Utils.castView(view, R.id.sequence, "field 'sequence'", AutoRelativeLayout.class);
    sequenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(Utils.castParam(p0, "doClick", 0, "cilck", 0, AutoRelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.simulate, "field 'simulate' and method 'cilck'");
    target.simulate = Utils.castView(view, R.id.simulate, "field 'simulate'", AutoRelativeLayout.class);
    simulateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(Utils.castParam(p0, "doClick", 0, "cilck", 0, AutoRelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.gauge, "field 'gauge' and method 'cilck'");
    target.gauge = Utils.castView(view, R.id.gauge, "field 'gauge'", AutoRelativeLayout.class);
    gaugeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(Utils.castParam(p0, "doClick", 0, "cilck", 0, AutoRelativeLayout.class));
      }
    });
    // Skill is the last of the eight tiles and the last listener set.
    view = Utils.findRequiredView(source, R.id.skill, "field 'skill' and method 'cilck'");
    target.skill = Utils.castView(view, R.id.skill, "field 'skill'", AutoRelativeLayout.class);
    skillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(Utils.castParam(p0, "doClick", 0, "cilck", 0, AutoRelativeLayout.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any cleanup, so a repeated
    // call fails at the check.
    SubjectOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding views after its view is destroyed.
    target.mark = null;
    target.lamp = null;
    target.function = null;
    target.gesture = null;
    target.sequence = null;
    target.simulate = null;
    target.gauge = null;
    target.skill = null;

    // Each listener holds the fragment through target, so it is removed before the view reference
    // is dropped.
    markView.setOnClickListener(null);
    markView = null;
    lampView.setOnClickListener(null);
    lampView = null;
    functionView.setOnClickListener(null);
    functionView = null;
    gestureView.setOnClickListener(null);
    gestureView = null;
    sequenceView.setOnClickListener(null);
    sequenceView = null;
    simulateView.setOnClickListener(null);
    simulateView = null;
    gaugeView.setOnClickListener(null);
    gaugeView = null;
    skillView.setOnClickListener(null);
    skillView = null;
  }
}
