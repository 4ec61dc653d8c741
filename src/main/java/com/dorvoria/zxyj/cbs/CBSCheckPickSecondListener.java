/*
 * Starts the system gallery picker for slot two. The reply arrives through the owner's
 * activity-result callback under the pick request code that both slots share.
 */
package com.dorvoria.zxyj.cbs;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Begins picking image for slot two.
 */
class CBSCheckPickSecondListener implements View.OnClickListener {
    private final CBSCheck owner;

    CBSCheckPickSecondListener(CBSCheck owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Set before launching, because the picker reply carries only the request code and not the
        // slot.
        CBSCheck.currentImageSlot = 2;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        owner.startActivityForResult(intent, CBSCheck.pickRequestCode);
    }
}
