/*
 * Checks that Kav's default methods never reach a required member. A dynamic proxy runs each
 * default body and records the name of any abstract method it is asked for. A passing run shows
 * that an app implementing only the required members still gets the answers asserted here.
 */
package kav.kavapp.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The API's default methods, as a Kav that implements only its required members sees them. */
class KavDefaultsTest {
    @Test
    void optionalServicesGiveTheirDocumentedAnswers() throws Exception {
        List<String> required = new ArrayList<>();
        InvocationHandler host = (proxy, method, args) -> {
            // invokeDefault runs the interface's own default body on the proxy. If that body calls
            // another Kav method, the call comes back through this handler.
            if (method.isDefault()) return InvocationHandler.invokeDefault(proxy, method, args);
            required.add(method.getName());
            // Null stands in for every required answer. A required method returning a primitive
            // would make the proxy throw rather than record quietly.
            return null;
        };
        Kav kav = (Kav) Proxy.newProxyInstance(Kav.class.getClassLoader(), new Class<?>[] {Kav.class}, host);

        assertEquals("{}", kav.prefs());
        assertNull(kav.trips());
        assertNull(kav.stops("central"));
        assertNull(kav.vehicles("route-1"));
        assertNull(kav.departures("stop-1"));
        assertNull(kav.plan("{}"));
        assertFalse(kav.switchTrip("trip-1"));
        // Each listener fails if invoked, so registering one must not call it at once.
        kav.onTrip(json -> fail("trip"));
        kav.widget("w", key -> fail("content"));
        kav.refreshWidget("w");
        kav.addRides("{}");
        kav.capture((bitmap, network) -> fail("captured"));
        kav.captureBehind((scene, sheetScene, network) -> fail("captured behind"));
        kav.alarm("alarm-1", 0);
        kav.onAlarm(name -> fail("ring"));
        kav.pickFile(new String[] {"text/plain"}, path -> fail("picked"));
        // An empty list means no default touched a required member. The message names any that
        // did.
        assertTrue(required.isEmpty(), "defaults called " + required);
    }

    @Test
    void displayOnlyWidgetIgnoresTaps() throws Exception {
        List<String> asked = new ArrayList<>();
        // content is the only method the lambda supplies, so tapped runs its default.
        Kav.Widget widget = key -> {
            asked.add(key);
            return "{\"key\":\"" + key + "\"}";
        };

        assertEquals("{\"key\":\"home\"}", widget.content("home"));
        widget.tapped("home");
        // A single entry shows that the default tapped did not ask for the content again.
        assertEquals(List.of("home"), asked);
    }
}
