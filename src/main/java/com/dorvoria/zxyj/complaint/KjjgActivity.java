/*
 * Lets the user enter the number of rooms, halls, kitchens and bathrooms. The form is prefilled
 * from the shi, ting, chu and wei extras when present. Cancelling and saving are handled by
 * listeners that get this activity.
 */
package com.dorvoria.zxyj.complaint;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;

public class KjjgActivity extends Activity {

    EditText
            shiEdit, tingEdit, chuEdit, weiEdit;
    TextView
            cancelButton, saveButton;

    /**
     * Must run after setContentView in onCreate. Any exception while prefilling is swallowed, so a
     * bad extra leaves the form partly filled.
     */
    private void bindViews(){
        shiEdit = (EditText)findViewById(R.id.et_shi);
        tingEdit = (EditText)findViewById(R.id.et_ting);
        chuEdit = (EditText)findViewById(R.id.et_chu);
        weiEdit = (EditText)findViewById(R.id.et_wei);
        //region 获得第一个页面向这个页面传回来的信息，并设置好
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            try {
                shiEdit.setText(bundle.getString("shi"));
                tingEdit.setText(bundle.getString("ting"));
                chuEdit.setText(bundle.getString("chu"));
                weiEdit.setText(bundle.getString("wei"));
            }catch (Exception ex){
            }
        }
        //endregion
        cancelButton = (TextView)findViewById(R.id.tv_cancel);
        saveButton = (TextView)findViewById(R.id.tv_save);
        cancelButton.setOnClickListener(new KjjgCloseListener(this));           //关闭
        saveButton.setOnClickListener(new KjjgConfirmListener(this));           //提交
    }

    //初始化
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kjjg);
        bindViews();
    }
}
