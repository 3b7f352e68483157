package com.melranor.client.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class MarketingSerializable implements Serializable {


    @SerializedName("data")
    private HashMap<String, Double> marketingData;

    /**
     * An empty map returns oldPrice unchanged. "lower_by" wins over "lower_to". If neither key is
     * present, oldPrice is returned unchanged too. lower_by is a percent off: oldPrice 200 with lower_by 50 gives
     * 200*(100-50)/100 = 100.
     * A null map throws.
     */
    public Double getNewPrice(Double oldPrice){

        Double newPrice = oldPrice;

        if (!marketingData.isEmpty()){
            if (marketingData.containsKey("lower_to")){
                newPrice = marketingData.get("lower_to");
            }
            if (marketingData.containsKey("lower_by")){
                newPrice = oldPrice * (100 - marketingData.get("lower_by")) / 100;
            }
            oldPrice = newPrice;
        }
        return oldPrice;
    }

}
