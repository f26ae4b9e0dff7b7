/*
 * Supplies pager pages, each an EducationalSliderFragment built from the content model at the same
 * index. The page count is the numFragments value passed in rather than the list size, so the
 * caller must keep the two equal; EducationalSliderActivity checks this before creating the
 * adapter.
 */
package com.torvilor.netgearup.core.view.educationalslider.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torvilor.netgearup.core.model.vo.educationalslider.SliderFragmentContentModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.educationalslider.fragments.EducationalSliderFragment;

import java.util.List;

public class SliderViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<SliderFragmentContentModel> sliderFragmentContentModels;
    /**
     * Returned by getCount; the pager asks getItem only for positions below it.
     */
    private int numFragments;

    public SliderViewPagerAdapter(@NonNull FragmentManager fm, int numFragments, @NonNull List<SliderFragmentContentModel> sliderFragmentContentModels) {
        super(fm);
        NtgrLogger.ntgrLog(SliderViewPagerAdapter.class.getSimpleName(),
                "SliderViewPagerAdapter : numFragments = " + numFragments + " sliderFragmentContentModels = " + sliderFragmentContentModels);
        this.numFragments = numFragments;
        this.sliderFragmentContentModels = sliderFragmentContentModels;
    }

    @Override
    public int getCount() {
        return this.numFragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment for a position when the pager needs one; with 3 models, positions
        // 0 to 2 map one to one onto list entries.
        return EducationalSliderFragment.newInstance(this.sliderFragmentContentModels.get(position));
    }

}
