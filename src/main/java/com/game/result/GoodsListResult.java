/*
 * Turns the stored Goods list into JSON, either as a JSONArray or as the string form from
 * toString. Each item becomes one object with the same eight keys, in list order. Both paths
 * iterate list directly, so setList must have been called with a non-null list first.
 */
package com.game.result;

import com.game.unity.Goods;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListResult extends BaseResultEntity {
    private List<Goods> list;

    public List<Goods> getList() {
        return list;
    }

    public void setList(List<Goods> list) {
        this.list = list;
    }

    /**
     * The JSONException is caught per item, so a failed put still appends that item's partly
     * filled object and the loop goes on to the next goods.
     */
    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (Goods goods : list) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("goods_describe", goods.getGoods_describe());
                obj.put("goods_icon", goods.getGoods_icon());
                obj.put("goods_id", goods.getGoods_id());
                obj.put("goods_name", goods.getGoods_name());
                obj.put("goods_number", goods.getGoods_number());
                obj.put("goods_price", goods.getGoods_price());
                obj.put("goods_register_id", goods.getGoods_register_id());
                obj.put("type", goods.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(obj);
        }
        return array;
    }

    @Override
    public String toString() {
        JSONArray array = new JSONArray();
        // Unlike toJsonArray, this try wraps the whole loop. The first failure ends it, and the
        // string holds only the objects added before it.
        try {
            for (Goods goods : list) {
                JSONObject obj = new JSONObject();
                obj.put("goods_describe", goods.getGoods_describe());
                obj.put("goods_icon", goods.getGoods_icon());
                obj.put("goods_id", goods.getGoods_id());
                obj.put("goods_name", goods.getGoods_name());
                obj.put("goods_number", goods.getGoods_number());
                obj.put("goods_price", goods.getGoods_price());
                obj.put("goods_register_id", goods.getGoods_register_id());
                obj.put("type", goods.getType());
                array.put(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array.toString();
    }
}
