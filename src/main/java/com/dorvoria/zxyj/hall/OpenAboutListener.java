/*
 * Starts GywmActivity from the Mine screen on click and then applies transition 1, matching
 * MineOpenAboutListener.
 */
package com.dorvoria.zxyj.hall;

import android.content.Intent;
import android.view.View;

import com.dorvoria.zxyj.android.GywmActivity;

class OpenAboutListener implements View.OnClickListener {
    final Mine mine;

    OpenAboutListener(Mine mine) {
        this.mine = mine;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mine, GywmActivity.class);
        mine.startActivity(intent);
        mine.applyTransition(1);
    }
}
