/*
 * Singleton function object that inflates ActivityChattingBinding from a LayoutInflater, so it can
 * be passed wherever a (LayoutInflater) -> ActivityChattingBinding is expected.
 */
package kr.pelvara.common.chatting

import android.view.LayoutInflater
import app.binding.ActivityChattingBinding

internal object InflateBindingFunction : (LayoutInflater) -> ActivityChattingBinding {
    inline fun inflate(layoutInflater: LayoutInflater): ActivityChattingBinding =
        ActivityChattingBinding.inflate(layoutInflater)

    override fun invoke(p1: LayoutInflater): ActivityChattingBinding = inflate(p1)
}
