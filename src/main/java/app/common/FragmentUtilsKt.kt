package app.common

import androidx.fragment.app.Fragment

/** The colour value of a colour resource, in this fragment's context. */
fun Fragment.getResolvedValue(colorId: Int): Int = requireContext().getColorCompat(colorId)
