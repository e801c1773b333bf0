/*
 * Shows four subject pages in a ViewPager with four tab TextViews and keeps the tab styling in
 * step with the page on screen. initView builds the page list, connects the pager adapter and the
 * listeners, and styles tab one as selected. A tab tap moves the pager and restyles the tabs. A
 * swipe reaches onPageSelected, which applies the same styling, so the two paths must be changed
 * together. A selected tab gets setSelected(true) and orange text on btn_white_bg, and the other
 * tabs get white text on an orange background.
 */
package com.example.administrator.parrotdriving.Strategy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.administrator.parrotdriving.HomeFragmentAdapter;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.Strategy.fragment.SubjectOneFragment;
import com.example.administrator.parrotdriving.Strategy.fragment.SubjectThreeFragment;
import com.example.administrator.parrotdriving.Strategy.fragment.SubjectTwoFragment;
import com.example.administrator.parrotdriving.Strategy.fragment.SubjectfourFragment;

import java.util.ArrayList;
import java.util.List;

public class StrategyFragment extends Fragment implements View.OnClickListener{
    Unbinder unbinder;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.vp_strategy)
    ViewPager vpStrategy;
    /**
     * Page fragments in tab order. The field outlives the view, so initView refills it each time
     * the view is created.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private HomeFragmentAdapter adapter;
    private FragmentManager manager;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_strategy, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // manager must be set before initView runs, because initView passes it to the pager
        // adapter. The pages are this fragment's children, so their views go and come back with
        // this fragment's view.
        manager=getChildFragmentManager();
        initView();
    }

    /**
     * Must run after ButterKnife.bind because it reads the bound views; onViewCreated comes after
     * onCreateView, so this holds.
     */
    private void initView() {
        // The add order fixes the page indices: 0 is SubjectOneFragment through 3
        // SubjectfourFragment, matching tv_one through tv_four. The list is emptied first, since
        // this runs again each time the view is made again.
        fragmentList.clear();
        fragmentList.add(new SubjectOneFragment());
        fragmentList.add(new SubjectTwoFragment());
        fragmentList.add(new SubjectThreeFragment());
        fragmentList.add(new SubjectfourFragment());
        // HomeFragmentAdapter receives the child manager and the list in tab order.
        adapter = new HomeFragmentAdapter(manager, fragmentList);
        // Each view creation makes a new ViewPager, so adding the listener here does not stack
        // listeners on one pager.
        vpStrategy.addOnPageChangeListener(new ViewPagetOnPagerChangedLisenter());
        vpStrategy.setAdapter(adapter);
        // The pager is already at page 0 after setAdapter, so this is not a page change and
        // onPageSelected does not run. That is why the tab styling below is applied directly.
        vpStrategy.setCurrentItem(0);
        updateBottomLinearLayoutSelect(true, false, false, false);
        tvOne.setTextColor(getResources().getColor(R.color.orange));
        tvTwo.setTextColor(getResources().getColor(R.color.white));
        tvThree.setTextColor(getResources().getColor(R.color.white));
        tvFour.setTextColor(getResources().getColor(R.color.white));
        tvOne.setBackgroundResource(R.drawable.btn_white_bg);
        tvTwo.setBackgroundResource(R.color.orange);
        tvThree.setBackgroundResource(R.color.orange);
        tvFour.setBackgroundResource(R.color.orange);
        // All four tabs share this fragment's onClick, which tells them apart by view id.
        tvOne.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
        tvThree.setOnClickListener(this);
        tvFour.setOnClickListener(this);
    }
    /**
     * Sets each tab's selected state. Every call in this class passes exactly one true flag, so
     * only one tab is ever selected after a call.
     */
    private void updateBottomLinearLayoutSelect(boolean one, boolean two, boolean three, boolean four) {
        tvOne.setSelected(one);
        tvTwo.setSelected(two);
        tvThree.setSelected(three);
        tvFour.setSelected(four);
    }
    /**
     * Keeps the tabs in step when the user swipes between pages; only onPageSelected does any
     * work.
     */
    private class ViewPagetOnPagerChangedLisenter implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        @Override
        public void onPageSelected(int position) {
            // position runs from 0 to 3 for the four pages, and any other value leaves the tabs
            // unchanged. Each branch sets the same styling as the matching onClick case, for
            // example position 2 gives tv_three orange text on btn_white_bg.
            if (position == 0) {
                vpStrategy.setCurrentItem(0);
                updateBottomLinearLayoutSelect(true, false, false, false);
                tvOne.setTextColor(getResources().getColor(R.color.orange));
                tvTwo.setTextColor(getResources().getColor(R.color.white));
                tvThree.setTextColor(getResources().getColor(R.color.white));
                tvFour.setTextColor(getResources().getColor(R.color.white));
                tvOne.setBackgroundResource(R.drawable.btn_white_bg);
                tvTwo.setBackgroundResource(R.color.orange);
                tvThree.setBackgroundResource(R.color.orange);
                tvFour.setBackgroundResource(R.color.orange);

            } else if (position == 1) {
                vpStrategy.setCurrentItem(1);
                updateBottomLinearLayoutSelect(false, true, false, false);
                tvOne.setTextColor(getResources().getColor(R.color.white));
                tvTwo.setTextColor(getResources().getColor(R.color.orange));
                tvThree.setTextColor(getResources().getColor(R.color.white));
                tvFour.setTextColor(getResources().getColor(R.color.white));
                tvOne.setBackgroundResource(R.color.orange);
                tvTwo.setBackgroundResource(R.drawable.btn_white_bg);
                tvThree.setBackgroundResource(R.color.orange);
                tvFour.setBackgroundResource(R.color.orange);

            } else if (position == 2) {
                vpStrategy.setCurrentItem(2);
                updateBottomLinearLayoutSelect(false, false, true, false);
                tvOne.setTextColor(getResources().getColor(R.color.white));
                tvTwo.setTextColor(getResources().getColor(R.color.white));
                tvThree.setTextColor(getResources().getColor(R.color.orange));
                tvFour.setTextColor(getResources().getColor(R.color.white));
                tvOne.setBackgroundResource(R.color.orange);
                tvTwo.setBackgroundResource(R.color.orange);
                tvThree.setBackgroundResource(R.drawable.btn_white_bg);
                tvFour.setBackgroundResource(R.color.orange);

            } else if (position == 3) {
                vpStrategy.setCurrentItem(3);
                updateBottomLinearLayoutSelect(false, false, false, true);
                tvOne.setTextColor(getResources().getColor(R.color.white));
                tvTwo.setTextColor(getResources().getColor(R.color.white));
                tvThree.setTextColor(getResources().getColor(R.color.white));
                tvFour.setTextColor(getResources().getColor(R.color.orange));
                tvOne.setBackgroundResource(R.color.orange);
                tvTwo.setBackgroundResource(R.color.orange);
                tvThree.setBackgroundResource(R.color.orange);
                tvFour.setBackgroundResource(R.drawable.btn_white_bg);

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tab ids map to pages 0 to 3. When a tap changes the page, setCurrentItem also fires
        // onPageSelected, so the styling is applied a second time by the listener. A tap on the
        // tab that is already current is styled only here.
        switch (v.getId()) {
            case R.id.tv_one:
                vpStrategy.setCurrentItem(0);
                updateBottomLinearLayoutSelect(true, false, false, false);
                tvOne.setTextColor(getResources().getColor(R.color.orange));
                tvTwo.setTextColor(getResources().getColor(R.color.white));
                tvThree.setTextColor(getResources().getColor(R.color.white));
                tvFour.setTextColor(getResources().getColor(R.color.white));
                tvOne.setBackgroundResource(R.drawable.btn_white_bg);
                tvTwo.setBackgroundResource(R.color.orange);
                tvThree.setBackgroundResource(R.color.orange);
                tvFour.setBackgroundResource(R.color.orange);
                break;
            case R.id.tv_two:
                vpStrategy.setCurrentItem(1);
                updateBottomLinearLayoutSelect(false, true, false, false);
                tvOne.setTextColor(getResources().getColor(R.color.white));
                tvTwo.setTextColor(getResources().getColor(R.color.orange));
                tvThree.setTextColor(getResources().getColor(R.color.white));
                tvFour.setTextColor(getResources().getColor(R.color.white));
                tvOne.setBackgroundResource(R.color.orange);
                tvTwo.setBackgroundResource(R.drawable.btn_white_bg);
                tvThree.setBackgroundResource(R.color.orange);
                tvFour.setBackgroundResource(R.color.orange);
                break;
            case R.id.tv_three:
                vpStrategy.setCurrentItem(2);
                updateBottomLinearLayoutSelect(false, false, true, false);
                tvOne.setTextColor(getResources().getColor(R.color.white));
                tvTwo.setTextColor(getResources().getColor(R.color.white));
                tvThree.setTextColor(getResources().getColor(R.color.orange));
                tvFour.setTextColor(getResources().getColor(R.color.white));
                tvOne.setBackgroundResource(R.color.orange);
                tvTwo.setBackgroundResource(R.color.orange);
                tvThree.setBackgroundResource(R.drawable.btn_white_bg);
                tvFour.setBackgroundResource(R.color.orange);
                break;
            case R.id.tv_four:
                vpStrategy.setCurrentItem(3);
                updateBottomLinearLayoutSelect(false, false, false, true);
                tvOne.setTextColor(getResources().getColor(R.color.white));
                tvTwo.setTextColor(getResources().getColor(R.color.white));
                tvThree.setTextColor(getResources().getColor(R.color.white));
                tvFour.setTextColor(getResources().getColor(R.color.orange));
                tvOne.setBackgroundResource(R.color.orange);
                tvTwo.setBackgroundResource(R.color.orange);
                tvThree.setBackgroundResource(R.color.orange);
                tvFour.setBackgroundResource(R.drawable.btn_white_bg);
                break;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, so nothing may touch them until onCreateView
        // binds again.
        unbinder.unbind();
    }

}
