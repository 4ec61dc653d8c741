/*
 * Switches the host's tab to match the checked radio button, mapping each of the four bottom
 * buttons to one tab tag. Any other id, such as -1 when the group's check is cleared, falls back
 * to the same tag as the home button.
 */
package com.dorvoria.zxyj.hall;

import android.widget.RadioGroup;

import com.dorvoria.zxrj.android.R;

class MainTabListener implements RadioGroup.OnCheckedChangeListener {

    final MainHost host;

    MainTabListener(MainHost host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {
            case R.id.main_tab_home:
                host.tabHost.setCurrentTabByTag("zbf");
                break;
            case R.id.main_tab_com:
                host.tabHost.setCurrentTabByTag("fws");

                break;
            case R.id.main_tab_friend:
                host.tabHost.setCurrentTabByTag("hy");
                break;
            case R.id.main_tab_mine:
                host.tabHost.setCurrentTabByTag("wd");
                break;
            default:
                host.tabHost.setCurrentTabByTag("zbf");
                break;
        }

    }

}
