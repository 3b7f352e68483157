/*
 * Robolectric tests that the manifest's application starts with its injected bindings filled,
 * counts its start, keeps the install referrer it is sent, and sets the cabinet client up again
 * from a kept token when onCreate runs once more. Private fields are read through the reflective
 * field helper, which searches the class hierarchy, so fields declared on a superclass are found
 * too.
 */
package com.melranor.reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.melranor.cabinet_api.CabinetApi;
import com.melranor.cabinet_api.models.response.CabinetResponse;
import com.melranor.cabinet_api.models.response.CabinetProfileResponse;
import com.melranor.cabinet_api.models.response.CabinetTokenResponse;
import com.melranor.reference.view.CartViewImpl;
import com.melranor.reference.views.adapters.PhotoGalleryAdapter;
import com.melranor.testing.AppState;
import com.melranor.testing.MainLooper;
import com.melranor.testing.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ReferenceApplicationTest {

    /**
     * Reads a field by name, even a private one, searching the runtime class first and then each
     * superclass. The first declaration found wins, so a subclass field hides a superclass field
     * of the same name.
     */
    private static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException ignored) {
            }
        }
        // Reached only after the walk passes the top of the hierarchy without finding the name.
        throw new NoSuchFieldException(name);
    }

    /**
     * Runs before every test, so each one starts with the Picasso state that the shared testing
     * helper clears.
     */
    @Before
    public void freshPicasso() throws Exception {
        AppState.clearPicasso();
    }

    @Test
    public void manifestApplicationStartsAndEveryBindingResolves() throws Exception {
        // Robolectric builds the manifest's application before the test, and the static accessor
        // must return that same object.
        ReferenceApplication app = (ReferenceApplication) RuntimeEnvironment.getApplication();
        assertSame(app, ReferenceApplication.getInstance());
        // Each name is a field that startup must fill; a null field fails with its name as the
        // message.
        for (String name : new String[]{"okHttpClient", "gson", "config", "shopApiInterface", "executor",
                "shopCache", "cart", "info", "handler"}) {
            assertNotNull(name, field(app, name));
        }
        // Expects exactly one start recorded in this test's default preferences, counted from 0
        // when the key is missing.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("app_start_count", 0));

        // No injector call is made for the adapter, so its util field must already be set once the
        // constructor returns.
        PhotoGalleryAdapter adapter = new PhotoGalleryAdapter(photo -> { }, album -> { });
        assertNotNull(field(adapter, "util"));
        CartViewImpl cartView = new CartViewImpl();
        // The cart view, by contrast, gets its presenter and formatter only through the
        // application's injector.
        app.getInjector().inject(cartView);
        assertNotNull(field(cartView, "presenter"));
        assertNotNull(field(cartView, "formatter"));
    }

    @Test
    public void installReferrerIsKept() {
        ReferenceApplication app = (ReferenceApplication) RuntimeEnvironment.getApplication();
        // Addressing the broadcast to the app's own package makes Robolectric deliver it to the
        // app's receiver for that action.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=test&utm_campaign=spring"));
        // The broadcast is delivered on the main looper, so idling it runs the receiver before the
        // preference is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("utm_source=test&utm_campaign=spring",
                PreferenceManager.getDefaultSharedPreferences(app).getString("install_campaign", null));
    }

    @Test
    public void cabinetCallsCarryTheTokenKeptAcrossStarts() throws Exception {
        StubServer.start();
        ReferenceApplication app = (ReferenceApplication) RuntimeEnvironment.getApplication();
        CabinetApi cabinet = CabinetApi.getInstance();
        // At this point no token is held, so the client has none to send.
        assertFalse(cabinet.getAccessTokenHolder().checkAccessToken());

        // A random address keeps registrations from colliding with users already on the server.
        String email = "start-" + UUID.randomUUID() + "@example.com";
        HashMap<String, String> fields = new HashMap<>();
        fields.put("name", "Start Test");
        fields.put("email", email);
        fields.put("password", "secret1");
        CabinetResponse<CabinetTokenResponse> registered = MainLooper.await(cabinet.registerInCabinet(fields));
        assertFalse(registered.getError(), registered.hasError());
        // Setting the token by hand takes the place of a login, and the second onCreate must find
        // this token again.
        cabinet.getAccessTokenHolder().setAccessToken(registered.getData().getAccessToken());

        // A new start sets the client up again from what the application keeps.
        app.onCreate();
        assertTrue(CabinetApi.getInstance().getAccessTokenHolder().checkAccessToken());
        // The profile request succeeds only if the token travels with it, and the e-mail ties the
        // profile to the user registered above.
        CabinetResponse<CabinetProfileResponse> profile = MainLooper.await(CabinetApi.getInstance().getUserProfile());
        assertFalse(profile.getError(), profile.hasError());
        assertEquals(email, profile.getData().getEmail());
    }
}
