package gov.belnotor.krclapp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pages of TejasSeatAvail: page 0 is 22119 (tejasUp), page 1 is 22120 (tejasDown).
 */
public class TejPageAdapter extends FragmentStatePagerAdapter {

    int mNumOfTabs;

    public TejPageAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new tejasUp();
        }
        return new tejasDown();
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
