/*
 * Slides a main view aside to reveal a navigation view under it, and slides it back. start()
 * toggles between unfold and fold using mUnfolding, which flips when each animation begins, not
 * when it ends. When an ImageView is given and the home view has been laid out, unfold draws the
 * home view into a bitmap, shows it in the ImageView, hides the home view and animates the picture
 * instead. fold puts the home view back only after its animation ends. mMovingView remembers which
 * view unfold moved, so fold animates that same view back.
 */
package com.gardevo.app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

/**
 * 侧边菜单的展开与收起。菜单在下，主页视图盖在其上；展开时主页视图向右滑开，露出菜单。
 * 给了图片视图时，滑动的是主页视图的截图（网页等视图自身不便移动），收起后再显示主页视图。
 */
public class NavigationAnimationUtil {

	/**
	 * Length of both slide animations in milliseconds, the unit ObjectAnimator durations use.
	 */
	private static final long DURATION = 300;

	private View mNavigationView;
	private View mHomeView;
	private ImageView mImageView;
	/**
	 * 正在滑动的视图：主页视图或截图
	 */
	private View mMovingView;
	/**
	 * True from the moment unfold begins until fold begins. Both the toggle and the picture's
	 * click handler read it.
	 */
	private boolean mUnfolding;

	public NavigationAnimationUtil(Activity activity, View navigationView, View homeView) {
		this(activity, navigationView, homeView, null);
	}

	public NavigationAnimationUtil(Activity activity, View navigationView, View homeView, View imageView) {
		mNavigationView = navigationView;
		mHomeView = homeView;
		// The cast means a view passed here that is not an ImageView fails with
		// ClassCastException.
		mImageView = (ImageView) imageView;
		if (mImageView != null) {
			// 点击截图收起菜单
			mImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicks while folded are ignored, so the picture can only ever fold the menu.
					if (mUnfolding) {
						start();
					}
				}
			});
		}
	}

	/**
	 * 菜单是否已展开
	 */
	public boolean isUnfolding() {
		return mUnfolding;
	}

	/**
	 * 收起时展开菜单，展开时收起菜单
	 */
	public void start() {
		if (mUnfolding) {
			fold();
		} else {
			unfold();
		}
	}

	private void unfold() {
		mUnfolding = true;
		// Defaults to the home view itself. It is replaced by the picture only when both an
		// ImageView and a picture exist.
		mMovingView = mHomeView;
		Bitmap picture = takePicture(mHomeView);
		if (mImageView != null && picture != null) {
			mImageView.setImageBitmap(picture);
			mImageView.setVisibility(View.VISIBLE);
			// The home view is hidden while its picture takes its place, so only the picture is
			// seen moving.
			mHomeView.setVisibility(View.INVISIBLE);
			mMovingView = mImageView;
		}
		mNavigationView.setVisibility(View.VISIBLE);
		// Slides to four fifths of the home view's width in integer arithmetic. For example, a
		// 1080-pixel view gives 1080*4 = 4320, and 4320/5 = 864 pixels.
		ObjectAnimator.ofFloat(mMovingView, "translationX", 0, mHomeView.getWidth() * 4 / 5)
				.setDuration(DURATION).start();
	}

	private void fold() {
		mUnfolding = false;
		// Kept in a final local so the end listener restores the view this fold moved, even if a
		// later unfold reassigns mMovingView. start() only folds after an unfold has set it.
		final View movingView = mMovingView;
		// Starts from the current offset rather than the full width, so a fold begun mid-unfold
		// slides back from wherever the view is.
		ObjectAnimator animator = ObjectAnimator.ofFloat(movingView, "translationX", movingView.getTranslationX(), 0);
		animator.setDuration(DURATION);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Only the picture path needs undoing. When the home view itself moved, it is
				// already visible and ends at offset zero.
				if (movingView == mImageView) {
					mHomeView.setVisibility(View.VISIBLE);
					mImageView.setVisibility(View.GONE);
					// Clears the ImageView's reference to the bitmap once it is no longer shown.
					mImageView.setImageDrawable(null);
				}
			}
		});
		animator.start();
	}

	/**
	 * 主页视图的截图；视图尚未布局时为null
	 */
	private Bitmap takePicture(View view) {
		// Returns null without an ImageView, or before layout when width or height is 0, because
		// createBitmap rejects zero sizes. In that case unfold moves the home view directly.
		if (mImageView == null || view.getWidth() == 0 || view.getHeight() == 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
