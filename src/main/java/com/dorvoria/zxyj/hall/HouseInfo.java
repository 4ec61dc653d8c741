package com.dorvoria.zxyj.hall;

public class HouseInfo {

    public String houseId;
    public String houseName;
    public String houseSquare;
    public String decorateStyle;
    public String pictures;
    public String room;
    public String hall;
    public String kitchen;
    public String bathroom;
    public String remark;
    public String status;
    public String pictureIds;
    public String mainPicture = "0";
    public String decorateType;
    public String companyType;
    public String addressDetail;


    /**
     * @return the pictures
     */
    public String getPictures() {
        return pictures;
    }

    public String getMainPicture(int i) {
        return mainPicture;
    }

    /**
     * @param pictures the pictures to set
     */
    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    /**
     * @return the houseId
     */
    public String getHouseId() {
        return houseId;
    }

    /**
     * @param houseId the houseId to set
     */
    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    /**
     * @return the houseName
     */
    public String getHouseName() {
        return houseName;
    }

    /**
     * @param houseName the houseName to set
     */
    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    /**
     * @return the houseSquare
     */
    public String getHouseSquare() {
        return houseSquare;
    }

    /**
     * @param picture the mainPicture to set
     */
    public void setMainPicture(String picture) {
        if (picture.equals("0")) {
            this.mainPicture = "0";
        } else {
            String[] pic = picture.split(",");
            this.mainPicture = pic[0];
        }

    }

    /**
     * @return the decorateStyle
     */
    public String getDecorateStyle() {
        return decorateStyle;
    }

    /**
     * @param addressDetail the addressDetail to set
     */
    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    /**
     * @return the room
     */
    public String getRoom() {
        return room;
    }

    /**
     * @param houseSquare the houseSquare to set
     */
    public void setHouseSquare(String houseSquare) {
        this.houseSquare = houseSquare;
    }

    /**
     * @return the hall
     */
    public String getHall() {
        return hall;
    }

    /**
     * @param decorateStyle the decorateStyle to set
     */
    public void setDecorateStyle(String decorateStyle) {
        this.decorateStyle = decorateStyle;
    }

    /**
     * @return the kitchen
     */
    public String getKitchen() {
        return kitchen;
    }

    /**
     * @param room the room to set
     */
    public void setRoom(String room) {
        this.room = room;
    }

    /**
     * @return the bathroom
     */
    public String getBathroom() {
        return bathroom;
    }

    /**
     * @param hall the hall to set
     */
    public void setHall(String hall) {
        this.hall = hall;
    }

    /**
     * @return the remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * @param kitchen the kitchen to set
     */
    public void setKitchen(String kitchen) {
        this.kitchen = kitchen;
    }

    /**
     * @return the companyType
     */
    public String getCompanyType() {
        return companyType;
    }

    /**
     * @param bathroom the bathroom to set
     */
    public void setBathroom(String bathroom) {
        this.bathroom = bathroom;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param remark the remark to set
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * @return the pictureIds
     */
    public String getPictureIds() {
        return pictureIds;
    }

    /**
     * @param companyType the companyType to set
     */
    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    /**
     * @param decorateType the decorateType to set
     */
    public void setDecorateType(String decorateType) {
        this.decorateType = decorateType;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @param pictureIds the pictureIds to set
     */
    public void setPictureIds(String pictureIds) {
        this.pictureIds = pictureIds;
    }


}
