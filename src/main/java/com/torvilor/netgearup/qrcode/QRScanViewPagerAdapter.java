/*
 * Feeds a list of hint-image resource ids to a ViewPager. The page count is the list size, and
 * each position builds a new QRScanFragment for the id at that index. FragmentStatePagerAdapter
 * may drop pages and ask for them again, so getItem creates a new fragment on every call.
 */
package com.torvilor.netgearup.qrcode;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torvilor.netgearup.core.utils.NtgrLogger;

import java.util.List;

public class QRScanViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<Integer> qrScanImageList;

    public QRScanViewPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull List<Integer> qrScanImages) {
        super(fragmentManager);
        NtgrLogger.ntgrLog("QRScanViewPagerAdapter", "QRScanViewPagerAdapter :  qrScanImageList = " + qrScanImages);
        // Kept as passed; the adapter reads it on each count or page request.
        qrScanImageList = qrScanImages;
    }

    @Override
    public int getCount() {
        return qrScanImageList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount() - 1, so get never goes past the end of the list.
        return QRScanFragment.newInstance(qrScanImageList.get(position));
    }
}
