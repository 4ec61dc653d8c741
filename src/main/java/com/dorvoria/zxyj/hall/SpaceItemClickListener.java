/*
 * Opens the house detail screen for the space picked in a list dialog, passing the space's id and
 * showwhere 1.
 */
package com.dorvoria.zxyj.hall;

import android.content.DialogInterface;
import android.content.Intent;

class SpaceItemClickListener implements DialogInterface.OnClickListener {

    final SpaceTabClickListener parent;

    SpaceItemClickListener(SpaceTabClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(parent.activity,
                HomeDetailNewActivity.class);
        // houseIds holds strings, so parseInt turns the picked entry into an int extra; a
        // non-numeric id throws here before any activity starts.
        intent.putExtra("houseID", Integer.parseInt(parent.activity.houseIds[which]));

        intent.putExtra("showwhere", 1);
        parent.activity.startActivity(intent);
    }

}
