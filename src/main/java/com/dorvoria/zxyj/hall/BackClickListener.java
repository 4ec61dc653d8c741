/*
 * Closes the HomeDetail screen when the back button is clicked.
 */
package com.dorvoria.zxyj.hall;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener
{
        final HomeDetail activity;
        BackClickListener(HomeDetail homedetail)
        {
                super();
                activity = homedetail;
        }

        public void onClick(View v)
        {
                activity.finish();
        }
}
