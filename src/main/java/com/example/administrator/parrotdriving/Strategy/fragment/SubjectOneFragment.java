/*
 * Shows the subject-one study menu of eight tiles, each of which opens another screen.
 * onCreateView inflates the layout and binds the tiles through ButterKnife, and every tile click
 * goes to cilck. cilck chooses the target activity by view id. Four tiles open MarkDetailActviity
 * with "type" values "1" to "4" and a title, so one screen serves four categories. The Unbinder
 * kept at creation is released in onDestroyView.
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

public class SubjectOneFragment extends Fragment {
    private String TAG = "SubjectOneFragment";
    Unbinder unbinder;
    /**
     * Shared by every click; each case builds a new Intent before starting it, so no extras carry
     * over from an earlier click.
     */
    Intent intent;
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied against
        // the container.
        View view = inflater.inflate(R.layout.fragment_subjectone, null);
        // Kept so that onDestroyView can release the bound views and click listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    /**
     * All eight tile ids go to this one handler, and the switch tells them apart by id.
     */
    @OnClick({R.id.mark, R.id.lamp, R.id.function,
            R.id.gesture, R.id.sequence, R.id.simulate,
            R.id.gauge, R.id.skill})
    public void cilck(AutoRelativeLayout view) {
        switch (view.getId()) {
            // "type" is the value MarkDetailActviity posts to the server to pick the category;
            // "name" becomes that screen's title.
            case R.id.mark://交通标志大全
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
            case R.id.gesture://交通手势大全
                intent = new Intent(getContext(), MarkDetailActviity.class);
                intent.putExtra("type", "4");
                intent.putExtra("name", "交通手势大全");
                startActivity(intent);
                break;
            // Sequence and simulate start without extras.
            case R.id.sequence:
                intent = new Intent(getContext(), SequenceActivity.class);
                startActivity(intent);
                break;
            case R.id.simulate:
                intent = new Intent(getContext(), SimulateActivity.class);
                startActivity(intent);
                break;

            // Gauge and skill get the same "type" and "name" extras as the detail screens, but
            // they go to different activities.
            case R.id.gauge:
                intent = new Intent(getContext(), GaugeActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("name", "科目一考规学习");
                startActivity(intent);
                break;
            case R.id.skill:
                intent = new Intent(getContext(), SkillActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("name", "科目一答题技巧");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind after the view is destroyed; calling it a second time throws, because the binding
        // clears its target on the first call.
        unbinder.unbind();
    }
}
