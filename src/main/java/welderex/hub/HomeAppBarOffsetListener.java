/*
 * Drives the home header animation from the app bar's collapse fraction, which is the absolute
 * vertical offset divided by the total scroll range. The name logo shrinks with that fraction but
 * never below 80% scale. The logo and English name fade out once the fraction reaches 0.7. Past
 * 0.5 the expanded English name is shown at an alpha equal to the fraction and the cover image is
 * hidden. The main background follows the offset. Every view is fetched again through the
 * fragment's findCachedView on each callback.
 */
package welderex.hub;

import android.view.View;
import android.widget.ImageView;

import cn.telleto.android.digitize.module.home.ui.HomeMainFragment;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.google.android.material.appbar.AppBarLayout;

public final class HomeAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final HomeMainFragment homeFragment;

    public HomeAppBarOffsetListener(HomeMainFragment homeMainFragment) {
        this.homeFragment = homeMainFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // With a null layout the divisor is 1, so the fraction is just |offset|. The division is
        // in float, so a zero scroll range gives Infinity, or NaN when the offset is also 0.
        float collapsed = Math.abs(verticalOffset) / (appBarLayout != null ? appBarLayout.getTotalScrollRange() : 1.0f);
        ImageView homeNameX = (ImageView) this.homeFragment.findCachedView(R.id.ic_home_name);
        float scaleX = 1 - collapsed;
        // Example: a fraction of 0.3 gives 0.7, which is raised to 0.8.
        if (scaleX < 0.8f) {
            scaleX = 0.8f;
        }
        homeNameX.setScaleX(scaleX);
        ImageView homeNameY = (ImageView) this.homeFragment.findCachedView(R.id.ic_home_name);
        float scaleY = 1 - collapsed;
        if (scaleY < 0.8f) {
            scaleY = 0.8f;
        }
        homeNameY.setScaleY(scaleY);
        double fraction = collapsed;
        // From 0.7 upward alpha is 1 - collapsed, so a fraction of 0.9 gives 0.1.
        if (fraction >= 0.7) {
            ImageView fadingHomeName = (ImageView) this.homeFragment.findCachedView(R.id.ic_home_name);
            fadingHomeName.setAlpha(1 - collapsed);
            ImageView fadingEnglishName = (ImageView) this.homeFragment.findCachedView(R.id.ic_home_english_name);
            fadingEnglishName.setAlpha(1 - collapsed);
        } else {
            ImageView opaqueHomeName = (ImageView) this.homeFragment.findCachedView(R.id.ic_home_name);
            opaqueHomeName.setAlpha(1.0f);
            ImageView opaqueEnglishName = (ImageView) this.homeFragment.findCachedView(R.id.ic_home_english_name);
            opaqueEnglishName.setAlpha(1.0f);
            ImageView shownCover = (ImageView) this.homeFragment.findCachedView(R.id.iv_home_name_cover);
            shownCover.setVisibility(View.VISIBLE);
        }
        // Runs after the block above, so between 0.5 and 0.7 the cover shown there ends up GONE.
        if (fraction > 0.5) {
            ImageView shownExpandedName = (ImageView) this.homeFragment.findCachedView(R.id.ic_home_english_name_expanded);
            shownExpandedName.setVisibility(View.VISIBLE);
            ImageView fadingExpandedName = (ImageView) this.homeFragment.findCachedView(R.id.ic_home_english_name_expanded);
            fadingExpandedName.setAlpha(collapsed);
            ImageView hiddenCover = (ImageView) this.homeFragment.findCachedView(R.id.iv_home_name_cover);
            hiddenCover.setVisibility(View.GONE);
        } else {
            ImageView hiddenExpandedName = (ImageView) this.homeFragment.findCachedView(R.id.ic_home_english_name_expanded);
            hiddenExpandedName.setVisibility(View.INVISIBLE);
        }
        ImageView mainBackground = (ImageView) this.homeFragment.findCachedView(R.id.iv_home_main_bg);
        // AppBarLayout reports offsets of zero or below, so the background moves up by the same
        // amount the bar scrolls.
        mainBackground.setTranslationY(verticalOffset);
    }
}
