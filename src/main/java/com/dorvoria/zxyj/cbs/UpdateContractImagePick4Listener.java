/*
 * Opens the system gallery picker for contract image slot four under request code 1.
 */
package com.dorvoria.zxyj.cbs;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Begins picking image for slot four.
 */
class UpdateContractImagePick4Listener implements View.OnClickListener {
    private final UpdateContract owner;

    UpdateContractImagePick4Listener(UpdateContract owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Set first because all six pickers share request code 1, so only pickIndex tells the
        // slots apart.
        owner.pickIndex = 4;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        owner.startActivityForResult(intent, 1);
    }
}
