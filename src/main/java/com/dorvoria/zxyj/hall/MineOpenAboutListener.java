/*
 * Starts GywmActivity from the Mine screen on click and applies transition 1, the same as
 * OpenAboutListener.
 */
package com.dorvoria.zxyj.hall;

import android.content.Intent;
import android.view.View;

import com.dorvoria.zxyj.android.GywmActivity;

class MineOpenAboutListener implements View.OnClickListener {
    final Mine mine;

    MineOpenAboutListener(Mine mine) {
        this.mine = mine;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mine, GywmActivity.class);
        mine.startActivity(intent);
        mine.applyTransition(1);
    }
}
