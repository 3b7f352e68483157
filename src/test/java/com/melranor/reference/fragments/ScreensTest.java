/*
 * Robolectric tests of the cabinet, gallery and feedback screens. open builds a fresh activity and
 * taps a left menu item; waitForScreen and waitFor then run the main looper in 50 ms steps with
 * short real sleeps until a resumed fragment or a condition appears, or a minute passes. Several
 * tests start a request and then call leaveTheApp, which destroys the activity and keeps idling so
 * late server answers reach screens already gone; a crash from those answers fails the test
 * through the handler set in setUp. Users are created through the cabinet client with random
 * e-mails and their token set directly, orders are posted over HTTP, and tearDown turns the
 * network back on.
 */
package com.melranor.reference.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melranor.cabinet_api.CabinetApi;
import com.melranor.cabinet_api.models.response.CabinetResponse;
import com.melranor.cabinet_api.models.response.CabinetTokenResponse;
import com.melranor.reference.R;
import com.melranor.reference.activity.MainDashboardActivity;
import com.melranor.reference.leftmenu.LeftMenuButton;
import com.melranor.reference.leftmenu.LeftMenuListView;
import com.melranor.reference.utils.CabinetRegFieldView;
import com.melranor.reference.utils.GalleryModel;
import com.melranor.reference.views.WebTouchImageView;
import com.melranor.testing.AppState;
import com.melranor.testing.MainLooper;
import com.melranor.testing.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The cabinet, gallery and feedback screens, each opened from the app's start through its left menu
 * item, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Kept so leaveTheApp can drive the newest activity through pause, stop and destroy.
     */
    private ActivityController<MainDashboardActivity> controller;
    /**
     * The activity from the latest open call; every lookup goes through it.
     */
    private MainDashboardActivity activity;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        AppState.clearPicasso();
        // A crash on the main thread fails the test, where the app's handler would end the run.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            // Wrapping the error in an AssertionError lets JUnit report it instead of the run
            // ending.
            throw new AssertionError(e);
        });
    }

    @After
    public void tearDown() {
        // Runs after every test, because the gallery test switches the network off through
        // AppState.
        AppState.online();
    }

    // ---- the tests ----

    @Test
    public void loginRefusesAWrongPasswordAndAcceptsTheRightOne() throws Exception {
        String email = register("Login Test", null, "secret1");
        // The user stays registered, but with the token cleared the cabinet item opens the login
        // screen.
        CabinetApi.getInstance().getAccessTokenHolder().clearAccessToken();
        LoginFragment left = open("Личный кабинет", LoginFragment.class);
        // Left before the server answers, the screen takes no answer.
        left.loginView.getInput().setText(email);
        left.passwordView.getInput().setText("wrong-pass");
        left.loginButton.performClick();
        // Passing this step means the answer that comes back to the destroyed screen caused no
        // crash.
        leaveTheApp();

        LoginFragment login = open("Личный кабинет", LoginFragment.class);
        login.loginView.getInput().setText(email);
        login.passwordView.getInput().setText("wrong-pass");
        login.loginButton.performClick();
        // The server's refusal text is what identifies the dialog.
        Dialog refused = waitForDialog("Неверный логин или пароль");
        assertTrue(dialogText(refused).contains(activity.getString(R.string.login_failed)));
        // A refused login stores no token.
        assertFalse(CabinetApi.getInstance().getAccessTokenHolder().checkAccessToken());
        ((AlertDialog) refused).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog's dismissal run before the fields are edited again.
        idle();

        login.passwordView.getInput().setText("secret1");
        login.loginButton.performClick();
        // A successful login replaces the login screen with the profile.
        ProfileFragment profile = waitForScreen(ProfileFragment.class);
        assertTrue(CabinetApi.getInstance().getAccessTokenHolder().checkAccessToken());
        // The profile data loads after the screen opens, so the e-mail is waited for.
        waitFor(() -> email.equals(profile.userEmail.getText().toString()));
    }

    @Test
    public void registrationShowsTheServersFieldsRefusesAnEmptyRequiredOneAndRegisters() throws Exception {
        // The register button lives on the login screen.
        open("Личный кабинет", LoginFragment.class).getView().findViewById(R.id.fragment_login_button_register).performClick();
        RegistrationFragment left = waitForScreen(RegistrationFragment.class);
        // The server describes four fields, and each one becomes a row.
        waitFor(() -> left.fieldsContainer.getChildCount() == 4);
        // Left before the server answers (a refusal: the password is short), the form takes no answer.
        for (CabinetRegFieldView field : left.fieldsListViews) {
            // Every field other than e-mail gets "12345", the password included.
            field.getEditText().setText(field.getFieldId().equals("email") ? "left@example.com" : "12345");
        }
        left.registerButton.performClick();
        leaveTheApp();

        open("Личный кабинет", LoginFragment.class).getView().findViewById(R.id.fragment_login_button_register).performClick();
        RegistrationFragment registration = waitForScreen(RegistrationFragment.class);
        waitFor(() -> registration.fieldsContainer.getChildCount() == 4);
        // Another screen over the form, and back: the form is made again, of its new rows alone.
        tapMenu("Личный кабинет");
        waitForScreen(LoginFragment.class);
        activity.onBackPressed();
        waitForScreen(RegistrationFragment.class);
        // Still 4 rows, not 8: the rebuilt form does not append its new rows to the old ones.
        waitFor(() -> registration.fieldsContainer.getChildCount() == 4);
        // Titles in the server's order: name, e-mail, phone, password.
        String[] titles = {"Имя", "E-mail", "Телефон", "Пароль"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], registration.fieldsListViews.get(i).getTextView().getText().toString());
        }
        assertEquals(View.GONE, registration.loadingIndicator.getVisibility());

        String email = "reg-" + UUID.randomUUID() + "@example.com";
        // Name is left empty while e-mail and password are filled; phone, at index 2, stays empty.
        EditText name = registration.fieldsListViews.get(0).getEditText();
        registration.fieldsListViews.get(1).getEditText().setText(email);
        registration.fieldsListViews.get(3).getEditText().setText("secret1");
        registration.registerButton.performClick();
        idle();
        // The empty required name gets an error on its field, and no token is stored.
        assertNotNull(name.getError());
        assertFalse(CabinetApi.getInstance().getAccessTokenHolder().checkAccessToken());

        name.setText("New User");
        // With the name filled the request goes through and the profile opens.
        registration.registerButton.performClick();
        ProfileFragment profile = waitForScreen(ProfileFragment.class);
        assertTrue(CabinetApi.getInstance().getAccessTokenHolder().checkAccessToken());
        waitFor(() -> email.equals(profile.userEmail.getText().toString()));
        assertEquals("New User", profile.userName.getText().toString());
    }

    @Test
    public void profileShowsTheUserAndLogsOut() throws Exception {
        // A phone is passed so the profile has one to show.
        String email = register("Profile Test", "+7 900 000-00-00", "secret1");
        ProfileFragment profile = open("Личный кабинет", ProfileFragment.class);
        // A hidden spinner means the profile request has come back.
        waitFor(() -> profile.loadingIndicator.getVisibility() == View.GONE);
        assertEquals("Profile Test", profile.userName.getText().toString());
        assertEquals(email, profile.userEmail.getText().toString());
        assertEquals("+7 900 000-00-00", profile.userPhone.getText().toString());
        assertEquals(activity.getString(R.string.personal_area_title), activity.getTitle().toString());

        // Logging out clears the token and returns to the main page.
        profile.btnLogOut.performClick();
        waitForScreen(LaunchFragment.class);
        assertFalse(CabinetApi.getInstance().getAccessTokenHolder().checkAccessToken());
    }

    @Test
    public void orderHistoryListsTheOrdersAndATapShowsTheItemsOfOne() throws Exception {
        register("Orders Test", null, "secret1");
        // The token is reused to place orders directly over HTTP.
        String token = CabinetApi.getInstance().getAccessTokenHolder().getAccessToken();
        // The first order has 1 of item 101; the second has 2 of item 101 and 1 of item 111.
        String first = placeOrder(token, "{\"id\":\"101\",\"count\":1}");
        String second = placeOrder(token, "{\"id\":\"101\",\"count\":2},{\"id\":\"111\",\"count\":1}");

        ProfileFragment profile = open("Личный кабинет", ProfileFragment.class);
        waitFor(() -> profile.loadingIndicator.getVisibility() == View.GONE);
        profile.showOrdersBtn.performClick();
        UserOrdersFragment orders = waitForScreen(UserOrdersFragment.class);
        RecyclerView list = orders.ordersRecyclerView;
        // Both orders are listed.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out by hand makes the recycler bind its rows; until then
        // findViewHolderForAdapterPosition returns null.
        layout(list);
        // Newest first.
        UserOrdersAdapter.OrdersViewHolder top = (UserOrdersAdapter.OrdersViewHolder) list.findViewHolderForAdapterPosition(0);
        // Newest first, so the second order is on top.
        assertEquals(second, top.idText.getText().toString());
        assertEquals(first, ((UserOrdersAdapter.OrdersViewHolder) list.findViewHolderForAdapterPosition(1)).idText.getText().toString());
        assertTrue(top.deliveryText.getText().toString().endsWith("Курьер"));

        top.cardView.performClick();
        UserOrderedItemsFragment items = waitForScreen(UserOrderedItemsFragment.class);
        RecyclerView itemList = items.orderedItemsRecyclerView;
        // The second order has two lines.
        waitFor(() -> itemList.getAdapter() != null && itemList.getAdapter().getItemCount() == 2);
        layout(itemList);
        View row = itemList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Смартфон Alfa X", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // Its first line is item 101, ordered twice.
        assertEquals("2 шт.", ((TextView) row.findViewById(R.id.itemsCounter)).getText().toString());
        assertEquals(View.GONE, items.progressBar.getVisibility());

        // Back to the orders, and the profile, which ask again (the token gone stale meanwhile):
        // left before the server answers, they take no answer.
        CabinetApi.getInstance().getAccessTokenHolder().setAccessToken("stale");
        // Each back press brings a screen back, and each screen asks the server again with the
        // stale token.
        activity.onBackPressed();
        activity.onBackPressed();
        leaveTheApp();
    }

    @Test
    public void galleryPagesAlbumsOpensAnAlbumsPhotosAndOnePhotoFullScreen() throws Exception {
        GalleryFragment albums = open("Галерея", GalleryFragment.class);
        // layout is the gallery's recycler, not a layout pass.
        RecyclerView grid = albums.layout;
        // The server has 3 albums: one page holds them all, and no further page is asked for.
        waitFor(() -> grid.getAdapter().getItemCount() == 3 && albums.progressView.getVisibility() == View.GONE);
        // Scrolling to the last album would ask for another page if there were more albums.
        grid.scrollToPosition(2);
        layout(grid);
        idle();
        // Still 3 after the scroll, so no further page was added.
        assertEquals(3, grid.getAdapter().getItemCount());
        View album = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Наш магазин", ((TextView) album.findViewById(R.id.title)).getText().toString());
        // The first album holds 25 photos.
        assertEquals("25", ((TextView) album.findViewById(R.id.count)).getText().toString());
        // The older album model pages the same albums: a page past their end gives those there are.
        GalleryModel model = new GalleryModel();
        // Asking for 20 from offset 0 returns the 3 albums there are, and a second identical call
        // returns the same 3.
        assertEquals(3, MainLooper.await(model.getAlbums(20, 0)).size());
        assertEquals(3, MainLooper.await(model.getAlbums(20, 0)).size());

        album.performClick();
        // An album opens in a new GalleryFragment, told apart from the albums list by identity.
        GalleryFragment photos = waitForScreen(GalleryFragment.class, f -> f != albums);
        RecyclerView photoGrid = photos.layout;
        // A page holds 20 photos; scrolling to its end loads the album's last 5.
        waitFor(() -> photoGrid.getAdapter().getItemCount() == 20);
        assertEquals("Наш магазин", activity.getTitle().toString());
        photoGrid.scrollToPosition(19);
        layout(photoGrid);
        // Reaching the end loads the rest: 20 + 5 = 25.
        waitFor(() -> photoGrid.getAdapter().getItemCount() == 25);
        photoGrid.scrollToPosition(0);
        layout(photoGrid);
        // Position 1 is the photo titled Витрина.
        View photo = photoGrid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Витрина", ((TextView) photo.findViewById(R.id.title)).getText().toString());

        photo.performClick();
        ViewPhotoFragment full = waitForScreen(ViewPhotoFragment.class);
        View root = full.getView();
        WebTouchImageView image = (WebTouchImageView) root.findViewById(R.id.webImageView);
        // Full screen: both dimensions match the parent.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, image.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, image.getLayoutParams().height);
        assertEquals("Витрина", ((TextView) root.findViewById(R.id.text)).getText().toString());
        assertEquals("Витрина", activity.getTitle().toString());

        // A double tap zooms the photo in, another one back out.
        layout(image);
        // Per the doubleTap helper's timings, the first double tap scales to 2 and the second one
        // back to 1.
        doubleTap(image);
        assertEquals(2f, image.getScaleX(), 0.01f);
        doubleTap(image);
        assertEquals(1f, image.getScaleX(), 0.01f);

        // With no network a page that fails takes its spinner away: an album's photos, then the
        // albums when their list is shown again.
        activity.onBackPressed();
        // The second back press leaves the photos and brings the albums list back.
        activity.onBackPressed();
        waitFor(() -> current() == albums && albums.layout.getAdapter().getItemCount() == 3);
        // With the network off, the album opened next cannot load its photos.
        AppState.offline();
        // Laid out again because the list has just been shown again.
        layout(albums.layout);
        // The third album, which has not been opened yet.
        albums.layout.findViewHolderForAdapterPosition(2).itemView.performClick();
        GalleryFragment failed = waitForScreen(GalleryFragment.class, f -> f != albums && f != photos);
        // The failed page still hides its spinner.
        waitFor(() -> failed.progressView.getVisibility() == View.GONE);
        activity.onBackPressed();
        waitForScreen(GalleryFragment.class, f -> f == albums);
        // Shown again, the albums list reloads, fails, and hides its spinner too.
        waitFor(() -> albums.progressView.getVisibility() == View.GONE);
    }

    @Test
    public void feedbackFormKeepsSendOffUntilAnsweredShowsTheServersRefusalAndConfirms() throws Exception {
        FeedBackFormFragment form = open("Обратная связь", FeedBackFormFragment.class);
        // The form's field rows sit in this container in order.
        ViewGroup fields = (ViewGroup) form.getView().findViewById(R.id.fields);
        // label, name, email, phone, topic (select), message, agree; the radio field has no view.
        waitFor(() -> fields.getChildCount() == 7);
        assertEquals("Обратная связь", activity.getTitle().toString());
        Button send = form.confirmButton;
        // Send stays off while fields are unanswered.
        assertFalse(send.isClickable());
        // So is a new view's, before any field reports.
        assertFalse(new FeedBackFormFragment().onCreateView(activity.getLayoutInflater(), null, null)
                .findViewById(R.id.feedback_confirmButton).isClickable());

        // A random suffix makes the thank-you message unique to this run.
        String name = "Feedback " + UUID.randomUUID().toString().substring(0, 8);
        // Indexes follow the comment above: 1 is name, 2 is e-mail, 5 is message and 4 is the
        // topic select.
        ScreensTest.<EditText>input(fields, 1).setText(name);
        ScreensTest.<EditText>input(fields, 2).setText("not-an-email");
        ScreensTest.<EditText>input(fields, 5).setText("Hello");
        chooseTwo((TextView) input(fields, 4));
        // A malformed e-mail alone keeps send off.
        assertFalse("the e-mail is not well formed", send.isClickable());
        ScreensTest.<EditText>input(fields, 2).setText("user@example.com");
        assertTrue(send.isClickable());

        // The agreement box counts as answered for the app, unticked; the server refuses it.
        send.performClick();
        Dialog refused = waitForDialog("Не заполнено поле «Согласен на обработку данных»");
        // After the refusal send stays enabled, so the user can try again.
        assertTrue(send.isEnabled());
        // Dismissing the dialog lets a later dialog be matched without confusion.
        refused.dismiss();

        ((CheckBox) input(fields, 6)).setChecked(true);
        send.performClick();
        // The thank-you message includes the name that was sent.
        Dialog sent = waitForDialog("Спасибо, " + name + "!");
        assertTrue(dialogText(sent).contains(activity.getString(R.string.form_sent)));
        ((AlertDialog) sent).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the thank-you dialog returns to the main page.
        waitForScreen(LaunchFragment.class);
    }

    // ---- helpers ----

    /** Registers a user through the app's cabinet client and keeps the token, as a login would. */
    private static String register(String name, String phone, String password) throws Exception {
        // A random address keeps each test's user new on the server.
        String email = "user-" + UUID.randomUUID() + "@example.com";
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("email", email);
        params.put("password", password);
        // Phone is sent only when one is given, so the server gets no empty value.
        if (phone != null) {
            params.put("phone", phone);
        }
        // The AtomicReference is set on the client's callback thread and read by the polling loop,
        // so the result is seen across threads.
        AtomicReference<CabinetResponse<CabinetTokenResponse>> result = new AtomicReference<>();
        CabinetApi.getInstance().registerInCabinet(params).subscribe(result::set);
        waitFor(() -> result.get() != null);
        assertFalse(result.get().getError(), result.get().hasError());
        CabinetApi.getInstance().getAccessTokenHolder().setAccessToken(result.get().getData().getAccessToken());
        return email;
    }

    /** Places an order of the user's on the server (courier, cash, Moscow); returns its number. */
    private static String placeOrder(String token, String items) throws Exception {
        // The body is JSON built by hand; items is the content of the items array, one or more
        // item objects.
        String body = "{\"region\":{\"id\":\"1\"},\"order\":{\"items\":[" + items + "],\"deliveryType\":\"courier\","
                + "\"paymentType\":{\"id\":\"cash\"},\"orderInfo\":{\"name\":\"Orders Test\",\"phone\":\"+79000000000\"},"
                + "\"deliveryInfo\":[{\"address\":\"Tverskaya 1\"}]}}";
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8765/api/orders").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // The raw token is sent as the Authorization header, with no scheme prefix.
        connection.setRequestProperty("Authorization", token);
        // Closing the stream completes the request body before the response code is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Anything but 200 fails here, before the answer is parsed.
        assertEquals(200, connection.getResponseCode());
        // The \A delimiter makes Scanner read the whole response as a single token.
        String answer = new java.util.Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // The order number is the digits that follow "№" in the answer.
        java.util.regex.Matcher number = java.util.regex.Pattern.compile("№(\\d+)").matcher(answer);
        assertTrue(answer, number.find());
        return number.group(1);
    }

    /** Starts the app and taps the left menu item of that title. */
    private <T extends Fragment> T open(String menuTitle, Class<T> screen) throws Exception {
        // Every call builds a new activity, fully started, and replaces the controller kept
        // before.
        controller = Robolectric.buildActivity(MainDashboardActivity.class).setup();
        activity = controller.get();
        // Lets the start's posted work run before the menu is tapped.
        idle();
        tapMenu(menuTitle);
        return waitForScreen(screen);
    }

    private void tapMenu(String menuTitle) {
        LeftMenuListView menu = (LeftMenuListView) activity.findViewById(R.id.left_menu_list);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            Object item = menu.getAdapter().getItem(i);
            if (item instanceof LeftMenuButton && menuTitle.equals(((LeftMenuButton) item).getTitle())) {
                // A row view is built for the click, in case the listener reads it.
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
                return;
            }
        }
        // Reached only when no button in the menu has that title.
        throw new AssertionError("no menu item " + menuTitle);
    }

    /** The user leaves the app, its screens go; then the server's late answers come. */
    private void leaveTheApp() throws Exception {
        // Runs the activity's end of life, which also takes its fragments down.
        controller.pause().stop().destroy();
        // 25 rounds of 40 ms, about one second of real time, each followed by an idle, give late
        // answers time to arrive and be delivered.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(40);
            idle();
        }
    }

    private <T extends Fragment> T waitForScreen(Class<T> screen) throws Exception {
        return waitForScreen(screen, f -> true);
    }

    private <T extends Fragment> T waitForScreen(Class<T> screen, java.util.function.Predicate<Fragment> which) throws Exception {
        waitFor(() -> {
            Fragment f = current();
            // Requiring resumed means the fragment's view and listeners are live, not merely
            // added.
            return screen.isInstance(f) && which.test(f) && f.isResumed();
        });
        // current() is read again, but nothing has run since the condition held, so it is the same
        // fragment.
        return screen.cast(current());
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
    }

    /** The shown dialog whose texts hold that text. */
    private static Dialog waitForDialog(String text) throws Exception {
        AtomicReference<Dialog> found = new AtomicReference<>();
        waitFor(() -> {
            // getShownDialogs also lists dialogs already dismissed, so isShowing filters them out.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && dialogText(d).contains(text)) {
                    found.set(d);
                    return true;
                }
            }
            // Returning false lets waitFor idle and try again.
            return false;
        });
        return found.get();
    }

    private static String dialogText(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        // The decor view holds the title, the message and the buttons alike.
        collectTexts(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            // A newline after each text stops two adjacent texts from running together into a
            // false match.
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The input of the feedback field at that place (each field is its title and its input). */
    @SuppressWarnings("unchecked")
    private static <V extends View> V input(ViewGroup fields, int index) {
        // In each field row, child 0 is the title and child 1 the input.
        return (V) ((ViewGroup) fields.getChildAt(index)).getChildAt(1);
    }

    /** Opens a select field's choice dialog, ticks the last value, then the second, and confirms. */
    private static void chooseTwo(TextView select) throws Exception {
        // "Выбрать" is the select's text before anything is chosen.
        assertEquals("Выбрать", select.getText().toString());
        select.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // Ticks index 3 first, then index 1, to check that the result follows list order and not
        // tap order.
        for (int i : new int[]{3, 1}) {
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // A choice clears any error on the select.
        assertNull(select.getError());
        // In the order of the list.
        assertEquals("Доставка;\nДругое;\n", select.getText().toString());
    }

    private static void doubleTap(View view) {
        // Uses the uptime clock, the time base MotionEvent expects.
        long t = android.os.SystemClock.uptimeMillis();
        // Two taps 100 ms apart, each 20 ms long at point (300, 300), count as one double tap.
        for (long down : new long[]{t, t + 100}) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, 300, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, 300, 300, 0));
        }
    }

    private static void layout(View view) {
        // An exact 720 × 1280 pass so views are sized and rows bound without a window.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    private static void idle() {
        // Advances the looper's clock 50 ms, running tasks posted for that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lets the main looper run while answers come back from the server, until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // A real-time limit of 60 s, since server answers arrive on other threads.
        long deadline = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            // The condition is checked after each idle, so a result posted in that step counts.
            if (condition.call()) {
                return;
            }
            // A real sleep gives the server and client threads time to get work done.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
