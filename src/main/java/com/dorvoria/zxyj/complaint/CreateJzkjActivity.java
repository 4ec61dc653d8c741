/*
 * Collects the fields for a new decoration space and sends them to a server. Typed fields are read
 * directly; picker fields open other screens through touch listeners, such as the city list, an
 * area dialog filled from the server, the room structure screen, CreateCommListActivity and the
 * gallery. onActivityResult puts display text into each picker EditText and the raw selection into
 * its tag. submitHouse later parses those tags. submitHouse checks the required fields, then makes
 * a fixed chain of HTTP posts: it resolves the area id, checks the name is unused, creates the
 * space and, if a photo was picked, uploads and links it.
 */
package com.dorvoria.zxyj.complaint;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.city.CityList;
import com.dorvoria.zxyj.method.JsonParser;
import com.dorvoria.zxyj.net.HallRequest;
import com.dorvoria.zxyj.net.HouseRequestBuilder;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ServiceRequest;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加装修空间页面
 */
public class CreateJzkjActivity extends Activity{
    ImageView backButton;
    EditText houseNameEdit,provinceEdit,areaEdit,communityEdit,addressEdit,buildAreaEdit,usableAreaEdit,structureEdit,decorateTypeEdit,serviceEdit,budgetEdit,styleEdit,cycleEdit,remarkEdit;
    ImageView housePhotoView;
    CheckBox smartCheckBox;
    Button createButton;

    RelativeLayout overlayLayout;

    /**
     * Each launcher passes one of these codes and onActivityResult switches on it, so the values
     * must stay distinct.
     */
    final int requestRoomCode = 1;
    final int requestDecorateTypeCode = 2;
    final int requestServiceCode = 3;
    final int requestStyleCode = 4;
    final int requestImageCode = 5;
    final int requestSpareCode = 6;
    final int requestCityCode = 7;

    /**
     * Rebuilt by each pickArea call from the keys of the server's area reply; the dialog lists
     * them in that order.
     */
    String[] areaNames;

    /**
     * Turns a gallery Uri into a file path through the MediaStore DATA column, then decodes that
     * file. Returns null when the file can't be opened or read. submitHouse uses it to reload the
     * picked photo for upload.
     */
    private Bitmap loadBitmapFromUri(Uri uri) {
        Log.i("Mine",uri.toString());
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(proj[0]));
        cursor .close();

        Bitmap bitmap = null;
        try {
            FileInputStream fis = new FileInputStream(path);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // A sample size of 2 halves each side: a 4000x3000 photo decodes to 2000x1500, a
            // quarter of the pixels.
            opts.inSampleSize = 2;
            bitmap = BitmapFactory.decodeStream(fis, null, opts);
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;

    }

    /**
     * Must run after setContentView, since every view comes from findViewById. Picker fields get
     * touch listeners instead of being typed into. Their listeners call back into the final
     * methods below.
     */
    private void initViews(){
        backButton = (ImageView)findViewById(R.id.btn_back);
        backButton.setOnClickListener(new CreateJzkjFinishListener(this));

        houseNameEdit = (EditText)findViewById(R.id.et_kjnc);

        communityEdit = (EditText)findViewById(R.id.et_suozaixiaoqu);
        addressEdit = (EditText)findViewById(R.id.et_xiangxidizhi);
        buildAreaEdit = (EditText)findViewById(R.id.et_jianzhumianji);
        usableAreaEdit = (EditText)findViewById(R.id.et_shiyongmianji);
        budgetEdit = (EditText)findViewById(R.id.et_zxyusuan);
        cycleEdit = (EditText)findViewById(R.id.et_zxzhouqi);
        remarkEdit = (EditText)findViewById(R.id.et_beizhu);

        smartCheckBox = (CheckBox)findViewById(R.id.cb_zhinneng);

        createButton = (Button)findViewById(R.id.btn_create);
        createButton.setOnClickListener(new CreateJzkjSubmitListener(this));

        provinceEdit = (EditText)findViewById(R.id.et_suozaishengshi);
        provinceEdit.setOnTouchListener(new CreateJzkjCityTouchListener(this));

        areaEdit = (EditText)findViewById(R.id.et_suozaiquyu);
        areaEdit.setOnTouchListener(new CreateJzkjAreaTouchListener(this));

        structureEdit = (EditText)findViewById(R.id.et_kjjg);
        structureEdit.setOnTouchListener(new CreateJzkjStructureTouchListener(this));

        decorateTypeEdit = (EditText)findViewById(R.id.et_zydzxfs);
        decorateTypeEdit.setOnTouchListener(new CreateJzkjDecorateTouchListener(this));

        serviceEdit = (EditText)findViewById(R.id.et_zydfws);
        serviceEdit.setOnTouchListener(new CreateJzkjServiceTouchListener(this));

        styleEdit = (EditText)findViewById(R.id.et_xydzxfg);
        styleEdit.setOnTouchListener(new CreateJzkjStyleTouchListener(this));

        housePhotoView = (ImageView)findViewById(R.id.iv_jgt);
        housePhotoView.setOnClickListener(new CreateJzkjPictureClickListener(this));

        overlayLayout = (RelativeLayout)findViewById(R.id.layout_zhezhao);
        overlayLayout.setOnTouchListener(new CreateJzkjTouchBlockListener(this));

    }

    /**
     * Copies into a new array one slot longer: ["A"] plus "B" gives ["A","B"]. Building n names
     * this way copies O(n²) elements in total. arr must not be null.
     */
    private static String[] appendString(String[] arr,String value){
        String[] newArr = new String[arr.length+1];
        System.arraycopy(arr,0,newArr,0,arr.length);
        newArr[arr.length] = value;
        return newArr;
    }

    /**
     * The city screen's answer comes back with RESULT_CANCELED and a "cityname" extra, handled in
     * the second branch of onActivityResult.
     */
    final void openCityList(){
        Intent intent = new Intent(CreateJzkjActivity.this,CityList.class);
        startActivityForResult(intent,requestCityCode);
    }

    /**
     * Needs a province in provinceEdit, otherwise it only shows a toast. The HTTP post runs on the
     * calling thread. Each key of the parsed reply object becomes one dialog item, and
     * CreateJzkjItemClickListener handles the tap.
     */
    final void pickArea(){
        if(!TextUtils.isEmpty(provinceEdit.getText().toString())){
            // Starts empty so areas from an earlier province don't carry over.
            areaNames = new String[]{};
            String huifu = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/area.action",HallRequest.buildCityRequest(provinceEdit.getText()+""));
            JSONObject jo = JsonParser.parseResult(huifu);
            Iterator it = jo.keys();
            while(it.hasNext()){
                areaNames = appendString(areaNames,it.next().toString());
            }

            new AlertDialog.Builder(CreateJzkjActivity.this).setTitle("请点击选择所在区域").setItems(areaNames,new CreateJzkjItemClickListener(this)).show();
        }else{
            Toast.makeText(this,"请先选择所在省市!",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the earlier structure back to the picker. The tag is "shi,ting,chu,wei," from
     * onActivityResult. split drops the trailing empty string, so "3,2,1,1," gives four parts, one
     * per extra.
     */
    final void openRoomPicker(){
        Intent intent = new Intent();
        intent.setClass(this,KjjgActivity.class);

        // Looks up the same view the structureEdit field already holds.
        EditText structureEdit = (EditText)findViewById(R.id.et_kjjg);
        if(structureEdit.getTag()!=null){
            String[] roomcts=structureEdit.getTag().toString().split(",");

            if(roomcts.length>=1)intent.putExtra("shi",roomcts[0]);
            if(roomcts.length>=2)intent.putExtra("ting",roomcts[1]);
            if(roomcts.length>=3)intent.putExtra("chu",roomcts[2]);
            if(roomcts.length>=4)intent.putExtra("wei",roomcts[3]);
        }

        startActivityForResult(intent, requestRoomCode);
    }

    /**
     * The earlier tag goes along as "content"; the same pattern repeats for the service and style
     * lists below.
     */
    final void openDecorateTypeList(){
        Intent intent = new Intent();
        intent.setClass(this,CreateCommListActivity.class);
        intent.putExtra("activityName","ZYZZFS");
        EditText decorateTypeEdit = (EditText)findViewById(R.id.et_zydzxfs);
        if(decorateTypeEdit.getTag()!=null){
            intent.putExtra("content",decorateTypeEdit.getTag().toString());
        }
        startActivityForResult(intent,requestDecorateTypeCode);
    }

    final void openServiceList(){
        Intent intent = new Intent();
        intent.setClass(this, CreateCommListActivity.class);
        intent.putExtra("activityName", "ZYDFWS");
        EditText serviceEdit = (EditText)findViewById(R.id.et_zydfws);
        if(serviceEdit.getTag()!=null){
            intent.putExtra("content",serviceEdit.getTag().toString());
        }
        startActivityForResult(intent,requestServiceCode);
    }

    final void openStyleList(){
        Intent intent = new Intent();
        intent.setClass(this,CreateCommListActivity.class);
        intent.putExtra("activityName","XYZXFG");
        EditText styleEdit = (EditText)findViewById(R.id.et_xydzxfg);
        if(styleEdit.getTag()!=null){
            intent.putExtra("content",styleEdit.getTag().toString());
        }
        startActivityForResult(intent,requestStyleCode);
    }

    /**
     * Reads every field first, then checks the required ones in a fixed order, so only the first
     * empty field is reported. Community, style, cycle, remark and the photo are optional. Toasts
     * go through runOnUiThread, while the HTTP posts run on whatever thread calls this.
     */
    final void submitHouse(){
        String houseName = houseNameEdit.getText().toString();
        Editable areaText = areaEdit.getText();
        String areaName = areaEdit.getText().toString();
        String community = communityEdit.getText().toString();
        String addressDetail = addressEdit.getText().toString();

        String buildArea = buildAreaEdit.getText().toString();

        String usableArea = usableAreaEdit.getText().toString();

        String spaceStructure = structureEdit.getText().toString();
        // Tag "3,2,1,1," gives room 3, hall 2, kitchen 1 and wc 1. With no tag, splitting "" gives
        // [""], the first parse throws and all four stay 0. A short tag such as "3,2" sets room
        // and hall; the index error is caught and the rest stay 0.
        String[] structures = (structureEdit.getTag() == null ? "" : structureEdit.getTag()
                .toString()).split(",");
        int room = 0,hall = 0,kitchen = 0,wc = 0;
        try{
            room = Integer.parseInt(structures[0]);
            hall = Integer.parseInt(structures[1]);
            kitchen = Integer.parseInt(structures[2]);
            wc = Integer.parseInt(structures[3]);
        }catch (Exception e){}

        String decorateType = decorateTypeEdit.getText().toString();
        // Drops the last character of the tag: "1,2," becomes "1,2".
        String decorateTypes = decorateTypeEdit.getTag() == null ? "" : decorateTypeEdit.getTag().toString();
        if(!TextUtils.isEmpty(decorateTypes)){
            decorateTypes = decorateTypes.substring(0,decorateTypes.length()-1);
        }

        String service = serviceEdit.getText().toString();
        // Adds up every numeric part: a tag of "100,1," splits to ["100","1"] and gives 101. A
        // part that isn't a number stops the loop and keeps the sum so far.
        String[] companyTypes = (serviceEdit.getTag() == null ? "" : serviceEdit.getTag().toString()).split(",");
        int companyType = 0;
        try{
            for(int i=0;i<companyTypes.length;i++){
                companyType += Integer.parseInt(companyTypes[i]);
            }
        }catch (Exception e){}

        String budget = budgetEdit.getText().toString();
        String style = styleEdit.getText().toString();
        String cycle = cycleEdit.getText().toString();
        String remark = remarkEdit.getText().toString();
        boolean intelligent = smartCheckBox.isChecked();
        // "1" for a normal space, "2" when the smart checkbox is ticked.
        String houseType = "1";
        if(intelligent){
            houseType = "2";
        }

        if(TextUtils.isEmpty(houseName)){
            runOnUiThread(new ToastRunnable(CreateJzkjActivity.this,"请输入空间昵称"));
        }else if(TextUtils.isEmpty(areaName)){
            runOnUiThread(new ToastRunnable(CreateJzkjActivity.this,"请选择所在区域"));
        }else if(TextUtils.isEmpty(addressDetail)){
            runOnUiThread(new ToastRunnable(CreateJzkjActivity.this,"请输入详细地址"));
        }else if(TextUtils.isEmpty(buildArea)){
            runOnUiThread(new ToastRunnable(CreateJzkjActivity.this,"请输入建筑面积"));
        }else if(TextUtils.isEmpty(usableArea)){
            runOnUiThread(new ToastRunnable(CreateJzkjActivity.this,"请输入实用面积"));
        }else if(TextUtils.isEmpty(spaceStructure)){
            runOnUiThread(new ToastRunnable(CreateJzkjActivity.this,"请输入空间结构"));
        }else if(TextUtils.isEmpty(decorateType)){
            runOnUiThread(new ToastRunnable(CreateJzkjActivity.this,"请选择中意的装修方式"));
        }else if(TextUtils.isEmpty(service)){
            runOnUiThread(new ToastRunnable(CreateJzkjActivity.this,"请选择中意的服务商"));
        }else if(TextUtils.isEmpty(budget)){
            runOnUiThread(new ToastRunnable(CreateJzkjActivity.this,"请输入装修预算"));
        }else{
            // An ID of -1 means no stored login, so nothing is sent.
            SharedPreferences sp = getSharedPreferences("loginState",Context.MODE_PRIVATE);
            int userId = sp.getInt("ID",-1);
            if(userId==-1){
                runOnUiThread(new ToastRunnable(CreateJzkjActivity.this,"数据异常，请重新登录再创建"));
            }else{

                // Falls back to type 1 and an empty account when these are missing.
                int userType = sp.getInt("type",1);
                String account = sp.getString("account","");

                // The server turns the area text into an id. A reply that isn't an integer aborts
                // with a failure toast before any other request.
                String result = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", HallRequest.buildIdByNameRequest(areaText));
                int areaId;
                try{
                    areaId = Integer.parseInt(result);
                }catch (NumberFormatException e){
                    runOnUiThread(new ToastRunnable(CreateJzkjActivity.this,"创建空间失败"));
                    return;
                }

                // Numbers are sent as strings. The one object goes into a JSONArray, which
                // buildJsonParams receives together with the user type and account.
                JSONObject jo = new JSONObject();
                JSONArray arr = new JSONArray();
                try{
                    jo.put("user_id",userId+"");
                    jo.put("house_name", houseName);
                    jo.put("area_id",areaId+"");
                    jo.put("address_detail",addressDetail);
                    jo.put("house_squre", buildArea + "");
                    jo.put("decorate_budget",budget+"");
                    jo.put("decorate_type",decorateTypes+"");
                    jo.put("decorate_style",style+"");
                    jo.put("room", room + "");
                    jo.put("hall", hall + "");
                    jo.put("bathroom", wc + "");
                    jo.put("kitchen", kitchen + "");
                    jo.put("remark",remark);
                    jo.put("company_type",companyType+"");
                    jo.put("cycle",cycle+"");
                    jo.put("house_community",community);
                    jo.put("real_square",usableArea+"");
                    jo.put("house_type",houseType+"");
                    arr.put(jo);
                }catch (JSONException je){
                    je.printStackTrace();
                }

                // Any reply but "0" counts as a name already in use, and creation stops there.
                String checkResult = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", HouseRequestBuilder.checkHouseName(String.valueOf(userId),houseName));
                if(!checkResult.equals("0")){
                    runOnUiThread(new ToastRunnable(CreateJzkjActivity.this,"您已经存在该昵称的空间"));
                }else{
                    String json = HouseRequestBuilder.buildJsonParams(userType+"",account,arr);

                    Log.i("CreateJzkjActivity",json);

                    // Only "1" counts as success; any other reply shows the failure toast.
                    String similarResult = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/fornewhouse.action",json);
                    if(similarResult.equals("1")){
                        if(housePhotoView.getTag()!=null){
                            // The house id is built into both names: an id of 42 uploads
                            // "1house42_1.png" and registers the picture "house42_1" with type
                            // "png".
                            String houseId = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", HouseRequestBuilder.checkHouseName(String.valueOf(userId),houseName)); //获得房子ID，为了保存图片做准备
                            Log.i("CreateJzkjActivity","houseid:"+houseId);
                            String fileName = "1house"+houseId+"_1.png";
                            Bitmap fileBitmap = loadBitmapFromUri((Uri)housePhotoView.getTag());
                            // The upload result is only logged; the picture record and the link to
                            // the space are sent whatever it returns.
                            String resCode = String.valueOf(HttpUtils.uploadFile("http://203.0.113.10:8080/cyweb/forimage.action",fileBitmap,fileName));
                            Log.i("CreateJzkjActivity","resCode:"+resCode);
                            String pic = "house"+houseId+"_1";
                            String picType = "png";
                            HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",ServiceRequest.newPic(pic,picType,1)); //新建图片
                            String picId = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", ServiceRequest.getPicId(pic)); //获取图片ID
                            Log.i("CreateJzkjActivity","picID:"+picId);
                            Log.i("CreateJzkjActivity",HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",HouseRequestBuilder.updateHousePic(String.valueOf(picId),houseId))); //更新空间头像
                        }
                        // Reached after a successful create, with or without a photo.
                        CreateJzkjActivity.this.setResult(RESULT_OK);
                        CreateJzkjActivity.this.finish();
                    }else{
                        runOnUiThread(new ToastRunnable(this,"创建空间失败"));
                    }
                }
            }
        }
    }



    /**
     * Most pickers answer with RESULT_OK, but the city list is handled under RESULT_CANCELED.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK){
            switch (requestCode){
                case requestDecorateTypeCode: {
                    // contentText loses its last character for display: "A,B," shows as "A,B". It
                    // must be non-null and non-empty, or substring throws. The full content goes
                    // into the tag.
                    Bundle extras = data.getExtras();
                    if(extras!=null){
                        String content = extras.getString("content");
                        String contentText = extras.getString("contentText");
                        EditText decorateTypeEdit = (EditText)findViewById(R.id.et_zydzxfs);
                        // The tag keeps the raw selection for submitHouse and for reopening the
                        // list with it.
                        decorateTypeEdit.setTag(content);
                        decorateTypeEdit.setText(contentText.substring(0,contentText.length()-1));
                    }
                    break;
                }
                case requestServiceCode: {
                    Bundle extras = data.getExtras();
                    if(extras!=null){
                        String content = extras.getString("content");
                        String contentText = extras.getString("contentText");
                        EditText serviceEdit = (EditText)findViewById(R.id.et_zydfws);
                        serviceEdit.setTag(content);
                        serviceEdit.setText(contentText.substring(0,contentText.length()-1));
                    }
                    break;
                }
                case requestStyleCode: {
                    Bundle extras = data.getExtras();
                    if(extras!=null){
                        String content = extras.getString("content");
                        String contentText = extras.getString("contentText");
                        EditText styleEdit = (EditText)findViewById(R.id.et_xydzxfg);
                        styleEdit.setTag(content);
                        styleEdit.setText(contentText.substring(0,contentText.length()-1));
                    }
                    break;
                }
                // The image is left unchanged when the resolver returns no cursor, no DATA column
                // or no path.
                case requestImageCode:
                    Uri uri = data.getData();

                    String[] proj = { MediaStore.Images.Media.DATA };
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    if(cursor == null) break;   //图库没有给出文件路径时不设置图片
                    cursor.moveToFirst();
                    int column = cursor.getColumnIndex(proj[0]);
                    String path = column < 0 ? null : cursor.getString(column);
                    cursor .close();
                    if(path == null) break;

                    Bitmap myBitmap = null;
                    try {
                        FileInputStream fis = new FileInputStream(path);
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inSampleSize = 2;
                        myBitmap = BitmapFactory.decodeStream(fis,null, opts);

                        fis.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The Uri is kept in the tag so submitHouse can decode the file again for
                    // upload. A failed decode here sets a null bitmap but still stores the Uri.
                    housePhotoView.setImageBitmap(myBitmap);
                    housePhotoView.setTag(uri);

                    break;
                case requestRoomCode: {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        final String shi = extras.getString("shi");
                        final String ting = extras.getString("ting");
                        final String chu = extras.getString("chu");
                        final String wei = extras.getString("wei");

                        // Values "3","2","1","1" give "3室2厅1厨1卫" and tag "3,2,1,1,". An empty
                        // value adds no suffix.
                        String content = shi + (TextUtils.isEmpty(shi) ? "" : "室")
                                + ting + (TextUtils.isEmpty(ting) ? "" : "厅")
                                + chu + (TextUtils.isEmpty(chu) ? "" : "厨")
                                + wei + (TextUtils.isEmpty(wei) ? "" : "卫");

                        String tag = shi + "," + ting + "," + chu + "," + wei + ",";
                        EditText structureEdit = (EditText) findViewById(R.id.et_kjjg);
                        structureEdit.setText(content);
                        structureEdit.setTag(tag);
                    }
                    break;
                }
                default:
                    break;
            }
        }else if(resultCode == RESULT_CANCELED){
            switch (requestCode){
                // The city name arrives only under RESULT_CANCELED and fills the province field
                // that pickArea needs.
                case requestCityCode:
                    if(data!=null){
                        String areaName = data.getStringExtra("cityname");
                        provinceEdit.setText(areaName);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createjzkj);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); //不自动弹出键盘
        // Runs after setContentView so the views exist.
        initViews();
    }
}
