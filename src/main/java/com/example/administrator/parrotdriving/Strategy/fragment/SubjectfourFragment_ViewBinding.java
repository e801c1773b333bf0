/*
 * Connects SubjectfourFragment's eight row fields to views in its layout and routes their clicks
 * to cilck. The constructor looks up each id in the source view, casts it to AutoRelativeLayout,
 * and stores it both in the fragment and in a private field here. It then attaches a debouncing
 * click listener to each row. unbind later clears the fragment's fields, then uses the private
 * references to detach those listeners. unbind can run only once, since it clears target and a
 * second call finds it null.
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

public class SubjectfourFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private SubjectfourFragment target;

  /**
   * Each private View field keeps one bound row so unbind can still remove its listener after the
   * fragment's own fields are nulled.
   */
  private View view2131231007;

  private View view2131230972;

  private View view2131230891;

  private View view2131230894;

  private View view2131231137;

  private View view2131231146;

  private View view2131230893;

  private View view2131231157;

  @UiThread
  public SubjectfourFragment_ViewBinding(final SubjectfourFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.mark, "field 'mark' and method 'cilck'");
    // castView fails with a message naming the field if the found view is not an
    // AutoRelativeLayout.
    target.mark = Utils.castView(view, R.id.mark, "field 'mark'", AutoRelativeLayout.class);
    view2131231007 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before it re-enables itself
    // on the main thread, so a quick double tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam converts the clicked View to AutoRelativeLayout to match cilck's parameter;
        // the strings and indices only describe the call in the error if the cast fails.
        target.cilck(Utils.castParam(p0, "doClick", 0, "cilck", 0, AutoRelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.lamp, "field 'lamp' and method 'cilck'");
    target.lamp = Utils.castView(view, R.id.lamp, "field 'lamp'", AutoRelativeLayout.class);
    view2131230972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(Utils.castParam(p0, "doClick", 0, "cilck", 0, AutoRelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.function, "field 'function' and method 'cilck'");
    target.function = Utils.castView(view, R.id.function, "field 'function'", AutoRelativeLayout.class);
    view2131230891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(Utils.castParam(p0, "doClick", 0, "cilck", 0, AutoRelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.gesture, "field 'gesture' and method 'cilck'");
    target.gesture = Utils.castView(view, R.id.gesture, "field 'gesture'", AutoRelativeLayout.class);
    view2131230894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(Utils.castParam(p0, "doClick", 0, "cilck", 0, AutoRelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sequence, "field 'sequence' and method 'cilck'");
    target.sequence = Utils.castView(view, R.id.sequence, "field 'sequence'", AutoRelativeLayout.class);
    view2131231137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(Utils.castParam(p0, "doClick", 0, "cilck", 0, AutoRelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.simulate, "field 'simulate' and method 'cilck'");
    target.simulate = Utils.castView(view, R.id.simulate, "field 'simulate'", AutoRelativeLayout.class);
    view2131231146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(Utils.castParam(p0, "doClick", 0, "cilck", 0, AutoRelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.gauge, "field 'gauge' and method 'cilck'");
    target.gauge = Utils.castView(view, R.id.gauge, "field 'gauge'", AutoRelativeLayout.class);
    view2131230893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cilck(Utils.castParam(p0, "doClick", 0, "cilck", 0, AutoRelativeLayout.class));
      }
    });
    // Same pattern as the rows above, for the last of the eight rows.
    view = Utils.findRequiredView(source, R.id.skill, "field 'skill' and method 'cilck'");
    target.skill = Utils.castView(view, R.id.skill, "field 'skill'", AutoRelativeLayout.class);
    view2131231157 = view;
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
    SubjectfourFragment target = this.target;
    // A second unbind, for example after a repeated onDestroyView, fails here instead of
    // dereferencing nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind hits the guard above.
    this.target = null;

    // Drops the fragment's hold on views of a destroyed layout; any later use of these fields in
    // the fragment sees null.
    target.mark = null;
    target.lamp = null;
    target.function = null;
    target.gesture = null;
    target.sequence = null;
    target.simulate = null;
    target.gauge = null;
    target.skill = null;

    // Listeners are detached through this class's own references, because the fragment's fields
    // were just nulled; without this each row would still hold a listener that calls into the
    // fragment.
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
    view2131230891.setOnClickListener(null);
    view2131230891 = null;
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
    view2131231137.setOnClickListener(null);
    view2131231137 = null;
    view2131231146.setOnClickListener(null);
    view2131231146 = null;
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
    view2131231157.setOnClickListener(null);
    view2131231157 = null;
  }
}
