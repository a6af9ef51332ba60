/*
 * Checks that two implementations of the same Serialization interface carry a reward-exchange
 * request through a serialize/deserialize round trip and read a response from a fixed JSON string.
 * roundTrip holds all the assertions; each test only picks the implementation.
 */
package cn.melrario.redcloud.common.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.melrario.redcloud.app.sdk.parser.json.JacksonSerialization;
import cn.melrario.redcloud.app.sdk.request.ExchangeRewardRequest;
import cn.melrario.redcloud.app.sdk.response.ExchangeRewardResponse;

import org.junit.Test;

public class SerializationTest {

    private void roundTrip(Serialization s) throws Exception {
        ExchangeRewardRequest request = new ExchangeRewardRequest();
        request.setRewardId(7);
        request.setUserId("u1");
        ExchangeRewardRequest back = s.deserialize(s.serialize(request), ExchangeRewardRequest.class);
        assertEquals(Integer.valueOf(7), back.getRewardId());
        assertEquals("u1", back.getUserId());

        // The keys match the response's property names exactly (exchangeFlag, exchangeMessage),
        // and code is given as a string, so each serializer must bind camelCase keys to the bean's
        // getters and setters.
        String json = "{\"success\":true,\"code\":\"0\",\"message\":\"ok\",\"exchangeFlag\":1,\"exchangeMessage\":\"done\"}";
        ExchangeRewardResponse response = s.deserialize(json, ExchangeRewardResponse.class);
        assertTrue(response.isSuccess());
        assertEquals("ok", response.getMessage());
        assertEquals(Integer.valueOf(1), response.getExchangeFlag());
        assertEquals("done", response.getExchangeMessage());
    }

    @Test
    public void fastJsonCarriesRequestAndResponseFields() throws Exception {
        roundTrip(new FastJsonSerialization());
    }

    @Test
    public void jacksonCarriesRequestAndResponseFields() throws Exception {
        roundTrip(new JacksonSerialization());
    }
}
