/*
 * Positive-button handler of the space-designation confirm dialog: it posts a directional-open
 * request for one space and the activity's company, then shows a toast for the reply. The post
 * runs synchronously inside onClick, so the toast appears only after the server answers. The reply
 * is compared as plain text: "1" reports the plan as sent and "-10" reports that this provider
 * already bid on the space. Any other reply, including an empty one, reports that the space cannot
 * be opened.
 */
package com.dorvoria.zxyj.hall;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.StatusRequest;

class ConfirmDesignateListener implements DialogInterface.OnClickListener {

    final DecorationSpaceDialogListener parent;
    /**
     * Index into the activity's houseIds, taken from the item picked in the space list dialog.
     */
    private final int spaceIndex;

    ConfirmDesignateListener(DecorationSpaceDialogListener parent, int spaceIndex) {
        this.parent = parent;
        this.spaceIndex = spaceIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 公开定向招标
        String result = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",
                StatusRequest.directionalOpen(parent.parent.activity.houseIds[spaceIndex],
                        parent.parent.activity.companyId));
        if (result.equals("1")) {
            Toast.makeText(parent.parent.activity.getApplicationContext(), "方案已指定发送",
                    Toast.LENGTH_SHORT).show();
        } else if (result.equals("-10")) {
            Toast.makeText(parent.parent.activity.getApplicationContext(), "该服务商已经应标该空间",
                    Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(parent.parent.activity.getApplicationContext(), "该空间不能定向公开",
                    Toast.LENGTH_SHORT).show();

        }
    }

}
