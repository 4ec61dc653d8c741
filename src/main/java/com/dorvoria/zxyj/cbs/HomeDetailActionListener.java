/*
 * Click handler whose effect depends on the owner's actionType. Type 1 reacts to the appointment
 * status, type 2 stores appraisal details and opens the appraisal screen, and type 3 toggles which
 * appraisal text is shown. The three ifs are separate, but each tests a different value, so at
 * most one runs per click.
 */
package com.dorvoria.zxyj.cbs;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Handles the primary action button in home detail.
 */
class HomeDetailActionListener implements View.OnClickListener {
    private final CBSHomeDetail owner;

    HomeDetailActionListener(CBSHomeDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Under type 1 only status "5" opens the back-office dialog; "1", "4" and any other status
        // just show a toast.
        if (owner.actionType == 1) {
            if (owner.appointStatus.equals("1")) {
                Toast.makeText(owner, "当前版本，服务商不能申请完工", Toast.LENGTH_SHORT).show();
            } else if (owner.appointStatus.equals("4")) {
                Toast.makeText(owner.getApplicationContext(), "完工申请已提交,请等待用户回复", Toast.LENGTH_SHORT).show();
            } else if (owner.appointStatus.equals("5")) {
                owner.showBackOfficeDialog();
            } else {
                Toast.makeText(owner.getApplicationContext(), "您已经无法提交完工申请", Toast.LENGTH_SHORT).show();
            }
        }
        if (owner.actionType == 2) {
            // The details are saved before the appraisal screen starts; its result comes back
            // under request code 4.
            owner.saveAppraisePrefs(owner.ownerId, owner.userId + "", owner.appointId, owner.ownerName);
            Intent intent = new Intent(owner, CBSAppraise.class);
            owner.startActivityForResult(intent, 4);
            owner.applyTransition(1);
        }
        if (owner.actionType == 3) {
            // Toggles between showing the own appraisal and the customer's appraisal
            if (!owner.showingOwnAppraisal) {
                // Type "2" fetches the own appraisal and type "1" fetches the customer's. The flag
                // flips after each fetch, so successive clicks alternate between the two.
                owner.remark = owner.fetchAppraiseContent(owner.ownerId, owner.userId + "", "2");
                owner.remarkText.setText(owner.remark);
                owner.remarkLabelText.setText("我的评价：");
                owner.showingOwnAppraisal = !owner.showingOwnAppraisal;
            } else {
                owner.remark = owner.fetchAppraiseContent(owner.ownerId, owner.userId + "", "1");
                owner.remarkText.setText(owner.remark);
                owner.remarkLabelText.setText("客户评价：");
                owner.showingOwnAppraisal = !owner.showingOwnAppraisal;
            }
        }
    }
}
