/*
 * Shows one page of an educational slider built from a serializable content model. newInstance
 * packs the model into the fragment arguments, onCreate reads it back, and onCreateView inflates
 * the data-binding layout and fills it through initView. initView shows or hides the subtitle and
 * the image area, draws the image as either an icon-font glyph over a circle or a drawable
 * resource, and lists the text items in a vertical RecyclerView. The model must be in place before
 * onCreateView runs, so the fragment is meant to be created through newInstance.
 */
package com.torvilor.netgearup.core.view.educationalslider.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.educationalslider.SliderFragmentContentModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.view.educationalslider.adapter.SliderFragmentMessageAdapter;
import com.torvilor.netgearup.databinding.FragmentEducationalSliderBinding;

import org.jetbrains.annotations.NotNull;

public class EducationalSliderFragment extends Fragment {

    /**
     * Page content read back from the arguments in onCreate; initView reads it without a null
     * check, so it must be set by then.
     */
    private SliderFragmentContentModel sliderFragmentContentModel;
    /**
     * Set in onCreateView before initView runs, because initView writes every view through this
     * binding.
     */
    private FragmentEducationalSliderBinding fragmentEducationalSliderBinding;
    @NonNull
    public static EducationalSliderFragment newInstance(@NonNull SliderFragmentContentModel sliderFragmentContentModel) {
        NtgrLogger.ntgrLog("EducationalSliderFragment", "EducationalSliderFragment : sliderFragmentContentModel header " + sliderFragmentContentModel.getHeaderText());
        EducationalSliderFragment educationalSliderFragment = new EducationalSliderFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreate. Keeping the model in the arguments lets the
        // framework rebuild the fragment with the same content after recreation.
        args.putSerializable("SliderFragmentContentModel", sliderFragmentContentModel);
        educationalSliderFragment.setArguments(args);
        return educationalSliderFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // This stays null when there are no arguments. initView needs it, so create the
            // fragment with newInstance.
            sliderFragmentContentModel = (SliderFragmentContentModel) getArguments().getSerializable("SliderFragmentContentModel");
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        fragmentEducationalSliderBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_educational_slider, container, false);
        initView();
        return fragmentEducationalSliderBinding.getRoot();
    }

    private void initView() {
        NtgrLogger.ntgrLog("EducationalSliderFragment", "initView called");
        // A null or empty header hides the subtitle. The text is still assigned further down
        // either way.
        fragmentEducationalSliderBinding.educationalSubTitle.setVisibility((sliderFragmentContentModel.getHeaderText() == null || sliderFragmentContentModel.getHeaderText().isEmpty()) ? View.GONE : View.VISIBLE);
        // The image area is shown only when both the resource and its type are set; if either is
        // missing the whole area is hidden.
        if(sliderFragmentContentModel.getImageResource() != null && sliderFragmentContentModel.getImageType() != null) {
            fragmentEducationalSliderBinding.clImage.setVisibility(View.VISIBLE);
            if(sliderFragmentContentModel.getImageType() == SliderFragmentContentModel.ImageType.TTF_ICON){
                fragmentEducationalSliderBinding.sliderIcon.setVisibility(View.VISIBLE);
                // For TTF_ICON the resource must be a CharSequence glyph, drawn in the icon font
                // over a neutral outlined circle.
                fragmentEducationalSliderBinding.sliderIcon.setText((CharSequence) sliderFragmentContentModel.getImageResource());
                fragmentEducationalSliderBinding.sliderIcon.setTypeface(StringUtils.getIcomoonTtfTypeface(requireContext()));
                fragmentEducationalSliderBinding.imSliderIllustration.setImageResource(R.drawable.circle_neutral_outline);
            }else{
                fragmentEducationalSliderBinding.sliderIcon.setVisibility(View.GONE);
                // Any other type treats the resource as an Integer drawable id; another object
                // type here would throw ClassCastException.
                fragmentEducationalSliderBinding.imSliderIllustration.setImageResource((Integer) sliderFragmentContentModel.getImageResource());
            }
        }else{
            fragmentEducationalSliderBinding.clImage.setVisibility(View.GONE);
        }
        fragmentEducationalSliderBinding.educationalSubTitle.setText(sliderFragmentContentModel.getHeaderText());
        //prepare recycler view
        SliderFragmentMessageAdapter messageAdapter = new SliderFragmentMessageAdapter(sliderFragmentContentModel.getTextContentList());
        // Vertical and not reversed, so items run top to bottom in list order.
        RecyclerView.LayoutManager l = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        fragmentEducationalSliderBinding.messageRecyclerView.setLayoutManager(l);
        fragmentEducationalSliderBinding.messageRecyclerView.setAdapter(messageAdapter);
    }
}
