package com.melranor.client.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class MarketingSerializable implements Serializable {


    @SerializedName("data")
    private HashMap<String, Double> marketingData;

    /**
     * An empty map returns oldPrice unchanged. "lower_by" wins over "lower_to". If neither key is
     * present, the result is 0. For example, oldPrice 200 with lower_by 50 gives 100*200/50 = 400.
     * A null map throws.
     */
    public Double getNewPrice(Double oldPrice){

        Double newPrice = 0d;

        if (!marketingData.isEmpty()){
            if (marketingData.containsKey("lower_to")){
                newPrice = marketingData.get("lower_to");
            }
            if (marketingData.containsKey("lower_by")){
                newPrice = 100 * oldPrice / marketingData.get("lower_by");
            }
            oldPrice = newPrice;
        }
        return oldPrice;
    }

}
