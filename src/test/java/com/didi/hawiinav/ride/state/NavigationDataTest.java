/*
 * Robolectric tests, run with native graphics so that bitmaps hold real pixels. They cover the car
 * state table's distances and how it invalidates passed events, car ride copying and the no-park
 * event builder, route request signing, the static order handler's listener cast, and image
 * loading with pause and resume. leaveApp runs Launcher.closeAll after each test, and the signing
 * test restores the static ISENCRYPT flag that it changes.
 */
package com.didi.hawiinav.ride.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.didi.hawiinav.event.NoParkEvent;
import com.didi.hawiinav.http.Signer;
import com.didi.hawiinav.request.RouteRequest;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.constant.HostConstant;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.driving.glidewrapper.GlideWrapperBuilder;
import com.didi.nav.driving.glidewrapper.RequestWrapperBuilder;
import com.didi.nav.driving.glidewrapper.RequestWrapperListener;
import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException;
import com.didi.nav.driving.glidewrapper.spi.GlideWrapperProvider;
import com.didi.nav.driving.glidewrapper.target.TargetWrapper;
import com.didi.nav.driving.glidewrapper.transformation.CenterCropTransformation;
import com.didi.nav.driving.glidewrapper.transformation.RoundRectTransformation;
import com.didi.nav.sdk.config.NavConfig;
import com.didi.nav.sdk.driver.order.base.OrderTypes;
import com.didi.nav.sdk.driver.staticorder.orders.StaticOrderHandler;
import com.didi.nav.sdk.driver.staticorder.orders.StaticOrderTypes;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.peltelin.driver.Launcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NavigationDataTest {

    @After
    public void leaveApp() {
        Launcher.closeAll();
    }

    @Test
    public void carStateTableKeepsEventsAheadAndInvalidatesThosePassed() {
        StateConfig config = new StateConfig();
        config.baseDistance = 5;
        config.defaultDuration = 120;
        CarStateTable table = new CarStateTable(config);
        assertEquals(300, table.getDefaultState().getDistance());
        // The update is accepted (true), and the default state then reports its duration, 100.
        assertTrue(table.updateDefaultState(250, 100));
        assertEquals(100, table.getDefaultState().getDuration());

        // the engine reports the no-park events ahead of the car, by their route index
        assertTrue(table.updateEvent(40, 900, 90));
        assertTrue(table.updateEvent(70, 2000, 200));
        assertEquals(900, table.getEvent(40).getDistance());

        // Moving the car to index 50 passes event 40: the event turns invalid with distance 0, and
        // a later update for it is refused.
        table.setCurrentIdx(50);
        assertTrue(table.getEvent(40).isInvalid());
        assertEquals(0, table.getEvent(40).getDistance());
        assertFalse(table.updateEvent(40, 800, 80));
        // Event 70 is still ahead; after the move its distance reads 300 rather than the 2000 it
        // was given, and a fresh update for it is accepted with its duration kept.
        assertEquals(300, table.getEvent(70).getDistance());
        assertTrue(table.updateEvent(70, 1500, 150));
        assertEquals(150, table.getEvent(70).getDuration());

        CarRideData ride = new CarRideData();
        ride.startIdx = 3;
        ride.coorIndex = 7;
        ride.position = new LatLng(39.9, 116.4);
        // The copy constructor copies the indexes but shares the same LatLng object, as assertSame
        // checks.
        CarRideData copy = new CarRideData(ride);
        assertEquals(7, copy.coorIndex);
        assertSame(ride.position, copy.position);

        NoParkEvent.Builder builder = new NoParkEvent.Builder().setEventId(40).setState(NoParkEvent.STATE_ACTIVE);
        NoParkEvent event = builder.build();
        // Changing the builder after build leaves the built event ACTIVE; only the next build
        // picks up EXPIRED.
        builder.setState(NoParkEvent.STATE_EXPIRED);
        assertEquals(NoParkEvent.STATE_ACTIVE, event.getState());
        assertEquals(NoParkEvent.STATE_EXPIRED, builder.build().getState());
    }

    @Test
    public void routeRequestSignsARealUrlAndAddsTheToken() {
        RouteRequest request = new RouteRequest();
        String url = "https://route.map.example/navi/route?from=39.9,116.4&to=40.0,116.5";
        String signed = request.addToken(url);
        // Rebuilds the text that RouteRequest signs: method, route server, full URL and user
        // agent, each ending in a newline. It must match exactly, down to the colon after
        // User-Agent.
        String text = "GET\n" + HostConstant.getROUTE_SERVER() + "\n" + url + "\n" + "User-Agent：" + MapUtil.getUserAgent() + "\n";
        assertEquals(Signer.sign(text.getBytes()), request.signature);
        // The signed URL is the original URL plus "&token=" and the signature.
        assertEquals(url + "&token=" + request.signature, signed);

        RouteRequest unsigned = new RouteRequest();
        assertNull(unsigned.addToken(null));
        // With signing off, the URL comes back unchanged and no signature is set; the finally
        // block puts the static flag back so that other tests still sign.
        HostConstant.ISENCRYPT = false;
        try {
            assertEquals(url, unsigned.addToken(url));
            assertNull(unsigned.signature);
        } finally {
            HostConstant.ISENCRYPT = true;
        }
    }

    /**
     * Gives the test raw(), a way to reach getRawListener, on a handler built with a default
     * NavConfig.
     */
    static class ExposedHandler extends StaticOrderHandler {
        ExposedHandler() {
            super(new NavConfig());
        }

        Object raw() {
            return getRawListener();
        }
    }

    @Test
    public void staticOrderHandlerHandsBackOnlyAStaticListener() {
        ExposedHandler handler = new ExposedHandler();
        StaticOrderTypes.Listener listener = new StaticOrderTypes.Listener() {
        };
        handler.setRawListener(listener);
        // A static listener set through setRawListener comes back as the same object.
        assertSame(listener, handler.raw());

        // After a plain order listener is set, raw() is expected to throw ClassCastException,
        // because the stored listener is not a static one.
        handler.setListener(new OrderTypes.Listener() {
        });
        try {
            handler.raw();
            fail("a plain order listener is not a static one");
        } catch (ClassCastException expected) {
        }
        try {
            // Passing a string as the raw listener is also expected to throw ClassCastException.
            handler.setRawListener("not a listener");
            fail("only a listener is taken");
        } catch (ClassCastException expected) {
        }
    }

    @Test
    public void imagesLoadIntoViewsAndTargetsAndWaitWhilePaused() throws Exception {
        Activity home = Launcher.launch().get();
        GlideWrapperProvider provider = ServiceLoader.load(GlideWrapperProvider.class).get();
        GlideWrapperBuilder screen = new GlideWrapperBuilder(home);
        // left half red, right half blue
        Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                source.setPixel(x, y, Color.BLUE);
            }
        }
        File file = new File(home.getCacheDir(), "route.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ImageView view = new ImageView(home);
        // The 10x10 layout is the size the loaded image is expected to have.
        view.layout(0, 0, 10, 10);
        RequestWrapperBuilder<Drawable> request = new RequestWrapperBuilder<>(screen, Drawable.class, file.getPath());
        request.setTransformation(new CenterCropTransformation());
        List<String> told = new ArrayList<>();
        request.setListener(new RequestWrapperListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideWrapperException e, Object model, boolean isFirstResource) {
                told.add("failed " + e.getMessage());
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, boolean isFirstResource) {
                told.add("ready " + model);
                return false;
            }
        });
        // While requests are paused, into() leaves the view empty. Resuming runs the load, and the
        // listener is expected to have heard "ready" with the path as its model.
        provider.pauseRequests(screen);
        provider.into(request, view);
        assertNull(view.getDrawable());
        provider.resumeRequests(screen);
        assertEquals("ready " + file.getPath(), told.get(0));
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(10, shown.getWidth());
        assertEquals(10, shown.getHeight());
        // Center-crop of 40x20 into 10x10 scales by 0.5 to 20x10 and cuts 5 px from each side,
        // keeping source x 10 to 29. View x 2 maps to source x 14, which is red, and view x 7 maps
        // to source x 24, which is blue.
        assertEquals(Color.RED, shown.getPixel(2, 5));
        assertEquals(Color.BLUE, shown.getPixel(7, 5));

        List<Bitmap> rounded = new ArrayList<>();
        RequestWrapperBuilder<Bitmap> round = new RequestWrapperBuilder<>(screen, Bitmap.class, file);
        // RoundRectTransformation(8) is applied to the full 40x20 bitmap: the corner pixel is
        // expected to be fully transparent, and (10, 10), in the red half, is expected to be
        // untouched.
        round.setTransformation(new RoundRectTransformation(8));
        provider.into(round, new TargetWrapper<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource) {
                rounded.add(resource);
            }
        });
        assertEquals(0, Color.alpha(rounded.get(0).getPixel(0, 0)));
        assertEquals(Color.RED, rounded.get(0).getPixel(10, 10));

        RequestWrapperBuilder<Drawable> missing = new RequestWrapperBuilder<>(screen, Drawable.class, new File(home.getCacheDir(), "none.png"));
        // Shares the first listener, so the failure lands in told at index 1.
        missing.setListener(request.getListener());
        provider.into(missing, view);
        assertTrue(told.get(1), told.get(1).startsWith("failed cannot decode"));
        // The failed load leaves the earlier bitmap in the view.
        assertSame(shown, ((BitmapDrawable) view.getDrawable()).getBitmap());
    }
}
