/*
 * Connects SureOrderActivity's annotated fields and click handler to the views in its layout, as
 * ButterKnife binding code does. The one-argument constructor binds against the activity's window
 * decor view. The two-argument constructor looks up each id in the given view and throws if a
 * required view is missing or of the wrong type. It also wires img_back and btn_submit to
 * onViewClicked through debouncing listeners. unbind clears the fields and listeners, and may be
 * called only once.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parrotdriving.R;

public class SureOrderActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind call is detected.
     */
    private SureOrderActivity target;

    /**
     * Kept so that unbind can remove the listeners from the same view objects.
     */
    private View viewImgBack;
    private View viewBtnSubmit;

    @UiThread
    public SureOrderActivity_ViewBinding(SureOrderActivity target) {
        // The decor view contains the whole window, so this must run after setContentView for the
        // ids to be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SureOrderActivity_ViewBinding(final SureOrderActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method and is used in the error when the id
        // is missing or of the wrong type.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        // A debouncing listener ignores rapid repeat clicks, so a quick double tap does not run
        // onViewClicked twice, for example submitting the order twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, and onViewClicked switches on its id to tell
                // the two buttons apart.
                target.onViewClicked(p0);
            }
        });
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
        target.txName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txName'", TextView.class);
        target.txProject = Utils.findRequiredViewAsType(source, R.id.tx_project, "field 'txProject'", TextView.class);
        target.imgStar1 = Utils.findRequiredViewAsType(source, R.id.img_star1, "field 'imgStar1'", ImageView.class);
        target.imgStar2 = Utils.findRequiredViewAsType(source, R.id.img_star2, "field 'imgStar2'", ImageView.class);
        target.imgStar3 = Utils.findRequiredViewAsType(source, R.id.img_star3, "field 'imgStar3'", ImageView.class);
        target.imgStar4 = Utils.findRequiredViewAsType(source, R.id.img_star4, "field 'imgStar4'", ImageView.class);
        target.imgStar5 = Utils.findRequiredViewAsType(source, R.id.img_star5, "field 'imgStar5'", ImageView.class);
        target.txDriverage = Utils.findRequiredViewAsType(source, R.id.tx_driverage, "field 'txDriverage'", TextView.class);
        target.txTime = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'txTime'", TextView.class);
        target.txTimehour = Utils.findRequiredViewAsType(source, R.id.tx_timehour, "field 'txTimehour'", TextView.class);
        target.txCourse = Utils.findRequiredViewAsType(source, R.id.tx_course, "field 'txCourse'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SureOrderActivity target = this.target;
        // A second unbind throws here instead of running the clean-up twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so any later unbind call hits the check above.
        this.target = null;

        target.imgBack = null;
        target.imgHead = null;
        target.txName = null;
        target.txProject = null;
        target.imgStar1 = null;
        target.imgStar2 = null;
        target.imgStar3 = null;
        target.imgStar4 = null;
        target.imgStar5 = null;
        target.txDriverage = null;
        target.txTime = null;
        target.txTimehour = null;
        target.txCourse = null;
        target.btnSubmit = null;

        // Removing the listeners drops their captured reference to the activity, so these views no
        // longer keep it reachable.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
