/*
 * Click handler on the complaint screen that opens CBSComplainYiJian, applies transition 1 on the
 * complaint activity and then finishes it, so the complaint screen leaves the back stack.
 */
package com.dorvoria.zxyj.complaint;

import android.content.Intent;
import android.view.View;

class ComplainOpinionClickListener implements View.OnClickListener {
    final ZXZComplain complain;

    ComplainOpinionClickListener(ZXZComplain complain) {
        this.complain = complain;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(complain, CBSComplainYiJian.class);
        complain.startActivity(intent);
        complain.applyTransition(1);
        complain.finish();
    }
}
