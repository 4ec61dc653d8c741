/*
 * Collects a new decoration space on one form, checks it, posts it to the server, and can then
 * upload a chosen photo. bindViews wires up the form. The pickers opened by openCityList,
 * openDecorationTypeList and openDecorationServiceList report back through onActivityResult. It
 * writes readable text into each field and a machine value into that field's tag. submitHouse
 * later reads both, so tag-based values such as the decoration type ids and company type stay
 * empty unless their picker has returned. showAreaDialog needs the province field filled first,
 * because it fetches that province's areas from the server.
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

public class CreateXzlkjActivity extends Activity {

    ImageView backButton;
    EditText
            nicknameEdit,
            provinceEdit, areaEdit, estateEdit, addressEdit,
            buildingAreaEdit, usableAreaEdit, structureEdit,
            decorationTypeEdit, decorationServiceEdit,
            budgetEdit, cycleEdit, remarkEdit;
    ImageView photoView;
    CheckBox smartCheckBox;
    Button createButton;
    RelativeLayout maskLayout;
    /**
     * Area names shown in the area dialog, rebuilt from the server's JSON keys on each
     * showAreaDialog call.
     */
    String[] areaNames;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. Room,
     * decoration type, decoration service and photo are handled on RESULT_OK; cityRequest is
     * handled only on RESULT_CANCELED.
     */
    final int
            roomRequest = 1,
            decorationTypeRequest = 2,
            decorationServiceRequest = 3,
            reservedRequest4 = 4,
            photoRequest = 5,
            reservedRequest6 = 6,
            cityRequest = 7;


    //region 数据操作
    private Bitmap loadBitmap(Uri currentImageUri) {
        // Resolves the content URI to a file path through the MediaStore DATA column, then decodes
        // that file. inSampleSize 2 halves width and height, so a 4000×3000 photo comes back as
        // 2000×1500. Returns null if the file can't be opened or read; submitHouse uploads the
        // result.
        Log.i("Mine", currentImageUri.toString());
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(currentImageUri, proj, null, null, null);
        cursor.moveToFirst();
        String imgPath = cursor.getString(cursor.getColumnIndex(proj[0]));
        cursor.close();
        Bitmap bmp = null;
        try {
            FileInputStream fis = new FileInputStream(imgPath);
            BitmapFactory.Options options =new BitmapFactory.Options();
            options.inSampleSize = 2;
            bmp = BitmapFactory.decodeStream(fis, null, options);
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }
    /**
     * Must run after setContentView, since every lookup needs the inflated layout. Each listener
     * is built with this activity so it can call back into methods such as submitHouse or
     * showAreaDialog.
     */
    private void bindViews(){
        backButton = (ImageView)findViewById(R.id.btn_back);
        backButton.setOnClickListener(new CreateXzlkjCloseListener(this));  //关闭

        nicknameEdit = (EditText)findViewById(R.id.et_kjnc);
        estateEdit = (EditText)findViewById(R.id.et_suozaixiaoqu);
        addressEdit = (EditText)findViewById(R.id.et_xiangxidizhi);
        buildingAreaEdit = (EditText)findViewById(R.id.et_jianzhumianji);
        usableAreaEdit = (EditText)findViewById(R.id.et_shiyongmianji);
        budgetEdit = (EditText)findViewById(R.id.et_zxyusuan);
        cycleEdit = (EditText)findViewById(R.id.et_zxzhouqi);
        remarkEdit = (EditText)findViewById(R.id.et_beizhu);
        smartCheckBox = (CheckBox)findViewById(R.id.cb_zhinneng);

        createButton = (Button)findViewById(R.id.btn_create);
        createButton.setOnClickListener(new CreateXzlkjSubmitListener(this));   //提交

	        provinceEdit = (EditText)findViewById(R.id.et_suozaishengshi);
	        provinceEdit.setOnTouchListener(new CreateXzlkjCityTouchListener(this));
	        areaEdit = (EditText)findViewById(R.id.et_suozaiquyu);
	        areaEdit.setOnTouchListener(new CreateXzlkjAreaTouchListener(this));
	        structureEdit = (EditText)findViewById(R.id.et_kjjg);   
	        decorationTypeEdit = (EditText)findViewById(R.id.et_zydzxfs);   
	        decorationTypeEdit.setOnTouchListener(new CreateXzlkjDecorateTouchListener(this));
	        decorationServiceEdit = (EditText)findViewById(R.id.et_zydfws); 
	        decorationServiceEdit.setOnTouchListener(new CreateXzlkjServiceTouchListener(this));
	        photoView = (ImageView)findViewById(R.id.iv_jgt);
	        photoView.setOnClickListener(new CreateXzlkjPictureClickListener(this));
        
        maskLayout = (RelativeLayout)findViewById(R.id.layout_zhezhao);
        maskLayout.setOnTouchListener(new CreateXzlkjTouchBlockListener(this));
    }

    /**
     * Copies the array into one a slot longer and puts the element last, e.g. ["A"] plus "B" gives
     * ["A","B"]. Each call copies the whole array, and data must not be null.
     */
    private static String[] appendToArray(String[] data, String element){
        String[] newData = new String[data.length + 1];
        System.arraycopy(data, 0, newData, 0, data.length);
        newData[newData.length - 1] = element;
        return newData;
    }
    //endregion

    //region 呼出各个列表框
    final void openCityList(){
        // The chosen city comes back under cityRequest and is written into provinceEdit.
        Intent intent = new Intent(CreateXzlkjActivity.this, CityList.class);
        startActivityForResult(intent, cityRequest);
    }
    final void showAreaDialog(){
        // The area request is keyed by the province text, so an empty province stops here with a
        // toast.
        if (TextUtils.isEmpty(provinceEdit.getText().toString()))
        {
        	Toast.makeText(this, "请先选择所在省市!",Toast.LENGTH_LONG).show();
        }
        else
        {
	        String url="http://203.0.113.10:8080/cyweb/area.action";
	        String result =null; 
	        // Reset first so a second call doesn't append to the previous province's areas.
	        areaNames = new String[0];
	       
	        JSONObject areas;
	        // Posts the province text, parses the reply as a JSON object and keeps only its keys
	        // as area names; keys "A" and "B" give a two-item dialog.
	        result =HttpUtils.httpPost(url, HallRequest.buildCityRequest(provinceEdit.getText()+""));
	        areas=JsonParser.parseResult(result);
	        Iterator it = areas.keys(); 
	        while(it.hasNext()){
		       String key = it.next().toString();
		       areaNames = appendToArray(areaNames,key);
	        }
	         
	        AlertDialog.Builder builder = new AlertDialog.Builder(CreateXzlkjActivity.this);
	        builder.setTitle("请点击选择所在区域");
	        builder.setItems(areaNames, new CreateXzlkjItemClickListener(this));
		builder.show();
        }
    }
    final void openDecorationTypeList(){
        Intent intent = new Intent();
        intent.setClass(CreateXzlkjActivity.this, CreateCommListActivity.class);
        intent.putExtra("activityName", "ZYZZFS");
        // The field's tag holds the ids picked last time, set in onActivityResult under
        // decorationTypeRequest. On first use the tag is null and no content extra is sent.
        EditText et = (EditText)findViewById(R.id.et_zydzxfs);
        if (et.getTag()!=null)
        {
            intent.putExtra("content", et.getTag().toString());        //传递中意的装修方式过去
        }
        startActivityForResult(intent, decorationTypeRequest);
    }
    final void openDecorationServiceList(){
        Intent intent = new Intent();
        intent.setClass(CreateXzlkjActivity.this, CreateCommListActivity.class);
        intent.putExtra("activityName", "ZYDFWS");
        // Same round trip as openDecorationTypeList, but for service providers; the result returns
        // under decorationServiceRequest.
        EditText et = (EditText)findViewById(R.id.et_zydfws);
        if (et.getTag()!=null)
        {
            intent.putExtra("content", et.getTag().toString());        //传递中意的服务商过去
        }
        startActivityForResult(intent, decorationServiceRequest);
    }
    //endregion

    //region 提交空间信息
    final void submitHouse(){
        // Reads every field first, then runs the checks inside do-while(false) so each failure can
        // set msg and break out. A msg still set at the end becomes a toast.
        String houseName = nicknameEdit.getText().toString();
        // The Editable goes to buildIdByNameRequest, while the String form is used only for the
        // emptiness check.
        Editable areaText = areaEdit.getText();
        String areaName = areaEdit.getText().toString();
        String community = estateEdit.getText().toString();
        String address = addressEdit.getText().toString();
        String buildingArea = buildingAreaEdit.getText().toString();
        String usableArea = usableAreaEdit.getText().toString();
        String houseStructure = structureEdit.getText().toString();
        String decorationType = decorationTypeEdit.getText().toString();
        String decorationTypeTag= decorationTypeEdit.getTag() == null ? "" : decorationTypeEdit.getTag().toString();
        // Drops the tag's last character, so a tag of "1,3," is sent as "1,3".
        if (!TextUtils.isEmpty (decorationTypeTag ))
        {
        	decorationTypeTag =decorationTypeTag.substring(0,decorationTypeTag.length()-1); 
        }
        String decorationService = decorationServiceEdit.getText().toString();
        String sendSids=decorationServiceEdit.getTag() == null ? "" : decorationServiceEdit.getTag().toString();
        // Split drops trailing empty strings, so a tag of "2,4," gives ["2","4"] and companyType
        // 6.
        String[] strArr=sendSids.split(",");
        // 服务商类型为所选各项标识之和
        int companyType =0;
        // A non-number stops the sum at what was added so far. An empty tag splits to [""], fails
        // at once and leaves companyType at 0.
        try
        {
	        for(int i=0;i<strArr.length;i++){
	        	companyType =companyType+ Integer.parseInt(strArr[i]);
	        }
        }
        catch (Exception e) {
		}
        String budget = budgetEdit.getText().toString();
        String cycle = cycleEdit.getText().toString();
        String remark = remarkEdit.getText().toString();
        boolean smart = smartCheckBox.isChecked();

        // Stays null only on full success; any break leaves a message to show.
        String msg = null;
        do {
            if (TextUtils.isEmpty(houseName)){
                msg = "请输入空间昵称";
                break;
            }
            if (TextUtils.isEmpty(areaName)){
                msg = "请选择所在区域";
                break;
            }
            if (TextUtils.isEmpty(address)){
                msg = "请输入详细地址";
                break;
            }
            if (TextUtils.isEmpty(buildingArea)){
                msg = "请输入建筑面积";
                break;
            }
            if (TextUtils.isEmpty(usableArea)){
                msg = "请输入实用面积";
                break;
            }
            if (TextUtils.isEmpty(houseStructure)){
                msg = "请输入空间结构";
                break;
            }
            int  room=0,hall=0,bathroom=0,kitchen=0;
            // 结构选择返回的标示为"室,厅,厨,卫,", 否则为输入的房间数
            String[] structures = (structureEdit.getTag() == null ? houseStructure : structureEdit.getTag().toString()).split(",");
            // A picker tag "3,2,1,1," gives room 3, hall 2, kitchen 1, bathroom 1. Typed text such
            // as "3" sets room 3, then fails on index 1 and leaves the rest at 0. An empty part
            // such as ",2,,," fails on room and leaves all four at 0.
            try{
                room = Integer.parseInt(structures[0]);
                hall = Integer.parseInt(structures[1]);
                kitchen = Integer.parseInt(structures[2]);
                bathroom = Integer.parseInt(structures[3]);
            }catch (Exception e){}
            if (TextUtils.isEmpty(decorationType)){
                msg = "请选择中意的装修方式";
                break;
            }
            if (TextUtils.isEmpty(decorationService)){
                msg = "请选择中意的服务商";
                break;
            }
            if (TextUtils.isEmpty(budget)){
                msg = "请输入装修预算";
                break;
            }

            // -1 is the default, meaning no stored login ID, so the space can't be tied to a user.
            SharedPreferences sp = getSharedPreferences("loginState", Context.MODE_PRIVATE);
            int userID = sp.getInt("ID", -1);
            if (userID == -1){
                msg = "数据异常，请重新登录再创建";
                break;
            }
            // Account type defaults to 1 and account to "" when not stored; both go into the
            // request wrapper built below.
            int type = sp.getInt("type", 1);
            String account = sp.getString("account", "");

            int areaId;
            try{
                // The server must answer with a bare integer id for the area name. Any other
                // reply, or a null one, throws NumberFormatException and fails the submit.
                areaId= Integer.parseInt(HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", HallRequest.buildIdByNameRequest(areaText)));
            }catch (NumberFormatException e){
                msg = "创建空间失败";
                break;
            }

            // Every value is sent as a string; numbers are turned into text by adding "".
            JSONObject jb = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                jb.put("user_id", userID + "");
                jb.put("house_name", houseName);
                jb.put("area_id", areaId+ "");
                jb.put("address_detail", address);
                jb.put("house_squre", buildingArea + "");
                jb.put("decorate_budget", budget + "");
                jb.put("decorate_type",decorationTypeTag+ "");
                jb.put("decorate_style", "");
                jb.put("room",room+ "");  
                jb.put("hall", hall+"");
                jb.put("bathroom",bathroom+ "");
                jb.put("kitchen",kitchen+ "");
                jb.put("remark", remark);
                jb.put("company_type", companyType+"");
                jb.put("cycle",cycle+"");
                jb.put("house_community",community);
                jb.put("real_square", usableArea+"");
                // A checked smart box sends house_type "4", otherwise "3".
                jb.put("house_type", smart ? 4 + "" : 3 + "");
                jsonArray.put(jb);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Must come before creation. Any reply other than "0" means this user already has a
            // space with that nickname.
            if (!HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", HouseRequestBuilder.checkHouseName(userID + "", houseName)).equals("0")){
                msg = "您已经存在该昵称的空间";
                break;
            }

            // 创建空间
            String params = HouseRequestBuilder.buildJsonParams(type + "", account, jsonArray);
            Log.i("CreateJzkjActivity", params);
            // Only a reply of exactly "1" counts as created.
            if (HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/fornewhouse.action", params).equals("1")){
                String id, resCode;
                // The tag is the image URI stored under photoRequest; no tag means no photo step.
                if (photoView.getTag() != null){
                    // After creation the same nickname query is sent again, and its reply is used
                    // as the new space's id.
                    id = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", HouseRequestBuilder.checkHouseName(userID + "", houseName));
                    Log.i("CreateJzkjActivity", "houseid:" + id);
                    Uri imgUri = (Uri)photoView.getTag();
                    // The uploaded file is named "1house" + id + "_1.png", e.g. id 42 gives
                    // "1house42_1.png".
                    resCode = String.valueOf(HttpUtils.uploadFile("http://203.0.113.10:8080/cyweb/forimage.action", loadBitmap(imgUri), "1house" + id + "_1" + ".png"));
                    Log.i("CreateJzkjActivity", "resCode:" + resCode);

                    // Order matters: the picture record is created, then its id is looked up by
                    // the same "house<id>_1" name, then that id is linked to the space.
                    HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", ServiceRequest.newPic("house" + id + "_1", "png", 1));
                    String picID = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", ServiceRequest.getPicId("house" + id + "_1"));
                    Log.i("CreateJzkjActivity", "picID:" + picID);
                    Log.i("CreateJzkjActivity", HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", HouseRequestBuilder.updateHousePic(picID + "", id)));
                }
                // Clearing msg suppresses the toast; the activity returns RESULT_OK to its caller
                // and closes.
                msg = null;
                setResult(RESULT_OK);
                finish();
            }else {
                msg = "创建空间失败";
                break;
            }
        }while(false);
        // Posted through runOnUiThread so the toast is shown on the UI thread whichever thread ran
        // submitHouse.
        if (msg!=null) runOnUiThread(new ToastRunnable(this, msg));
    }
    //endregion

    //region 用于返回值的传递
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK and RESULT_CANCELED are acted on. Each branch fills the matching form
        // field and, where needed, its tag, for submitHouse to read later.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case roomRequest:
                    Bundle dataBundle = data.getExtras();
                    String shi = "", ting = "", chu = "", wei = "";
                    // With no extras the structure field is left unchanged.
                    if (dataBundle != null){
                        shi = dataBundle.getString("shi");
                        ting = dataBundle.getString("ting");
                        chu = dataBundle.getString("chu");
                        wei = dataBundle.getString("wei");
                    }else{
                        break;
                    }
                    //建立空间结构的描述和标示
                    String jgms = shi + (TextUtils.isEmpty(shi) ? "" : "室") + ting + (TextUtils.isEmpty(ting) ? "" : "厅") +
                            chu + (TextUtils.isEmpty(chu) ? "" : "厨") + wei + (TextUtils.isEmpty(wei) ? "" : "卫");
                    // For shi "3", ting "2", chu "" and wei "1", the text is "3室2厅1卫" and the tag
                    // is "3,2,,1,". An empty count gets no suffix, but it still keeps its slot in
                    // the tag.
                    String jgbs = shi + "," + ting + "," + chu + "," + wei + ",";
                    //设置到EditText
                    EditText kjjg = (EditText) findViewById(R.id.et_kjjg);  //空间结构
                    kjjg.setText(jgms);
                    kjjg.setTag(jgbs);
                    break;
                case decorationTypeRequest:
                    Bundle typeBundle = data.getExtras();
                    String ids= null,names;
                    if (typeBundle != null){
                        // The tag keeps the raw ids for submitHouse, while the text shows the
                        // names without their last character.
                        ids =typeBundle.getString("content");
                        names =typeBundle.getString("contentText");
                        EditText zydzxfs = (EditText) findViewById(R.id.et_zydzxfs);
                        zydzxfs.setTag(ids);
                        zydzxfs.setText(names.substring(0,names.length()-1)); //去掉最后一个逗号
                    }

                    break;
                case decorationServiceRequest:  
                    Bundle serviceBundle = data.getExtras();
                    String serviceIds = null,serviceNames;
                    if (serviceBundle != null){
                        // The tag holds the service ids that submitHouse sums into company_type.
                        serviceIds =serviceBundle.getString("content");
                        serviceNames =serviceBundle.getString("contentText");
                        EditText zydfws = (EditText) findViewById(R.id.et_zydfws);
                        zydfws.setTag(serviceIds);
                        zydfws.setText(serviceNames.substring(0,serviceNames.length()-1)); //去掉最后一个逗号
                    }

                    break;
                case photoRequest:
                    // Repeats loadBitmap's lookup, but with checks: a null cursor, a missing DATA
                    // column or a null path each leave the picture unchanged.
                    Uri imgUri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(imgUri, proj, null, null, null);
                    if (cursor == null) break;      //图库没有给出文件路径时不设置图片
                    cursor.moveToFirst();
                    int column = cursor.getColumnIndex(proj[0]);
                    String imgPath = column < 0 ? null : cursor.getString(column);
                    cursor.close();
                    if (imgPath == null) break;
                    Bitmap bmp = null;
                    try {
                        FileInputStream fis = new FileInputStream(imgPath);
                        BitmapFactory.Options options =new BitmapFactory.Options();
                        // Decoded at half width and height for the preview; if decoding fails, bmp
                        // stays null and the view is cleared.
                        options.inSampleSize = 2;
                        bmp = BitmapFactory.decodeStream(fis, null, options);
                        fis.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    photoView.setImageBitmap(bmp);
                    // Keeping the URI lets submitHouse decode the file again for upload.
                    photoView.setTag(imgUri);
                    break;
                default:
                    break;
            }
        }else if(resultCode == RESULT_CANCELED){  //城市列表以取消方式返回所选城市
        	switch(requestCode){
        		case cityRequest: 
                    String cityname ;
	        		if (data !=null){
                    	// A null intent leaves the province field as it was.
                    	cityname = data.getStringExtra("cityname");
						provinceEdit.setText(cityname); 
	        		}
	        		break;
	        	default:
	        		break;
        	}
        }
    }

    //endregion

    //region 初始化
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createxzlkj);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);    //一进来就隐藏软键盘
        // Runs after setContentView so bindViews can find the views.
        bindViews();
    }
    //endregion

}
