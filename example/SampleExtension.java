/*
 * Checks the app's API version, then registers a stop-search hook and a stop look that tells apart
 * names containing "Station".
 */
import kav.kavapp.api.Kav;
import kav.kavapp.api.KavExtension;
import kav.kavapp.api.KavMap;

import org.json.JSONArray;
import org.json.JSONObject;

/** A sample extension: a stop search provided as a hook, and a look that marks stations. */
public class SampleExtension implements KavExtension {
    /** The name the stop search is provided under. */
    public static final String HOOK = "sample.stops";

    @Override
    public void start(Kav kav) throws Exception {
        // The check runs before anything is registered, so an older app gets neither the hook nor
        // the look.
        if (kav.apiVersion() < Kav.API) {
            throw new IllegalStateException("needs Kav API " + Kav.API + ", the app has " + kav.apiVersion());
        }
        kav.log("sample extension started");
        // Takes {"query": "..."}; answers the app's stops, or an empty list where it has none.
        kav.provide(HOOK, argsJson -> {
            // getString throws JSONException when the argument is not a JSON object or has no
            // "query".
            String query = new JSONObject(argsJson).getString("query");
            String stops = kav.stops(query);
            // With no stops from the app, the query Elm gives {"query":"Elm","stops":[]}.
            return stops != null ? stops : new JSONObject().put("query", query).put("stops", new JSONArray()).toString();
        });
        // contains is case-sensitive, so "central station" takes the second look. Both looks share
        // the ring 0xFFFFFFFF.
        kav.map().stopLook((stopId, name, lat, lon) -> name.contains("Station")
                ? new KavMap.Look(0xFFD32F2F, 0xFFFFFFFF, null)
                : new KavMap.Look(0xFF1976D2, 0xFFFFFFFF, null));
    }
}
