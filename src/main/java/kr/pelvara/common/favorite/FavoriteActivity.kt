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
         * Both tab fragments live in the companion, so every instance of this activity reuses the
         * same two fragment objects.
         */
        private val favoriteFragment = FavoriteFragment()
        private val recentFragment = RecentFragment()

        /**
         * Set in every onCreate, so the newest activity's requester wins. Reading it before any
         * onCreate throws.
         */
        lateinit var locationPermission: PermissionRequester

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
     * Starts on the favorites tab. onResume re-shows whichever tab was picked last.
     */
    private var currentFragment: Fragment = favoriteFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.favorite)
        locationPermission = PermissionRequester.create(this)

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
