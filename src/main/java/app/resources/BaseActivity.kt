/*
 * Subclasses pass their binding's inflate function. onCreate inflates the binding and sets its
 * root as the content view, and only after that is binding usable.
 */
package app.resources

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Activity holding a view binding, inflated from `VB::inflate` in onCreate and set as the content.
 */
abstract class BaseActivity<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) : AppCompatActivity() {

    var bindingOrNull: VB? = null
        private set

    /**
     * Throws NullPointerException if read before onCreate has inflated the binding.
     */
    val binding: VB get() = bindingOrNull!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingOrNull = inflate(layoutInflater)
        setContentView(binding.root)
    }
}
