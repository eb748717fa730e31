/*
 * Supplies the intro pager with one fragment per StepIntro constant. A page position is mapped to
 * its step, and the step to that step's fragment class, with FragmentStateAdapter creating the
 * pages on demand.
 */
package com.weltevan.radio.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.weltevan.radio.fragments.FragmentIntroStep1
import com.weltevan.radio.fragments.FragmentIntroStep2
import com.weltevan.radio.fragments.FragmentIntroStep3
import com.weltevan.radio.models.StepIntro

class IntroAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return StepIntro.values().size
    }

    override fun createFragment(position: Int): Fragment {
        // The when has no else branch, so adding a StepIntro constant needs a matching branch here
        // before the code compiles.
        return when (StepIntro.getStep(position)) {
            StepIntro.Step1 -> FragmentIntroStep1()
            StepIntro.Step2 -> FragmentIntroStep2()
            StepIntro.Step3 -> FragmentIntroStep3()
        }
    }
}
