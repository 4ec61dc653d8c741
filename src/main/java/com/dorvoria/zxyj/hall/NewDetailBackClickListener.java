/*
 * Closes the HomeDetailNewActivity screen when its back button is clicked, with no other action
 * taken.
 */
package com.dorvoria.zxyj.hall;

import android.view.View;

class NewDetailBackClickListener implements android.view.View.OnClickListener
{
        final HomeDetailNewActivity activity;
        NewDetailBackClickListener(HomeDetailNewActivity homeDetailNewActivity)
        {
                super();
                activity = homeDetailNewActivity;
        }

        public void onClick(View v)
        {
                activity.finish();
        }
}
