/*
 * Runs the launch sequence: a start image shows for 3000 ms, then either the guide pager appears
 * or, when the guide has already been dismissed, AdverisingActivity opens. The guide flag lives in
 * the guide_pages_status preferences. Only two taps clear it: the start button, which then opens
 * LoginActivity, and the last guide image, which opens AdverisingActivity. Leaving any other way
 * shows the guide again on the next launch. The image list is built inside the delayed runnable,
 * so the adapter and page listener depend on it existing before they run.
 */
package com.example.administrator.parrotdriving.wcg.login.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.base.BasaActvitiy;

import java.util.ArrayList;
import java.util.List;

public class GuidePagesActivity extends BasaActvitiy {

	/**
	 * Array order is page order; the last entry is the page that reveals the start button.
	 */
	private int[] mImgIDs =
			{
					R.mipmap.onetimes,
					R.mipmap.twotimes,
					R.mipmap.threetimes,
			};

	private List<ImageView> mImageViewList;

	private Button mStartButton;
	private ViewPager mGuideViewPager;
	private Intent intent;
	private ImageView iv_name;

	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_pages);

		iv_name = (ImageView) findViewById(R.id.iv_name);

		mGuideViewPager = (ViewPager) findViewById(R.id.vp_guide);

		if (!shouldShowGuidePages()) {
			mGuideViewPager.setVisibility(View.GONE);
			iv_name.setVisibility(View.VISIBLE);
			iv_name.setBackgroundResource(R.drawable.appstart);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent(getBaseContext(), AdverisingActivity.class);
					startActivity(intent);
					finish();
				}
			},3000);
		} else {
			iv_name.setBackgroundResource(R.drawable.appstart);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mGuideViewPager.setVisibility(View.VISIBLE);
					iv_name.setVisibility(View.GONE);
					// Must run before initView, because the adapter's getCount reads
					// mImageViewList, which stays null until this builds it.
					initImgData();
					initView();
				}
			},3000);

		}
	}

	@Override
	protected void onDestroy() {
		// Closed before the splash ends (back, the system): its pending step goes with it.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void initView() {
		initGuideViewPager();
		initStartButton();
	}

	private void initStartButton() {
		mStartButton = (Button) findViewById(R.id.btn_start);
		mStartButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				doNotShowGuidePagesAgain();
				Intent intent = new Intent(GuidePagesActivity.this,LoginActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	private boolean shouldShowGuidePages() {
		SharedPreferences sharedPreferences =
				getSharedPreferences("guide_pages_status", MODE_PRIVATE);
		// Defaults to true, so a fresh install with nothing stored yet shows the guide.
		return sharedPreferences.getBoolean("guide_pages_status", true);
	}

	private void doNotShowGuidePagesAgain() {
		SharedPreferences.Editor editor =
				getSharedPreferences("guide_pages_status", MODE_PRIVATE).edit();
		editor.putBoolean("guide_pages_status",false);
		editor.apply();
	}

	private void initGuideViewPager()
	{
		mGuideViewPager.setAdapter(new GuidePagesAdapter());
		mGuideViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// With three images, size()-1 is 2, so only the third page (index 2) shows the
				// start button and gets the tap-to-continue listener. The listener is attached
				// again on each visit, replacing the previous one.
				if ( position >= mImageViewList.size()-1 ){
					mStartButton.setVisibility(View.VISIBLE);
					mImageViewList.get(position).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							doNotShowGuidePagesAgain();
							Intent intent = new Intent(
									GuidePagesActivity.this,AdverisingActivity.class);
							startActivity(intent);
							finish();
						}
					});
				} else {
					// Pages before the last hide the start button; the last page shows it.
					mStartButton.setVisibility(View.GONE);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	private void initImgData() {
		mImageViewList = new ArrayList<>();
		for (int mImgID : mImgIDs) {
			// One view per image, reused for the life of the pager rather than created per page.
			ImageView imageView = new ImageView(getApplicationContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(mImgID);
			mImageViewList.add(imageView);
		}
	}

	private class GuidePagesAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mImageViewList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = mImageViewList.get(position);
			// Each page view is a fixed list element, so destroyItem must remove it from the
			// container before it can be added here again, since a view can have only one parent.
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View view = (View) object;
			container.removeView(view);
		}
	}
}
