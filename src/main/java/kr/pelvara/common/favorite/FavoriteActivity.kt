package kr.pelvara.common.favorite

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import kr.pelvara.common.ad.BannerAdLoader
import app.resources.BaseActivity
import base.R
import app.binding.ActivityFavoriteBinding
import app.common.PermissionRequester
import app.common.ServiceProvider
import app.common.getAdaptiveBannerSize
import app.common.launchOnStateForActivity
import app.api.data

class FavoriteActivity : BaseActivity<ActivityFavoriteBinding>(ActivityFavoriteBinding::inflate) {
    companion object {
        /**
         * Returning true lets the bottom navigation mark the tapped item as selected. An item id
         * other than the two tabs throws.
         */
        private fun FavoriteActivity.onNavigationItemSelected(item: MenuItem) = true.also {
            showFragment(
                when (item.itemId) {
                    R.id.navigationFavorite -> favoriteFragment
                    R.id.navigationRecent -> recentFragment
                    else -> error("Unexpected navigation item: ${item.itemId}")
                }
            )
        }
    }

    /**
     * Each instance has its own two tab fragments; after a recreation they are the ones the
     * fragment manager restored under their tags.
     */
    private val favoriteFragment by lazy {
        supportFragmentManager.findFragmentByTag(FavoriteFragment::class.java.name) ?: FavoriteFragment()
    }
    private val recentFragment by lazy {
        supportFragmentManager.findFragmentByTag(RecentFragment::class.java.name) ?: RecentFragment()
    }

    /**
     * Set in onCreate, so the tab fragments reach this activity's requester.
     */
    lateinit var locationPermission: PermissionRequester

    /**
     * Starts on the favorites tab, or on the tab a recreation restored as shown. onResume re-shows
     * whichever tab was picked last.
     */
    private lateinit var currentFragment: Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.favorite)
        locationPermission = PermissionRequester.create(this)
        currentFragment = recentFragment.takeIf { it.isAdded && !it.isHidden } ?: favoriteFragment

        // Non-premium users get an ad banner
        launchOnStateForActivity {
            // When the user lookup returns no data, no banner is shown.
            ServiceProvider.getService().getAlririxUser().data?.let { user ->
                if (!user.premium)
                    BannerAdLoader(this@FavoriteActivity, binding.adLayout, getAdaptiveBannerSize())
            }
        }

        binding.bottomNavigation.setOnItemSelectedListener { onNavigationItemSelected(it) }
    }

    override fun onResume() {
        super.onResume()
        binding.fragmentContainer
        showFragment(currentFragment)
    }

    /**
     * A null fragment leaves the current tab untouched.
     */
    private fun showFragment(fragment: Fragment?) {
        if (fragment == null)
            return
        supportFragmentManager.beginTransaction().hide(currentFragment).commit()
        currentFragment = fragment
        if (!currentFragment.isAdded)
            // The tag is the fragment's class name, so each tab gets its own tag.
            supportFragmentManager.beginTransaction().add(
                R.id.fragmentContainer, currentFragment, currentFragment::class.java.name
            ).commit()
        supportFragmentManager.beginTransaction().show(fragment).commit()
    }
}
