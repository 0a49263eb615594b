/*
 * Runs the sample extension against a minimal host. main starts SampleExtension on this object,
 * which records the hook and stop look the extension registers through provide and stopLook. It
 * then calls the recorded hook with the first argument and asks the look about the second,
 * printing both answers. A failed start or hook call prints to standard error and exits with
 * status 1. stops is not overridden, so the hook sees the API default of null and answers its
 * empty list.
 */
import android.content.Context;
import android.graphics.Bitmap;

import java.lang.reflect.Member;
import java.util.HashMap;
import java.util.Map;

import kav.kavapp.api.Kav;
import kav.kavapp.api.KavMap;
import kav.kavapp.api.KavUi;

/**
 * Stands in for the app that loads extensions, which is no part of this library: a Kav and its
 * KavMap with the required members only, so the optional services keep the API's defaults.
 * Usage: SampleApp ARGS_JSON STOP_NAME.
 */
public class SampleApp implements Kav, KavMap {
    /** The hooks provided, by name. */
    final Map<String, Hook> hooks = new HashMap<>();
    /** The stop look given through the map. */
    StopLook stopLook;

    /**
     * Expects two arguments: a JSON object with a "query" field, and a stop name.
     */
    public static void main(String[] args) {
        SampleApp app = new SampleApp();
        try {
            new SampleExtension().start(app);
        } catch (Exception e) {
            System.err.println("start failed: " + e);
            System.exit(1);
        }
        try {
            // The hook call has its own try, so input such as Elm instead of {"query":"Elm"}
            // throws a JSONException here, reports "sample.stops failed" and exits with 1.
            System.out.println(SampleExtension.HOOK + ": " + app.hooks.get(SampleExtension.HOOK).call(args[0]));
        } catch (Exception e) {
            System.err.println(SampleExtension.HOOK + " failed: " + e);
            System.exit(1);
        }
        // stopLook is set only by start above. The name serves as both stop id and name at 0,0,
        // and only the name decides the look.
        Look look = app.stopLook.look(args[1], args[1], 0, 0);
        // %08X prints the ARGB int as eight unsigned hex digits, so 0xFFD32F2F prints as
        // #FFD32F2F.
        System.out.printf("look for %s: fill #%08X, ring #%08X%n", args[1], look.fill, look.ring);
    }

    @Override public int apiVersion() { return API; }
    @Override public void log(String line) { System.out.println(line); }
    /**
     * A later provide under the same name replaces the earlier hook in the map.
     */
    @Override public void provide(String hookName, Hook hook) { hooks.put(hookName, hook); }
    @Override public KavMap map() { return this; }
    /**
     * Only the most recent listener is kept.
     */
    @Override public void stopLook(StopLook listener) { stopLook = listener; }

    /**
     * The remaining members must be implemented but answer null or false, or do nothing.
     */
    @Override public String id() { return null; }
    @Override public String locale() { return null; }
    @Override public String settings() { return null; }
    @Override public void onSettings(SettingsChanged listener) { }
    @Override public KavUi ui() { return null; }
    @Override public void card(String unifiedName, Card card) { }
    @Override public void screen(String unifiedName, Screen screen) { }
    @Override public void home(Screen screen) { }
    @Override public void pickPlace(Picked listener) { }
    @Override public void settingsScreen(Screen settings) { }
    @Override public Unhook hook(Member method, MethodHook before, MethodHook after) { return null; }
    @Override public Unhook hook(String className, String methodName, String[] params, MethodHook before, MethodHook after) { return null; }
    @Override public boolean hooked(String className, String methodName, String... paramSigs) { return false; }
    @Override public ClassLoader kavClassLoader() { return null; }
    @Override public boolean deoptimize(Member method) { return false; }
    @Override public Context context() { return null; }
    @Override public void addTicket(String unifiedJson) { }
    @Override public void part(String kind, String name, Card toDraw) { }
    @Override public void action(String route, Action handleRoute) { }
    @Override public void kavAction(String owner, Context context, String route) { }

    @Override public void marker(String markerId, String type, double lat, double lon, int color, Bitmap icon) { }
    @Override public void line(String lineId, String lineName, double[] coords, int color, float width) { }
    @Override public void area(String areaId, String areaName, double[] coords, int fill, int stroke) { }
    @Override public void remove(String layerId) { }
    @Override public void clear() { }
    @Override public void onTap(Tapped listener) { }
}
