/*
 * Robolectric tests of the result helpers handed to Unity: ResultCode.parser, the common JSON from
 * Utils, ErrorResult parsing and GoodsListResult output. Each test builds its input inline and
 * reads back only the fields it checks, so a failure points at one helper.
 */
package com.game.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.game.other.ResultCode;
import com.game.tools.Utils;
import com.game.unity.Goods;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The result types the SDK hands Unity: codes, the common JSON shape, errors and goods lists. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    @Test
    public void parserMapsKnownCodesKeepsDetailedInitCodesAndAnswersNullOtherwise() {
        // A known code maps to its constant, and 4013 has a detailed constant of its own. An
        // unlisted code such as 402 gives null.
        assertSame(ResultCode.PAY_SUCCESS, ResultCode.parser(100));
        assertSame(ResultCode.INIT_FAILED_4013, ResultCode.parser(4013));
        assertNull(ResultCode.parser(402));
    }

    @Test
    public void commonResultCarriesCodeMessageAndData() throws Exception {
        JSONObject json = new JSONObject(Utils.getInstance()
                .getCommonResult(ResultCode.HOST_SUCCESS, new JSONObject().put("version", "1.0")));
        // HOST_SUCCESS is expected under state_code as 1101, with its message beside it and the
        // data object nested unchanged.
        assertEquals(1101, json.getInt("state_code"));
        assertEquals(ResultCode.HOST_SUCCESS.getMessage(), json.getString("message"));
        assertEquals("1.0", json.getJSONObject("data").getString("version"));
    }

    @Test
    public void errorResultParsesAllFourKeys() throws Exception {
        // Escaped JSON holding all four keys; sys_message is parsed but not asserted.
        ErrorResult error = ErrorResult.toJson(
                "{\"request\":\"/pay\",\"error_code\":7,\"sys_message\":\"s\",\"client_message\":\"c\"}");
        assertEquals("/pay", error.getRequest());
        assertEquals(7, error.getError_code());
        assertEquals("c", error.getClient_message());
    }

    /**
     * Leaving out client_message must throw, so each of the four keys is required, not defaulted.
     */
    @Test(expected = JSONException.class)
    public void errorResultWithoutAKeyThrows() throws Exception {
        ErrorResult.toJson("{\"request\":\"/pay\",\"error_code\":7,\"sys_message\":\"s\"}");
    }

    @Test
    public void goodsListWritesEachGoodsInBothForms() throws Exception {
        GoodsListResult result = new GoodsListResult();
        // A result with no list written yet serializes as an empty JSON array.
        assertEquals("[]", result.toString());
        // setType returns the Goods, so it chains onto the constructor.
        Goods gold = new Goods("gold", 60, "bsj.app.gold_60", "reg-60", 0.99).setType(1);
        result.setList(Arrays.asList(gold, new Goods("item", 1, "bsj.app.item_240", "reg-240", 3.99)));

        JSONArray array = result.toJsonArray();
        assertEquals(2, array.length());
        JSONObject first = array.getJSONObject(0);
        assertEquals("bsj.app.gold_60", first.getString("goods_id"));
        assertEquals(0.99, first.getDouble("goods_price"), 0);
        assertEquals(1, first.getInt("type"));
        // toString must equal the text of toJsonArray, so the two forms stay in step.
        assertEquals(array.toString(), result.toString());
    }
}
