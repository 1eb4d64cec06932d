/*
 * Serializable navigation target made of latitude, longitude and address text.
 */
package com.selrador.mobile.module.entity;

import java.io.Serializable;

public class GuideBean implements Serializable {
    public double guideToLat;
    public double guideToLng;
    public String guideToAddress;


    public GuideBean(){

    }

    public GuideBean(double lat, double lng, String address){
        this.guideToLat =  lat;
        this.guideToLng =  lng;
        this.guideToAddress =address;

    }

    @Override
    public String toString() {
        // Builds a JSON-like string by concatenation, with guideToLat written as a bare number and
        // the other two values quoted, for example
        // {"guideToLat":30.5,"guideToLng":"120.1","guideToAddress":"x"}.
        return "{" +
                "\"guideToLat\":"+guideToLat+"" +
                ",\"guideToLng\":\""+guideToLng+"\"" +
                ",\"guideToAddress\":\""+guideToAddress+"\"" +
                '}';
    }
}
