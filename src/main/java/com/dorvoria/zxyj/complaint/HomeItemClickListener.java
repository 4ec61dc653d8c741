/*
 * Item click handler for the home house list: it records the tapped position, saves that house's
 * fields through ZXZHome.saveHouseDetail and opens HomeDetailNewActivity for the house.
 */
package com.dorvoria.zxyj.complaint;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvoria.zxyj.hall.HomeDetailNewActivity;
import com.dorvoria.zxyj.hall.HouseInfo;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
    final ZXZHome home;

    HomeItemClickListener(ZXZHome home) {
        this.home = home;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The position is stored on the activity first and then used to fetch the row's HouseInfo
        // from the adapter, so both refer to the same row.
        home.selectedPosition = position;
        HouseInfo house = (HouseInfo) home.adapter.getItem(home.selectedPosition);
        home.saveHouseDetail(house.getHouseId(), house.getHouseName(), house.getStatus(), house.getPictures(),
                home.userName, house.getHouseSquare(), house.getRoom(), house.getDecorateStyle(), house.getHall(),
                house.getPictureIds(), house.getKitchen(), house.getBathroom(), house.getRemark(),
                house.getCompanyType(), house.getMainPicture(0));
        Intent intent = new Intent(home, HomeDetailNewActivity.class);
        // The new screen gets the house id and a showwhere value of 2 as extras; the saved picture
        // is the house's main picture at index 0.
        intent.putExtra("houseID", house.getHouseId());
        intent.putExtra("showwhere", 2);
        home.startActivity(intent);
    }
}
