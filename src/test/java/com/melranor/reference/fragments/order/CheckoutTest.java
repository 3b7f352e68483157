/*
 * Drives MainDashboardActivity under Robolectric from the action-bar cart, through the purchase
 * button, to the checkout form, and checks what each payment choice leads to: the success screen
 * and the user's order history, a refused empty field, or the rejection and cancel dialogs.
 * openCheckout fills the region and cart, builds the activity and stores it in the shared activity
 * field, so it must run before current, waitForScreen, payThroughStandIn or payPalAsked. Server
 * answers arrive on background threads and are delivered on the paused main looper, so each step
 * pumps it through idle or waitFor. PaymentActivity's static paid flag is set by one test and
 * reset after each.
 */
package com.melranor.reference.fragments.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melranor.cabinet_api.CabinetApi;
import com.melranor.cabinet_api.models.response.CabinetResponse;
import com.melranor.cabinet_api.models.response.CabinetTokenResponse;
import com.melranor.cabinet_api.models.response.Order;
import com.melranor.cabinet_api.models.response.OrdersResponse;
import com.melranor.client.models.Price;
import com.melranor.client.models.ShopItem;
import com.melranor.client.models.ShoppingCart;
import com.melranor.client.models.resources.Graphics;
import com.melranor.new_api.models.Region;
import com.melranor.reference.R;
import com.melranor.reference.ReferenceApplication;
import com.melranor.reference.activity.MainDashboardActivity;
import com.melranor.reference.fragments.goods.CartFragment;
import com.melranor.reference.utils.MainMenu;
import com.melranor.reference.utils.ShopDataStorage;
import com.melranor.testing.AppState;
import com.melranor.testing.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import ru.yandex.money.android.PaymentActivity;

/**
 * Checkout from the app's start: the cart (action bar) -> purchase -> checkout, against the
 * replacement server; Yandex Money answers through its billing stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * Set by openCheckout and read by every helper that looks at screens or started activities.
     */
    private MainDashboardActivity activity;

    @Before
    public void setUp() throws Exception {
        // Reuses a server that already answers, so only the first test of a run pays for the
        // start.
        StubServer.start();
        AppState.clearPicasso();
    }

    @After
    public void tearDown() {
        // The flag is static and outlives the test, so without this reset a later Yandex test
        // would be answered paid.
        PaymentActivity.setPaidForTest(false);
    }

    @Test
    public void cashOrderIsPlacedShownAndInTheUsersHistory() throws Exception {
        // Only this test reads the cabinet's order history, which needs the access token register
        // leaves behind.
        register();
        ProcedureCheckoutFragment checkout = openCheckout();
        fill(checkout, "Cash Buyer", "Tverskaya 1");
        choosePayment(checkout, "Наличными при получении");
        checkout.confirmButton.performClick();

        OrderSuccessFragment success = waitForScreen(OrderSuccessFragment.class);
        String number = text(success, R.id.order_success_number);
        // Keeps the text after the last space: a number line ending in " 42" gives "42", compared
        // with the stored order's id below.
        String id = number.substring(number.lastIndexOf(' ') + 1);
        assertEquals(activity.getString(R.string.order_success_status, "new"), text(success, R.id.order_success_status));
        // Two, because openCheckout puts 2 of item 101 in the cart.
        assertEquals(activity.getString(R.string.order_success_count, 2), text(success, R.id.order_success_count));
        assertTrue(text(success, R.id.order_success_user_data).contains("Tverskaya 1"));
        // A placed order must empty the cart.
        assertEquals(0, ReferenceApplication.getInstance().getCart().getItemsCount());

        AtomicReference<CabinetResponse<OrdersResponse>> orders = new AtomicReference<>();
        CabinetApi.getInstance().getUserOrders().subscribe(orders::set);
        // The answer comes back through the main looper, so waitFor pumps it until the reference
        // is set.
        waitFor(() -> orders.get() != null);
        // Registration used a fresh random email, so this account's first order is the one just
        // placed.
        Order stored = orders.get().getData().getItems().get(0);
        assertEquals(id, stored.getId());
        assertEquals("new", stored.getStatus());
        assertEquals("Курьер", stored.getDeliveryType());
        // 2 × 19990, the price given to item 101 in openCheckout.
        assertEquals(39980, stored.getTotalCost(), 0.01);
    }

    @Test
    public void anEmptyRequiredDeliveryFieldIsRefused() throws Exception {
        ProcedureCheckoutFragment checkout = openCheckout();
        fill(checkout, "No Address", "");
        checkout.confirmButton.performClick();
        // No screen change is expected, so a single pump is enough for validation to show.
        idle();

        // Only the empty address is flagged; the filled name must carry no error.
        assertNotNull(input(checkout.deliveryFieldsView, 0).getError());
        assertNull(input(checkout.staticFieldsView, 0).getError());
        assertTrue(current() == checkout);
        // The cart keeps its one entry because no order was sent.
        assertEquals(1, ReferenceApplication.getInstance().getCart().getItems().length);
    }

    @Test
    public void yandexPaymentAnsweredUnpaidShowsPaymentRejectedWithRetry() throws Exception {
        ProcedureCheckoutFragment checkout = openCheckout();
        fill(checkout, "Yandex Unpaid", "Tverskaya 2");
        choosePayment(checkout, "Яндекс.Деньги");
        checkout.confirmButton.performClick();

        // CANCELED because tearDown left the paid flag false.
        assertEquals(Activity.RESULT_CANCELED, payThroughStandIn());
        AlertDialog rejected = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.payment_rejected), shadowOf(rejected).getTitle().toString());
        assertEquals(activity.getString(R.string.try_again), rejected.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Try again must start the payment activity anew, which the second payThroughStandIn
        // proves by finding a new start.
        rejected.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The retry asks Yandex Money again; no order was sent. Cancel then leaves the checkout.
        assertTrue(current() == checkout);
        assertEquals(Activity.RESULT_CANCELED, payThroughStandIn());
        // The negative button of the second rejection dialog is what returns to the cart.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForScreen(CartFragment.class);
    }

    @Test
    public void payPalPaymentCancelledLeavesTheCheckoutAndALaterOrderIsPaidInItsTurn() throws Exception {
        ProcedureCheckoutFragment checkout = openCheckout();
        fill(checkout, "PayPal Buyer", "Tverskaya 4");
        choosePayment(checkout, "PayPal");
        checkout.confirmButton.performClick();
        // Answers PayPal's screen as cancelled with no data, as if the user backed out of it.
        shadowOf(activity).receiveResult(payPalAsked().intent, Activity.RESULT_CANCELED, null);
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        CartFragment cart = waitForScreen(CartFragment.class);

        // Another order, with one more of the goods.
        ShoppingCart goods = ReferenceApplication.getInstance().getCart();
        // Adds one more of the first entry's item, so the second order differs from the cancelled
        // one.
        goods.addItem(goods.getItems()[0].shopItem, 1);
        cart.getView().findViewById(R.id.fragment_cart_purchase).performClick();
        ProcedureCheckoutFragment second = waitForScreen(ProcedureCheckoutFragment.class);
        waitFor(() -> second.paymentsView.getChildCount() > 0);
        fill(second, "PayPal Buyer", "Tverskaya 4");
        choosePayment(second, "PayPal");
        second.confirmButton.performClick();
        // Passes only if the second confirmation also opens PayPal's screen, so the earlier cancel
        // did not block later payments.
        payPalAsked();
    }

    @Test
    public void yandexPaymentSetPaidSendsTheOrderAsPaid() throws Exception {
        ProcedureCheckoutFragment checkout = openCheckout();
        fill(checkout, "Yandex Paid", "Tverskaya 3");
        choosePayment(checkout, "Яндекс.Деньги");
        checkout.confirmButton.performClick();
        // Set after confirming but before payThroughStandIn, because PaymentActivity reads the
        // flag in onCreate, which only runs there.
        PaymentActivity.setPaidForTest(true);

        assertEquals(Activity.RESULT_OK, payThroughStandIn());
        OrderSuccessFragment success = waitForScreen(OrderSuccessFragment.class);
        assertEquals(activity.getString(R.string.order_success_status, "paid"), text(success, R.id.order_success_status));
    }

    // ---- helpers ----

    /** The app started with Moscow chosen and 2 of item 101 in the cart; cart (action bar) -> purchase. */
    private ProcedureCheckoutFragment openCheckout() throws Exception {
        // Set before the activity is built so the dashboard starts with this region already
        // chosen.
        ShopDataStorage.getInstance().setRegion(new Region("1", "Москва", "Москва и Московская область", "55.7558", "37.6173"));
        ReferenceApplication.getInstance().getCart().addItem(new ShopItem("101", "Смартфон Alfa X",
                new Graphics("http://127.0.0.1:8765/images/blue.png"), new Price(19990), null, null, null), 2);
        // setup() creates, starts and resumes the activity; idle then runs what it posted during
        // startup.
        activity = Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
        idle();
        activity.getIActionBar().getView(MainMenu.cart).performClick();
        CartFragment cart = waitForScreen(CartFragment.class);
        cart.getView().findViewById(R.id.fragment_cart_purchase).performClick();
        ProcedureCheckoutFragment checkout = waitForScreen(ProcedureCheckoutFragment.class);
        // Payment methods are filled in from a server answer, so a child in the group means the
        // form has finished loading.
        waitFor(() -> checkout.paymentsView.getChildCount() > 0);
        // The first delivery method, the courier, is chosen: its fields are address and comment.
        assertEquals(2, checkout.deliveryFieldsView.getChildCount());
        return checkout;
    }

    /**
     * Relies on the form's order: name then phone among the static fields, address first among the
     * delivery fields.
     */
    private static void fill(ProcedureCheckoutFragment checkout, String name, String address) {
        input(checkout.staticFieldsView, 0).setText(name);
        input(checkout.staticFieldsView, 1).setText("+79000000000");
        input(checkout.deliveryFieldsView, 0).setText(address);
    }

    /**
     * Matches the button text exactly and clicks the first match; fails if no button has that
     * title.
     */
    private static void choosePayment(ProcedureCheckoutFragment checkout, String title) {
        RadioGroup payments = checkout.paymentsView;
        for (int i = 0; i < payments.getChildCount(); i++) {
            RadioButton button = (RadioButton) payments.getChildAt(i);
            if (title.equals(button.getText().toString())) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no payment " + title);
    }

    /** Runs the Yandex Money activity the app asked for and hands its answer back; returns it. */
    private int payThroughStandIn() throws Exception {
        idle();
        // Taking the entry removes it, so a later call finds only a newer start.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The app must ask with request code 9; receiveResult routes the answer by the intent.
        assertEquals(9, asked.requestCode);
        // create() runs onCreate, which sets the result and finishes, so the result can be read
        // straight away.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, asked.intent).create().get();
        int answer = shadowOf(payment).getResultCode();
        // Hands the answer to the dashboard as if the payment screen had returned.
        shadowOf(activity).receiveResult(asked.intent, answer, shadowOf(payment).getResultIntent());
        idle();
        return answer;
    }

    /** What the app asked of PayPal's payment screen (shown 200 ms after the order is confirmed). */
    private ShadowActivity.IntentForResult payPalAsked() throws Exception {
        // Each try moves the looper clock 200 ms, so the delayed start fires; peeking leaves the
        // entry for the take below.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shadowOf(activity).peekNextStartedActivityForResult() != null;
        });
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.paypal.android.sdk.payments.PaymentActivity.class.getName(), asked.intent.getComponent().getClassName());
        return asked;
    }

    /**
     * Uses a new random email each run, because a server already running may still hold earlier
     * accounts.
     */
    private static void register() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "Checkout Test");
        params.put("email", "buyer-" + UUID.randomUUID() + "@example.com");
        params.put("password", "secret1");
        AtomicReference<CabinetResponse<CabinetTokenResponse>> result = new AtomicReference<>();
        CabinetApi.getInstance().registerInCabinet(params).subscribe(result::set);
        waitFor(() -> result.get() != null);
        // Later cabinet calls, such as getUserOrders, are sent with this token.
        CabinetApi.getInstance().getAccessTokenHolder().setAccessToken(result.get().getData().getAccessToken());
    }

    private static EditText input(ViewGroup fields, int index) {
        return (EditText) fields.getChildAt(index);
    }

    /**
     * The view under id must be a TextView, or the cast fails.
     */
    private static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    private <T extends Fragment> T waitForScreen(Class<T> screen) throws Exception {
        // Waits until the fragment is resumed as well, so its view and fields are ready when it is
        // returned.
        waitFor(() -> screen.isInstance(current()) && current().isResumed());
        return screen.cast(current());
    }

    private Fragment current() {
        // Whatever fragment currently fills the dashboard's placeholder container, or null if it
        // is empty.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
    }

    private static void idle() {
        // Advances the paused main looper 50 ms, running every task that comes due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 300 rounds: 15 s of looper time and at least 6 s of real sleep, which gives
        // background threads time to answer.
        for (int i = 0; i < 300; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
