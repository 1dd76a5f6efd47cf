/*
 * Queries nearby pickup spots around a centre point and turns the JSON reply into a SpotResult.
 * getURL appends a ts value and an scode to the query from buildQuery; the scode is computed over
 * content built from that same query. parseResponse hands the reply to parseResult, which checks
 * the status, reads the spots and then the packed area list. The parse helpers each map one JSON
 * object to an entity and return null for a null object.
 */
package com.amap.pickupspot.request;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col.trace.ix;
import com.amap.api.col.trace.ja;
import com.amap.pickupspot.AMapAssist;
import com.amap.pickupspot.core.SpotException;
import com.amap.pickupspot.core.entity.AreaSelection;
import com.amap.pickupspot.core.entity.PickupSpot;
import com.amap.pickupspot.core.entity.SpotArea;
import com.amap.pickupspot.utils.PickupUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上车点请求类
 */
public final class PickupSpotRequest extends BaseRequest
{
    private final String baseUrl = "https://tsapi.amap.com";

    /**
     * 上车点请求类构造函数
     *
     * @param context 上下文
     * @param options 上车点查询选项
     */
    public PickupSpotRequest(Context context, SpotSearchOptions options)
    {
        super(context, options);
        // Assigned after super(...) returns, so this request holds false whatever the base
        // constructor set.
        needSign = false;
    }

    /**
     * 构建URL
     *
     * @return URL
     */
    @Override
    public final String getURL()
    {
        new StringBuilder("key=").append(ix.f(context));
        // Read once and used both as the sent ts parameter and as input to the scode, so the sent
        // ts is exactly the value the scode was computed from.
        String ts = ja.a();
        String str = "&ts=" + String.valueOf(ts);
        // buildQuery reads only context and options, so this call and the one in the return
        // statement yield the same string, and the signed content matches the query that is sent.
        String signContent = buildSignContent(buildQuery());
        String scode = ja.a(context, ts, signContent);
        str += "&scode=" + String.valueOf(scode);
        // The query comes first, then the ts and scode pairs, e.g.
        // "...?key=K&center=C&radius=500&count=3&ts=T&scode=S".
        return "https://tsapi.amap.com/v1/pickupspots?" + buildQuery() + str;
    }

    /**
     * 构建查询字符串
     *
     * @return 查询字符串
     */
    @Override
    protected final String buildQuery()
    {
        String str = "key=" + ix.f(context);
        str += "&center=" + AMapAssist.getLocationString(((SpotSearchOptions) options).getCenter());
        str += "&radius=" + ((SpotSearchOptions) options).getRadius();
        str += "&count=" + ((SpotSearchOptions) options).getCount();
        return str;
    }

    /**
     * 解析响应结果
     *
     * @param postResult 响应结果
     * @return 解析后的结果
     * @throws SpotException 解析异常
     */
    @Override
    protected final Object parseResponse(String postResult) throws SpotException
    {
        // parseResult catches every throwable itself, so no SpotException actually leaves here;
        // unparseable input yields null.
        return parseResult(postResult);
    }

    private static SpotResult parseResult(String json) throws SpotException
    {
        try
        {
            JSONObject jsonObject = new JSONObject(json);
            // Without an "errcode" key the result keeps -1 and an empty message, so no data is
            // read. When the key is present, "errmsg" must exist too, or getString throws and the
            // whole parse returns null.
            int errcode = -1;
            String errmsg = "";
            if (jsonObject.has("errcode"))
            {
                errcode = jsonObject.getInt("errcode");
                errmsg = jsonObject.getString("errmsg");
            }
            SpotResult spotResult = new SpotResult();
            spotResult.errcode = errcode;
            spotResult.errmsg = errmsg;
            // Any status other than 10000 returns errcode and errmsg with data left null, as does
            // a data object lacking "count".
            if (errcode == 10000)
            {
                if (jsonObject.has("data"))
                {
                    jsonObject = jsonObject.getJSONObject("data");
                    if (jsonObject.has("count"))
                    {
                        SpotData spotData = new SpotData();
                        spotData.count = jsonObject.getInt("count");
                        spotData.adsorbed = jsonObject.optInt("isAdsorbed");
                        JSONArray jsonArray = jsonObject.optJSONArray("spots");
                        if (jsonArray != null && jsonArray.length() > 0)
                        {
                            List<PickupSpot> spots = new ArrayList();
                            // errcode is reused as the loop index; its value was already copied
                            // into spotResult, so the returned status is unaffected.
                            for (errcode = 0; errcode < jsonArray.length(); ++errcode)
                            {
                                // Each spot has its own try, so a malformed entry is printed and
                                // skipped while the rest are kept.
                                try
                                {
                                    PickupSpot spot = parseSpot(jsonArray.getJSONObject(errcode));
                                    if (spot != null)
                                    {
                                        spots.add(spot);
                                    }
                                }
                                catch (Throwable th)
                                {
                                    th.printStackTrace();
                                }
                            }
                            spotData.spots = spots;
                        }
                        // Areas are read only when at least one spot was parsed, since every area
                        // is handed the full spot list.
                        if (spotData.spots != null && spotData.spots.size() > 0)
                        {
                            String jStr = jsonObject.optString("areas");
                            if (!TextUtils.isEmpty(jStr))
                            {
                                // The text passes through PickupUtils.decode, then decompress,
                                // then UTF-8 decoding. A failure here reaches the outer catch, so
                                // the whole method returns null even though spots were parsed.
                                String areasStr = new String(PickupUtils.decompress(PickupUtils.decode(jStr)), "utf-8");
                                JSONArray areas = new JSONArray(areasStr);
                                if (areas.length() > 0)
                                {
                                    List<SpotArea> spotAreas = new ArrayList();
                                    for (int i = 0; i < areas.length(); ++i)
                                    {
                                        try
                                        {
                                            SpotArea spotArea = parseArea(areas.getJSONObject(i));
                                            if (spotArea != null)
                                            {
                                                spotArea.setSpots(spotData.spots);
                                                spotAreas.add(spotArea);
                                            }
                                        }
                                        catch (Throwable th)
                                        {
                                            th.printStackTrace();
                                        }
                                    }
                                    spotData.areas = spotAreas;
                                }
                            }
                        }
                        spotResult.data = spotData;
                    }
                }
            }
            return spotResult;
        }
        catch (Throwable th)
        {
            // Malformed top-level JSON also ends here; the caller gets null rather than a partial
            // result.
            th.printStackTrace();
            return null;
        }
    }

    /**
     * Missing string fields become empty strings. A subAreas element that is not an object makes
     * getJSONObject throw, which drops this whole area in parseResult's per-area catch.
     */
    private static SpotArea parseArea(JSONObject json) throws JSONException
    {
        if (json == null)
        {
            return null;
        }
        SpotArea spotArea = new SpotArea();
        spotArea.setId(json.optString("id"));
        spotArea.setName(json.optString("name"));
        spotArea.setLocation(PickupUtils.parseLatLng(json.optString("location")));
        spotArea.setShape(PickupUtils.parseShape(json.optString("shape")));
        spotArea.setParentName(json.optString("parentName"));
        JSONArray subAreas = json.optJSONArray("subAreas");
        if (subAreas != null && subAreas.length() > 0)
        {
            List<AreaSelection> areaSelections = new ArrayList();
            for (int i = 0; i < subAreas.length(); ++i)
            {
                AreaSelection areaSelection = parseSubArea(subAreas.getJSONObject(i));
                if (areaSelection != null)
                {
                    areaSelection.setArea(spotArea);
                    areaSelections.add(areaSelection);
                }
            }
            spotArea.setSubAreas(areaSelections);
        }
        return spotArea;
    }

    private static AreaSelection parseSubArea(JSONObject json)
    {
        if (json == null)
        {
            return null;
        }
        AreaSelection areaSelection = new AreaSelection();
        areaSelection.setId(json.optString("id"));
        areaSelection.setName(json.optString("name"));
        return areaSelection;
    }

    private static PickupSpot parseSpot(JSONObject json) throws JSONException
    {
        if (json == null)
        {
            return null;
        }
        PickupSpot spot = new PickupSpot();
        spot.distance = json.optInt("distance");
        spot.title = json.optString("name");
        spot.location = PickupUtils.parseLatLng(json.optString("location"));
        spot.areaId = json.optString("areaId");
        // "a|b||c" splits into a, b, "", c and the empty piece is skipped, giving [a, b, c]; a
        // missing key gives "", one empty piece, so the list is set but empty.
        String subAreaIdStr = json.optString("subAreaIds");
        String[] split = subAreaIdStr.split("\\|");
        // split drops trailing empty strings, so input made only of separators such as "|" gives a
        // zero-length array and subAreaIds is not assigned.
        if (split.length > 0)
        {
            List<String> subAreaIds = new ArrayList();
            for (String spl : split)
            {
                if (!TextUtils.isEmpty(spl))
                {
                    subAreaIds.add(spl);
                }
            }
            spot.subAreaIds = subAreaIds;
        }
        return spot;
    }
}
