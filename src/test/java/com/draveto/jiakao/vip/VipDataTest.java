/*
 * Checks small VIP helpers under a plain Application: PayConfig built from a Gson-parsed
 * PayConfigClient, AliPayResult's JSON form, CallBackWithUi's guard on its activity, and
 * MyOnClickListener's click filter. The last two tests count callbacks in the calls field. That
 * count starts at zero in every test because JUnit makes a new instance per test method.
 */
package com.draveto.jiakao.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.draveto.jiakao.vip.datemodel.AliPayResult;
import com.draveto.jiakao.vip.datemodel.CallBackWithUi;
import com.draveto.jiakao.vip.datemodel.MyOnClickListener;
import com.draveto.jiakao.vip.datemodel.PayConfig;
import com.draveto.jiakao.vip.datemodel.PayConfigClient;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipDataTest {
    /**
     * Counts how many callbacks or clicks reached the overridden methods.
     */
    private int calls;

    @Test
    public void payConfigFlattensGroupsAndLooksUpByPayId() {
        // Two groups repeat the id baonian. The lookups return the later entry (365 days, no
        // repeat), so a later entry overrides an earlier one. baoji has only an id and a price.
        PayConfigClient client = new Gson().fromJson("{\"vip_benefit\":[{\"pay_list\":["
                + "{\"pay_id\":\"baoyue\",\"name\":\"包月\",\"pay_price\":30,\"days\":30,\"allow_repeat\":1},"
                + "{\"pay_id\":\"baonian\",\"name\":\"旧\",\"pay_price\":1,\"days\":1,\"allow_repeat\":1}]},"
                + "{\"pay_list\":[{\"pay_id\":\"baonian\",\"name\":\"包年\",\"pay_price\":198,\"days\":365,"
                + "\"allow_repeat\":0},{\"pay_id\":\"baoji\",\"pay_price\":80}]}]}", PayConfigClient.class);
        PayConfig config = new PayConfig(client);
        // Price 30 is formatted as a double, 30.0, after a currency prefix.
        assertEquals("\uffe530.0", config.getPriceDisplay(PayConfig.VIP_MONTH_TYPE));
        assertTrue(config.isAllowRepeat(PayConfig.VIP_MONTH_TYPE));
        assertEquals("包年", config.getName(PayConfig.VIP_YEAR_TYPE));
        assertEquals(365, config.getDays(PayConfig.VIP_YEAR_TYPE));
        assertFalse(config.isAllowRepeat(PayConfig.VIP_YEAR_TYPE));
        // For VIP_SEASON_TYPE, repeat is false and the name is empty. An id absent from the config
        // has price 0. getPayList still returns all 4 entries, the duplicate included.
        assertFalse(config.isAllowRepeat(PayConfig.VIP_SEASON_TYPE));
        assertEquals(0, config.getPrice("baotian"), 0);
        assertEquals("", config.getName(PayConfig.VIP_SEASON_TYPE));
        assertEquals(4, PayConfig.getPayList(client).size());
    }

    @Test
    public void aliPayResultReadsItsKeysAndWritesJson() {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", "9000");
        map.put("result", "{\"code\":1}");
        map.put("memo", "ok");
        map.put("other", "x");
        // Only resultStatus, result and memo are written, in alphabetical key order, and result is
        // embedded as a JSON object rather than a string. The "other" key is dropped.
        assertEquals("{\"memo\":\"ok\",\"result\":{\"code\":1},\"resultStatus\":\"9000\"}", new AliPayResult(map).toString());
        // Missing values become empty strings and an empty object. A null map gives exactly the
        // same output.
        assertEquals("{\"memo\":\"\",\"result\":{},\"resultStatus\":\"\"}",
                new AliPayResult(Collections.singletonMap("result", "")).toString());
        assertEquals("{\"memo\":\"\",\"result\":{},\"resultStatus\":\"\"}", new AliPayResult(null).toString());
    }

    @Test
    public void callBackWithUiPassesResponsesOnlyWhileItsActivityLives() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        CallBackWithUi live = callBack(activity);
        CallBackWithUi collected = callBack(activity);
        // Clearing the held reference makes this callback behave as if its activity were gone.
        collected.reference.clear();
        live.onResponse(null, null);
        collected.onResponse(null, response());
        callBack(null).onResponse(null, null);
        // Two of the three calls above reach onResponseWithUi.
        assertEquals(2, calls);

        activity.finish();
        live.onResponse(null, response());
        // Once the activity is finishing, a response no longer reaches onResponseWithUi.
        assertEquals(2, calls);
    }

    @Test
    public void myOnClickListenerDropsFastClicksUnlessIgnored() {
        // Starts the clock an hour in, so the first click is counted.
        ShadowLooper.idleMainLooper(1, TimeUnit.HOURS);
        View view = new View(RuntimeEnvironment.getApplication());
        MyOnClickListener filtered = click(false);
        filtered.onClick(view);
        filtered.onClick(view);
        click(true).onClick(view);
        // The second immediate click is dropped, and the listener built with true still counts,
        // giving 2.
        assertEquals(2, calls);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        filtered.onClick(view);
        // After 600 ms the filtered listener passes a click again, giving 3.
        assertEquals(3, calls);
    }

    private static Response response() {
        // Builds a bare 200 response with an empty body; nothing is sent over the network.
        return new Response.Builder().request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(ResponseBody.create("", null)).build();
    }

    private CallBackWithUi callBack(Activity activity) {
        return new CallBackWithUi(activity) {
            @Override
            public void onResponseWithUi(Call call, Response response) {
                calls++;
            }
        };
    }

    private MyOnClickListener click(boolean ignore) {
        return new MyOnClickListener(ignore) {
            @Override
            public void onMyClick(View v) {
                calls++;
            }
        };
    }
}
