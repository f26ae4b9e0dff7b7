/*
 * Binding adapters and helpers that show or hide a view, some directly and some through alpha or
 * vertical-translation animations. While animatedVisibility runs, it stores its target visibility
 * in the view's tag under the view's own id. A later call reads that tag to tell where the view is
 * heading and to continue from its current alpha. The two bottom-to-top adapters act only when
 * passed true and also set or clear that tag when their animation ends.
 */
package com.torvilor.nhora.ui.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

import androidx.databinding.BindingAdapter

/**
 * Evaluates the predicate once and hides with GONE, so the view gives up its layout space.
 */
fun View.setVisibleIf(predicate: () -> Boolean) {
    visibility = if (predicate()) View.VISIBLE else View.GONE
}

@BindingAdapter("visibleIf")
fun View.showView(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@BindingAdapter("animatedVisibility")
fun View.animatedVisibility(isVisible: Boolean) {
    val newVisibility = if (isVisible) View.VISIBLE else View.GONE
    // The tag holds the target visibility while an animation is running
    val animatingVisibility = getTag(id) as? Int
    // A pending target counts as the current state: after a fade-out starts, a second false call
    // returns here, while true reverses the fade.
    val oldVis = animatingVisibility ?: getVisibility()
    if (oldVis == newVisibility)
        return
    val subject = this
    // Stays VISIBLE during a fade-out so the fade can be seen; GONE is applied only in
    // onAnimationEnd.
    visibility = View.VISIBLE

    // Continue from the current alpha when interrupting a running animation
    val startAlpha = if (animatingVisibility != null) alpha else if (oldVis == View.VISIBLE) 1f else 0f
    val endAlpha = if (newVisibility == View.VISIBLE) 1f else 0f
    val ax: ObjectAnimator = ObjectAnimator.ofFloat(
        subject,
        View.ALPHA, startAlpha, endAlpha
    )
    // Starting this animator cancels another running ObjectAnimator on the same view and property,
    // so the interrupted one takes its cancel path.
    ax.setAutoCancel(true)
    ax.duration = 1000
    ax.addListener(object : AnimatorListenerAdapter() {
        private var isCanceled = false
        override fun onAnimationStart(animation: Animator) {
            subject.setTag(subject.id, newVisibility)
        }

        override fun onAnimationCancel(animation: Animator) {
            isCanceled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            subject.setTag(subject.id, null)

            // A canceled animation leaves alpha and visibility to the animator that replaced it.
            if (isCanceled)
                return
            // Alpha is reset to 1 so a later direct show is not left transparent.
            subject.setAlpha(1.0f)
            subject.setVisibility(newVisibility)
        }
    })
    ax.start()
}

@BindingAdapter("bottomToTopAnimatedVisibility")
fun View.bottomToTopAnimatedVisibility(isVisible: Boolean) {
    // A false value does nothing, so the view keeps its current position and visibility.
    if (isVisible) {
        val subject = this
        subject.visibility = View.VISIBLE
        val ax: ObjectAnimator = ObjectAnimator.ofFloat(
            subject,
            View.TRANSLATION_Y, 600F, 0f
        )
        ax.setAutoCancel(true)
        ax.duration = 1500
        ax.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // The tag stays 0 for the length of the slide and is cleared when it ends.
                subject.setTag(subject.id, 0)
            }

            override fun onAnimationEnd(animation: Animator) {
                subject.setTag(subject.id, null)
            }
        })
        ax.start()
    }
}

@BindingAdapter("bottomToTopFadeAnimatedVisibility")
fun View.bottomToTopFadeAnimatedVisibility(isVisible: Boolean) {
    // On true, the view is shown and then faded out while it moves 200 px up.
    if (isVisible) {
        val subject = this
        subject.visibility = View.VISIBLE
        val ax: ObjectAnimator = ObjectAnimator.ofFloat(
            subject,
            View.ALPHA, 1f, 0f
        )

        ax.setAutoCancel(true)
        ax.duration = 1500
        ax.addListener(object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator) {
                subject.setTag(subject.id, null)
              // Hiding first, then restoring alpha and offset, returns the view to its rest state
              // for the next show.
              subject.visibility = View.GONE
              subject.alpha = 1f
            }
        })
        ax.start()
        // This runs alongside the fade with the same 1.5 s length and has no auto-cancel.
        var ax1: Animator = ObjectAnimator.ofFloat(
            subject,
            View.TRANSLATION_Y, 0f, -200F
        )
        ax1.duration = 1500
        ax1.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                subject.translationY = 0f
            }
        })
        ax1.start()
    }
}
