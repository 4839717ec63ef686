/* Stand-in for the map provider's web API (coordinate conversion, route distances), served by the backend stand-in under /map. */
package stub.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** GET /map/geoconv/v1/ and /map/direction/v1/routematrix with the app's query; status 0 is success. */
final class MapApi {
    /** Metres per second by travel mode; walking when the query names none. */
    private static final Map<String, Double> SPEED = Map.of("walking", 1.2, "riding", 4.0, "driving", 10.0);

    static byte[] answer(String path, Map<String, String> q) {
        JSONObject r;
        try {
            if (path.matches(".*/geoconv/v1/?")) {
                // The identity: the stand-in has one coordinate system, so every point converts to itself.
                JSONArray out = new JSONArray();
                for (String c : q.get("coords").split(";")) {
                    String[] xy = c.split(",");
                    out.put(Api.o("x", Double.parseDouble(xy[0].trim()), "y", Double.parseDouble(xy[1].trim())));
                }
                r = Api.o("status", 0, "result", out);
            } else if (path.matches(".*/direction/v1/routematrix/?")) {
                Double speed = SPEED.get(q.getOrDefault("mode", "walking"));
                JSONArray elements = new JSONArray();
                for (String from : q.get("origins").split("\\|")) {
                    for (String to : q.get("destinations").split("\\|")) {
                        elements.put(element(from.split(","), to.split(","), speed));
                    }
                }
                r = Api.o("status", 0, "result", Api.o("elements", elements));
            } else {
                r = Api.o("status", 1, "message", "不支持的接口：" + path);
            }
        } catch (RuntimeException e) {
            r = Api.o("status", 2, "message", "参数错误");
        }
        return r.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Great-circle (haversine) distance in metres between two points given in degrees. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double la1 = Math.toRadians(lat1), la2 = Math.toRadians(lat2), dla = la2 - la1, dlo = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dla / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dlo / 2), 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The distance between two "lat,lng" points and the time it takes at the speed. */
    private static JSONObject element(String[] a, String[] b, double speed) {
        int metres = (int) Math.round(metres(Double.parseDouble(a[0].trim()), Double.parseDouble(a[1].trim()),
                Double.parseDouble(b[0].trim()), Double.parseDouble(b[1].trim())));
        int seconds = (int) Math.round(metres / speed);
        int minutes = Math.max(1, (seconds + 59) / 60);
        return Api.o("distance", Api.o("value", metres, "text", metres < 1000 ? metres + "米" : String.format("%.1f公里", metres / 1000.0)),
                "duration", Api.o("value", seconds, "text", minutes < 60 ? minutes + "分钟" : minutes / 60 + "小时" + minutes % 60 + "分钟"));
    }
}
