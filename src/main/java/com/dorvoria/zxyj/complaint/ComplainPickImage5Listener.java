/*
 * Click handler that opens the system gallery picker for image slot 5 of the complaint screen.
 */
package com.dorvoria.zxyj.complaint;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class ComplainPickImage5Listener implements View.OnClickListener {
    final ZXZComplain complain;

    ComplainPickImage5Listener(ZXZComplain complain) {
        this.complain = complain;
    }

    @Override
    public void onClick(View v) {
        // All five pick listeners send request code 1, so pickIndex on the activity is the only
        // value that tells the slots apart.
        complain.pickIndex = 5;
        Intent i = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        complain.startActivityForResult(i, 1);
    }
}
