package kav.kavapp.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.lang.reflect.Member;

/** What an extension can do. */
public interface Kav {
    /** API version. */
    int API = 5;

    /** This installation's id. */
    String id();

    /** The API version this host provides; see {@link #API}. */
    int apiVersion();

    /** The current locale. */
    String locale();

    /** Persisted settings entries as a JSON object. */
    default String prefs() { return "{}"; }

    /** Finished trips as JSON, or null. */
    default String trips() { return null; }

    /** Call back when the user finishes a trip. */
    default void onTrip(TripListener listener) { }

    /** Receiver of a trip as JSON. */
    interface TripListener { void trip(String json); }

    /** Declare a home-screen widget. */
    default void widget(String id, Widget widget) { }

    /** A widget's content, as JSON, and how it answers taps. */
    interface Widget {
        /**
         * Returns the widget's content as JSON for one widget key, the same key refreshWidget
         * takes. It may throw, so a failing data source need not be caught here.
         */
        String content(String widgetKey) throws Exception;
        /**
         * The default ignores taps, so a widget that only displays content needs to implement
         * content alone.
         */
        default void tapped(String widgetKey) throws Exception { }
    }

    /** Refresh one of this extension's own widgets now. */
    default void refreshWidget(String widgetKey) { }

    /** Stops as JSON, filtered by query, or null. */
    default String stops(String query) { return null; }

    /** Vehicles for a route as JSON, or null. */
    default String vehicles(String routeId) { return null; }

    /** Departures for a stop as JSON, or null. */
    default String departures(String stopId) { return null; }

    /** Inject schedule rides as JSON. */
    default void addRides(String ridesJson) { }

    /** Capture the current map as a bitmap. */
    default void capture(Captured listener) { }

    /** Capture the screen behind the app. */
    default void captureBehind(CapturedBehind listener) { }

    /**
     * Map-capture callback once the backdrop is ready.
     */
    interface Captured { void captured(Bitmap bitmap, String network); }

    /**
     * Underlying-app capture: two scenes of the screen behind the app.
     */
    interface CapturedBehind { void captured(Bitmap scene, Bitmap sheetScene, String network); }

    /**
     * Plan with a route given as unified-format JSON. Returns the itinerary as JSON, or null on failure.
     */
    default String plan(String routeJson) { return null; }

    /**
     * Switch to the named trip. True on success.
     */
    default boolean switchTrip(String unifiedName) { return false; }

    /** Arm an alarm that rings after the given delay. */
    default void alarm(String unifiedName, long delayMillis) { }

    /** The ring of an armed alarm. */
    interface Alarm { void ring(String unifiedName); }

    /** Call back when an alarm rings. */
    default void onAlarm(Alarm listener) { }

    /** Let the user pick a file of the given MIME types. */
    default void pickFile(String[] mimeTypes, Picked listener) { }

    /** A picked file or place, handed back as a string. */
    interface Picked { void picked(String path); }

    /** The map. */
    KavMap map();

    /** The settings as JSON. */
    String settings();

    /** Call back when any setting changes. */
    void onSettings(SettingsChanged listener);

    /** A setting changed; re-read it. */
    interface SettingsChanged { void changed(String settingsJson); }

    /** The host's UI building blocks. */
    KavUi ui();

    /** Builds a card's view. */
    interface Card { View create(Context context, String stopId); }

    /** Provide a card under the given name. */
    void card(String unifiedName, Card card);

    /** Provide the full-screen view installed as a drawer. */
    void screen(String unifiedName, Screen screen);
    /** Provide a home — the full-screen view shown as the app's start page. */
    void home(Screen screen);

    /**
     * Shared by screen, home and settingsScreen. Each call receives a Context, so a view should be
     * built from that argument rather than from a Context kept from an earlier call.
     */
    interface Screen { View create(Context context, String unifiedName); }

    /**
     * Ask the user to pick a place. The callback receives the chosen place.
     */
    void pickPlace(Picked listener);

    /** The settings screen. */
    void settingsScreen(Screen settings);

    /** Provide a named hook callable from other components. */
    void provide(String hookName, Hook hook);

    /**
     * Hook a method with before and after callbacks.
     */
    Unhook hook(Member method, MethodHook before, MethodHook after);

    /**
     * By-name hooking: resolve {@code className}#{@code methodName} with the
     * given parameter types and hook it.
     */
    Unhook hook(String className, String methodName, String[] params, MethodHook before, MethodHook after);

    /**
     * Whether {@code className}#{@code methodName} with these parameter types is hooked.
     */
    boolean hooked(String className, String methodName, String... paramSigs);

    /**
     * The classloader that loads Kav's own classes.
     */
    ClassLoader kavClassLoader();

    /**
     * Deoptimize a method.
     */
    boolean deoptimize(Member method);
    /** Detach the hook installed by {@link #hook(Member, MethodHook, MethodHook)}. */
    interface Unhook { void unhook(); }

    /**
     * Arguments arrive as one JSON string and the result goes back as a string, so callers of a
     * hook provided under a name need no shared classes. It may throw.
     */
    interface Hook { String call(String argsJson) throws Exception; }

    /**
     * An Android Context for code outside the Card, Screen and Action callbacks, which are each
     * handed their own.
     */
    Context context();
    /** Write a line to the log. */
    void log(String line);

    /** Add a ticket from JSON. */
    void addTicket(String unifiedJson);

    /** Provide a card for a named part of the given kind. */
    void part(String kind, String name, Card toDraw);
    /** Handle a custom route action. */
    void action(String route, Action handleRoute);

    /**
     * The Context comes with each run, not with registration under the route. The boolean is the
     * handler's reported outcome.
     */
    interface Action { boolean run(Context context, String routeJson); }

    void kavAction(String owner, Context context, String route);

    /**
     * A callback run around a hooked method. {@link Call#callOriginal} runs the
     * real method, {@link Call#setResult} substitutes the outcome.
     */
    interface MethodHook { void call(Call param) throws Throwable; }

    /** A hooked call. */
    interface Call {
        /** The receiver. */
        Object thisObject();
        /**
         * The arguments of this call. callOriginal takes its own arguments, so a hook may pass
         * these unchanged or pass replacements.
         */
        Object[] args();
        /**
         * The outcome so far. It is read after the method has run, or after setResult.
         */
        Object result();
        /**
         * Replaces the outcome the caller sees.
         */
        void setResult(Object value);
        /** Make the call fail with the given error. */
        void setError(Throwable error);
        /**
         * The failure set through setError, or the one the call produced.
         */
        Throwable error();
        /** Invoke the real method with the given arguments and return its result. */
        Object callOriginal(Object... args) throws Throwable;
    }
}
