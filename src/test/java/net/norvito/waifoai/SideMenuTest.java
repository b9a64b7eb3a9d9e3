/*
 * Robolectric tests that drive MainActivity's side menu against a WapleServer started for each
 * test. setUp calls AppTestSupport.reset before it starts the server and builds the activity, and
 * tearDown stops the server. Most tests go through clickMenuItem, which opens the menu with the
 * menu button, clicks one item, drains the main looper and checks that the menu closed again. Each
 * test then checks one result of the click: the activity Robolectric records as started next, the
 * latest dialog, the toggle's background resource, a stored preference or the last toast.
 */
package net.norvito.waifoai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.rey.material.app.Dialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import waplestub.WapleServer;

/** The side menu of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {
    WapleServer server;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        server = AppTestSupport.startServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Each test starts its own server in setUp, so each one must be stopped here.
        server.stop();
    }

    boolean menuShown() {
        return activity.drawerLayout.isDrawerOpen(Gravity.START);
    }

    /** Opens the menu, clicks the item, checks the menu closed. */
    void clickMenuItem(int id) {
        // The menu must be closed before each call, so every item clicked through this helper has
        // to close the menu for the next call to pass.
        assertFalse(menuShown());
        activity.findViewById(R.id.menu_button).performClick();
        assertTrue(menuShown());
        activity.findViewById(id).performClick();
        // Drains work posted to the main looper, so that the close and anything the click queued
        // have run before the menu state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menuShown());
    }

    Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so a second call gives the next
        // one or null; closeOnlyClosesTheMenu relies on null meaning nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void closeOnlyClosesTheMenu() {
        clickMenuItem(R.id.menu_close);
        assertEquals(null, nextStarted());
    }

    @Test
    public void bothCountryEntriesOpenCountry() {
        clickMenuItem(R.id.menu_country);
        assertEquals(country.class.getName(), nextStarted().getComponent().getClassName());
        // The second entry point is the main screen's own country view, clicked with no menu; the
        // first intent was already taken, so this assertion sees a new one.
        activity.findViewById(R.id.main_country).performClick();
        assertEquals(country.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void qrCodeShowsDialogThatCloses() {
        clickMenuItem(R.id.menu_qrcode);
        // The cast relies on the app showing the QR code as a com.rey.material Dialog.
        Dialog dialog = (Dialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("QR CODE", dialog.getTitleView().getText().toString());
        ImageView image = (ImageView) dialog.findViewById(R.id.qr_code);
        assertNotNull(image.getDrawable());
        assertEquals("close", dialog.getPositiveButton().getText().toString());
        dialog.getPositiveButton().performClick();
        // Waits for the dialog to report it is hidden, because the dismissal started by the click
        // may not be finished when performClick returns.
        AppTestSupport.idleUntil(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void weakSignalToggleFlipsIconSettingAndToast() {
        View toggle = activity.findViewById(R.id.signal_toggle);
        // The icon is read before any click. Each click flips the icon, the SP_WEAK_SIGNAL_ON
        // preference and the toast text together, so two clicks bring all three back to the off
        // state.
        assertEquals(R.drawable.ic_signal_off, shadowOf(toggle.getBackground()).getCreatedFromResId());
        clickMenuItem(R.id.signal_toggle);
        assertEquals(R.drawable.ic_signal_on, shadowOf(toggle.getBackground()).getCreatedFromResId());
        assertTrue(PrefsUtils.getBoolean(activity, "SP_WEAK_SIGNAL_ON"));
        assertEquals(activity.getString(R.string.desc_signal), AppTestSupport.lastToast());
        clickMenuItem(R.id.signal_toggle);
        assertEquals(R.drawable.ic_signal_off, shadowOf(toggle.getBackground()).getCreatedFromResId());
        assertFalse(PrefsUtils.getBoolean(activity, "SP_WEAK_SIGNAL_ON"));
        assertEquals(activity.getString(R.string.desc_hide), AppTestSupport.lastToast());
    }

    @Test
    public void faqOpensAndItsUpArrowReturns() {
        clickMenuItem(R.id.menu_faq);
        Intent intent = nextStarted();
        assertEquals(faq.class.getName(), intent.getComponent().getClassName());
        // faq is built from the same intent the menu started, so it gets the same extras it would
        // get in the app.
        faq screen = Robolectric.buildActivity(faq.class, intent).setup().get();
        ViewGroup toolbar = screen.findViewById(R.id.toolbar);
        // The up arrow has no id to look up, so every ImageButton child of the toolbar is clicked;
        // isFinishing then shows that the up action closed the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }
}
