/*
 * Main action button of the house detail screen, which routes each click by the screen's complaint
 * state and house status. A complaint state of 1 goes straight to the complaint form; otherwise
 * the status string picks a confirm dialog, the contract update screen, or one of two option menus
 * whose choices are handled by HomeDetailFinishMenuListener and HomeDetailAppraiseMenuListener.
 */
package com.dorvoria.zxyj.complaint;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorvoria.zxyj.cbs.UpdateContract;

class HomeDetailActionListener implements View.OnClickListener {
    final ZXZHomeDetail detail;

    HomeDetailActionListener(ZXZHomeDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        if (detail.complainState == 1) {
            Intent intent = new Intent(detail, ZXZComplain.class);
            // The complaint details are saved with mode "2" before the form starts, and the detail
            // screen then finishes.
            detail.saveComplain(detail.userId, detail.companyId, detail.appointId, detail.companyName, detail.user, "2");
            detail.startActivity(intent);
            detail.applyTransition(1);
            detail.finish();
        } else {
            // Each status is a separate check; a status matching none of "1" to "4" makes the
            // click do nothing.
            if (detail.status.equals("1")) {
                detail.showConfirmDialog("2");
            }
            if (detail.status.equals("2")) {// 方案交流
                // The contract can be updated only once userConfirm is 1: the contract picture is
                // saved, and both ids are parsed to ints for UpdateContract, so a non-numeric id
                // throws NumberFormatException.
                if (detail.userConfirm == 1) {
                    detail.saveContractPic(detail.contractPic);
                    Intent enterIntent = new Intent(detail, UpdateContract.class);
                    enterIntent.putExtra("houseID", Integer.parseInt(detail.houseId));
                    enterIntent.putExtra("appointID", Integer.parseInt(detail.appointId));
                    detail.startActivity(enterIntent);
                    detail.finish();
                } else {
                    Toast.makeText(detail.getApplicationContext(),
                            "方案交流,请至电脑端或网页端操作", Toast.LENGTH_SHORT).show();
                }
            }
            if (detail.status.equals("3")) {
                // Status "3" lists finishOptions; the chosen index goes to a listener that is
                // handed this listener rather than the activity.
                new AlertDialog.Builder(detail)
                        .setTitle("请点击选择操作")
                        .setItems(detail.finishOptions, new HomeDetailFinishMenuListener(this))
                        .show();
            }
            if (detail.status.equals("4")) {// 完工
                // Status "4" lists reviewOptions; HomeDetailAppraiseMenuListener reaches the
                // screen through this listener's detail field.
                new AlertDialog.Builder(detail)
                        .setTitle("请点击选择操作")
                        .setItems(detail.reviewOptions, new HomeDetailAppraiseMenuListener(this))
                        .show();

            }
        }
    }
}
