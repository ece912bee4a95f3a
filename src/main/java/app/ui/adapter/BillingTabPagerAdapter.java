/*
 * Pairs fragments with tab titles for a FragmentPagerAdapter, matching them by index.
 */
package app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class BillingTabPagerAdapter extends FragmentPagerAdapter {//记账选项卡适配器

    private List<Fragment> fragments;
    private List<String> titles;

        public BillingTabPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
            super(fm);
            // Both lists are kept as given, not copied, and titles must have at least as many
            // entries as fragments, since getPageTitle is called for each page index.
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {

            // A null fragment list gives zero pages.
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }



        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

}
