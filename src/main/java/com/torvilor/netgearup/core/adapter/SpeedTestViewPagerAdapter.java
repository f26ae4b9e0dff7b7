package com.torvilor.netgearup.core.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.view.SpeedTestFragment;
import com.torvilor.netgearup.core.view.SpeedTestHistoryFragment;

/**
 * SpeedTestViewPagerAdapter class
 */

public class SpeedTestViewPagerAdapter extends FragmentStatePagerAdapter {

    /**Instance of context*/
    private Context mContext;

    /**
     * Array to store Fragment.
     */
    private SparseArray<Fragment> fragmentSparseArray = new SparseArray<>();

    /**
     * Array to store tab names.
     */
    private String[] titles;

    /**
     * LocalStorageModel class object which contains information to access local storage data
     * of the application
     */
    private LocalStorageModel mLocalStorageModel;

    /**
     * Constructor for SpeedTestViewPagerAdapter Adapter
     *
     * @param fgManager Instance of fragment manager
     * @param context   Instance of context
     */
    public SpeedTestViewPagerAdapter(@NonNull FragmentManager fgManager,
                                     @NonNull Context context,
                                     @NonNull LocalStorageModel localStorageModel) {
        // Two fixed tabs: test at position 0 and history at position 1.
        super(fgManager);
        mContext = context;
        this.titles = new String[] { context.getString(R.string.speed_test_test_tab), context.getString(R.string.speed_test_history_tab) };
        mLocalStorageModel = localStorageModel;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            // Position 1 is the history page. Any other position gets the speed test page.
            case 1: {
                fragment = new SpeedTestHistoryFragment();
                break;
            }
            default: {
                fragment = new SpeedTestFragment();
                break;
            }
        }
        // Records each fragment built here. Asking again for a position replaces the earlier
        // entry.
        fragmentSparseArray.append(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @NonNull
    @Override
    public CharSequence getPageTitle(int position) {
        // The history title carries an image badge until the stored history-tab-clicked flag is
        // true. The flag is read each time the title is requested.
        if (position == 1 && !mLocalStorageModel.getHistoryTabClicked()) {
            // Three spaces are prepended. The two spaces the image does not cover leave a gap
            // before the text.
            SpannableString sb = new SpannableString("   " + titles[position]);
            Drawable d = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.new_history_tab, mContext.getTheme());
            // If the drawable cannot be loaded, the title is still returned with the spaces but
            // without an image.
            if(d != null) {
                // the image replaces the first leading space of the title
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                sb.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return sb;
        } else {
            return titles[position];
        }
    }

    /**
     * Return array of fragments of ViewPager.
     *
     * @return Array of fragments.
     */
    @NonNull
    public SparseArray<Fragment> getFragmentSparseArray() {
        return fragmentSparseArray;
    }
}
