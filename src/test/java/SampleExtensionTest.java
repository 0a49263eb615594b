/*
 * Starts the sample extension on SampleApp and on subclasses that override stops or apiVersion.
 * The tests check the hook's empty-list fallback, its passthrough of the app's answer, rejection
 * of non-JSON input, the station look, and the version check.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import kav.kavapp.api.Kav;

import org.json.JSONException;
import org.junit.jupiter.api.Test;

/** The example extension, started by the example's app. */
class SampleExtensionTest {
    @Test
    void startsWithTheAppsKav() throws Exception {
        SampleApp app = new SampleApp();
        new SampleExtension().start(app);
        Kav.Hook hook = app.hooks.get(SampleExtension.HOOK);

        // SampleApp keeps the default stops, so the hook builds its fallback.
        assertEquals("{\"query\":\"Elm\",\"stops\":[]}", hook.call("{\"query\":\"Elm\"}"));
        assertThrows(JSONException.class, () -> hook.call("Elm"));
        // Only fill is compared, because both looks share the same ring.
        assertNotEquals(app.stopLook.look("s1", "Central Station", 0, 0).fill, app.stopLook.look("s2", "Elm", 0, 0).fill);
    }

    @Test
    void hookAnswersTheAppsStops() throws Exception {
        SampleApp app = new SampleApp() {
            // A non-null answer is returned by the hook unchanged.
            @Override public String stops(String query) { return "[\"" + query + "\"]"; }
        };
        new SampleExtension().start(app);

        assertEquals("[\"Elm\"]", app.hooks.get(SampleExtension.HOOK).call("{\"query\":\"Elm\"}"));
    }

    @Test
    void startFailsOnAnOlderApp() {
        SampleApp app = new SampleApp() {
            // One below API is enough to fail the version check.
            @Override public int apiVersion() { return API - 1; }
        };

        assertThrows(IllegalStateException.class, () -> new SampleExtension().start(app));
    }
}
