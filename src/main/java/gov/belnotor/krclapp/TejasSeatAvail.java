/*
 * Shows two tabs, one for each direction of trains 22119 and 22120, above a ViewPager whose pages
 * come from TejPageAdapter. Tab taps and page swipes are kept in step both ways: a page change
 * selects the matching tab, and selecting a tab moves the pager. The tabs must exist before the
 * adapter is built, because its page count is read from the tab layout at that point.
 */
package gov.belnotor.krclapp;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class TejasSeatAvail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tejas_seat_avail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setIcon(R.drawable.krlogo);
            ab.setDisplayShowHomeEnabled(true);
        }


        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText("22119 (CSTM - KRMI)");
        tabLayout.addTab(tab);

        tab = tabLayout.newTab();
        tab.setText("22120 (KRMI - CSTM)");
        tabLayout.addTab(tab);


        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // At this point getTabCount() is 2, so the adapter serves one page per tab, at positions 0
        // and 1.
        TejPageAdapter adapter = new TejPageAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Keeps the selected tab and indicator in step when the user swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position equals page index, so tapping "22120 (KRMI - CSTM)" shows page 1.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
