/*
 * Builds a station route on the map: each station becomes a marker and a FileRecordData entry,
 * with a shifted midpoint entry between each pair of neighbouring stations. The entries go to a
 * new DrawBesselLine, and its point arrays are handed to the BesselLIneView for drawing. The
 * midpoint shift changes direction through the flag field, which carries over between setLine
 * calls.
 */
package com.soldebex.app.user.map.view;

import com.amap.api.maps.AMap;
import com.soldebex.app.user.map.AMapPresenter;
import com.soldebex.app.user.map.DrawBesselLine;
import com.soldebex.app.user.map.FileRecordData;
import com.soldebex.app.user.map.moudle.BesselBean;
import com.soldebex.app.user.map.util.ILog;
import com.moudle.amap.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BesselUtil {
    private DrawBesselLine drawBesselLine;
    private List<FileRecordData> fileDatas;
    int flag = 1;

    /**
     * Entries are ordered start, middle, station, ..., middle, end, so n stations give 2n-1
     * entries, e.g. 3 stations give 5. A single station gives only a start marker, and an empty
     * list gives no entries.
     */
    public DrawBesselLine setLine(List<BesselBean> lines, AMapPresenter aMapPresenter, AMap aMap, BesselLIneView besselLIneView, AmapPaddingCallback callback) {
        fileDatas = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            BesselBean station = lines.get(i);
            if (i == 0) {
                addShowPoint(station, aMapPresenter, FileRecordData.Type.start, R.mipmap.start_dtz);
            } else if (i == lines.size() - 1) {
                addMiddlePoint(lines, i);
                addShowPoint(station, aMapPresenter, FileRecordData.Type.end, R.mipmap.end_dtz);
            } else {
                addMiddlePoint(lines, i);
                addShowPoint(station, aMapPresenter, FileRecordData.Type.station, R.mipmap.icon_station);
            }
        }
        drawBesselLine = new DrawBesselLine();
        drawBesselLine.gainAllPoint(aMap, fileDatas, true, callback);
        besselLIneView.fresh(drawBesselLine.getPointzu());
        return drawBesselLine;
    }

    private void addShowPoint(BesselBean station, AMapPresenter aMapPresenter, FileRecordData.Type type, int resId) {
        FileRecordData fileRecordData = gainFileRecordData(station.getLat(), station.getLon(), type);
        fileDatas.add(fileRecordData);
        // The marker id is "addShowPoint_" plus the type's string form; the first flag after resId
        // is true only for intermediate stations.
        aMapPresenter.addMarker("addShowPoint_" + type, fileRecordData.lat, fileRecordData.lon, station.getShowName(), resId, (type == FileRecordData.Type.station), false, false,
                "0", "0", null);
    }

    public List<FileRecordData> getFileDatas() {
        return fileDatas;
    }

    private void addMiddlePoint(List<BesselBean> lines, int i) {
        // Only indices from 1 on have a predecessor, and setLine calls this only for those
        // indices.
        if (i > 0) {
            BesselBean start = lines.get(i - 1);
            BesselBean end = lines.get(i);
            double[] middle = gainMiddlePoint(start.getLat(), start.getLon(), end.getLat(), end.getLon());
            FileRecordData middlePoint = gainFileRecordData(middle[0], middle[1], FileRecordData.Type.middle);
            fileDatas.add(middlePoint);
        }
    }

    private FileRecordData gainFileRecordData(double lat, double lon, FileRecordData.Type type) {
        FileRecordData data = new FileRecordData();
        data.lat = lat;
        data.lon = lon;
        ILog.p("fileRecordData " + data.lon + "," + data.lat);
        data.type = type;
        return data;
    }

    /**
     * Takes latitude first; middle[0] is the latitude and middle[1] the longitude, as
     * addMiddlePoint reads them.
     */
    private double[] gainMiddlePoint(double startLat, double startLon, double endLat, double endLon) {
        Random random = new Random();
        // The offset is 0.001, 0.002 or 0.003 and is added to both coordinates. Start (30.000,
        // 120.000), end (30.010, 120.020), offset 0.002 and sign +1 give (30.007, 120.012); the
        // next midpoint is shifted the other way.
        double offset = (random.nextInt(3) + 1) * 1.0f / 1000;
        // 使用当前方向，再为下一个中间点翻转方向
        int sign = flag;
        flag *= -1;
        double[] pos = {
                (startLat + endLat) / 2 + offset * sign,
                (startLon + endLon) / 2 + offset * sign
        };
        ILog.p("gainMiddlePoint " + startLon + "," + startLat + " end " + endLon + "," + endLat + " result " + pos[1] + "," + pos[0]);
        return pos;
    }
}
