/*
 * Shows a menu of eight tappable rows and opens a study screen for whichever row is tapped.
 * onCreateView inflates the layout and hands it to ButterKnife, which fills the row fields and
 * routes every row's click to cilck. cilck turns the clicked row's id into an Intent for one of
 * five activities, adding extras for six of the rows. onDestroyView releases that binding, so a
 * click can only reach cilck while the view exists.
 */
package com.example.administrator.parrotdriving.Strategy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.Strategy.activity.GaugeActivity;
import com.example.administrator.parrotdriving.Strategy.activity.MarkDetailActviity;
import com.example.administrator.parrotdriving.Strategy.activity.SequenceActivity;
import com.example.administrator.parrotdriving.Strategy.activity.SimulateActivity;
import com.example.administrator.parrotdriving.Strategy.activity.SkillActivity;
import com.zhy.autolayout.AutoRelativeLayout;

public class SubjectfourFragment extends Fragment {


    @BindView(R.id.mark)
    AutoRelativeLayout mark;
    @BindView(R.id.lamp)
    AutoRelativeLayout lamp;
    @BindView(R.id.function)
    AutoRelativeLayout function;
    @BindView(R.id.gesture)
    AutoRelativeLayout gesture;
    @BindView(R.id.sequence)
    AutoRelativeLayout sequence;
    @BindView(R.id.simulate)
    AutoRelativeLayout simulate;
    @BindView(R.id.gauge)
    AutoRelativeLayout gauge;
    @BindView(R.id.skill)
    AutoRelativeLayout skill;
    /**
     * Set in onCreateView and used in onDestroyView to drop the row references and click
     * listeners; it is replaced each time the view is recreated.
     */
    Unbinder unbinder;
    /**
     * Shared by every branch of cilck and overwritten on each tap, so it only ever holds the most
     * recent Intent.
     */
    Intent intent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_subjectfour, null);
        // Binding must follow inflation because the row lookups search this inflated tree; a
        // missing id fails here rather than on first tap.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * All eight listed ids are handled by the switch, so no tap falls through silently. Rows are
     * told apart by the view's id, not by which field holds it.
     */
    @OnClick({R.id.mark, R.id.lamp, R.id.function, R.id.gesture, R.id.sequence, R.id.simulate, R.id.gauge, R.id.skill})
    public void cilck(AutoRelativeLayout view) {
        switch (view.getId()) {
            // The first four rows share MarkDetailActviity and differ only in the "type" extra "1"
            // to "4" plus a "name" string. Tapping the lamp row, for example, sends type "2".
            case R.id.mark:
                intent = new Intent(getContext(), MarkDetailActviity.class);
                intent.putExtra("type", "1");
                intent.putExtra("name", "交通标志大全");
                startActivity(intent);
                break;
            case R.id.lamp:
                intent = new Intent(getContext(), MarkDetailActviity.class);
                intent.putExtra("type", "2");
                intent.putExtra("name", "汽车仪表盘指示灯");
                startActivity(intent);
                break;
            case R.id.function:
                intent = new Intent(getContext(), MarkDetailActviity.class);
                intent.putExtra("type", "3");
                intent.putExtra("name", "车内功能按键");
                startActivity(intent);
                break;
            case R.id.gesture:
                intent = new Intent(getContext(), MarkDetailActviity.class);
                intent.putExtra("type", "4");
                intent.putExtra("name", "交通手势大全");
                startActivity(intent);
                break;
            // sequence and simulate open their screens with no extras at all.
            case R.id.sequence:
                intent = new Intent(getContext(), SequenceActivity.class);
                startActivity(intent);
                break;
            case R.id.simulate:
                intent = new Intent(getContext(), SimulateActivity.class);
                startActivity(intent);
                break;
            case R.id.gauge:

                // gauge and skill both send type "4" and are told apart only by the activity class
                // and the "name" string.
                intent = new Intent(getContext(), GaugeActivity.class);
                intent.putExtra("type", "4");
                intent.putExtra("name", "科目四考规学习");
                startActivity(intent);
                break;
            case R.id.skill:

                intent = new Intent(getContext(), SkillActivity.class);
                intent.putExtra("type", "4");
                intent.putExtra("name", "科目四答题技巧");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super; the binding throws IllegalStateException if it is unbound a second
        // time.
        unbinder.unbind();
    }
}
