package com.melranor.reference.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.melranor.base.utils.ExecutingException;
import com.melranor.client.LogicUtils;
import com.melranor.client.models.Action;
import com.melranor.client.models.ActionType;
import com.melranor.client.models.CartItem;
import com.melranor.client.models.ShopCategory;
import com.melranor.client.models.ShoppingCart;
import com.melranor.config.common.Config;
import com.melranor.config.common.ImageUtil;
import com.melranor.config.prototype.ILeftMenu;
import com.melranor.config.prototype.INavigationBar;
import com.melranor.new_api.Api;
import com.melranor.new_api.models.Region;
import com.melranor.new_api.models.RegionList;
import com.melranor.reference.BaseApplication;
import com.melranor.reference.PayPalClient;
import com.melranor.reference.R;
import com.melranor.reference.ReferenceApplication;
import com.melranor.reference.YandexMoneyClient;
import com.melranor.reference.fragments.BasicContentFragment;
import com.melranor.reference.fragments.ChooseRegionFragment;
import com.melranor.reference.fragments.DeterminedRegionMapFragment;
import com.melranor.reference.fragments.InjectAbstractFragment;
import com.melranor.reference.fragments.LaunchFragment;
import com.melranor.reference.leftmenu.CategoryObserver;
import com.melranor.reference.leftmenu.LeftMenuBuilder;
import com.melranor.reference.leftmenu.LeftMenuButton;
import com.melranor.reference.leftmenu.LeftMenuListView;
import com.melranor.reference.utils.Dialogs;
import com.melranor.reference.utils.FragmentActionHandler;
import com.melranor.reference.utils.FragmentUtils;
import com.melranor.reference.utils.LocationProvider;
import com.melranor.reference.utils.LocationProviderRX;
import com.melranor.reference.utils.MainMenu;
import com.melranor.reference.utils.ShopDataStorage;
import com.melranor.reference.view.IUpdatable;
import com.melranor.reference.views.holders.TitleAutoCompleteHolder;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import apps.punksta.openactionbar.IActionBar;
import apps.punksta.openactionbar.OpenActionBar;
import apps.punksta.openactionbar.Styles;
import dagger.Lazy;
import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * The launcher: the action bar, the left menu and the screens in fragment_placeholder, the main
 * page first. On a start with no region kept it finds the user's region: by location, through the
 * region API, confirmed on the map screen, or else chosen from the list or searched by name.
 * <p>
 * Its listeners and Rx steps are the MainDashboardActivity$$Lambda$N classes; each calls the
 * method of the step it stands for.
 */
@SuppressWarnings("unchecked")
public class MainDashboardActivity extends AppCompatActivity
        implements FragmentUtils.ActionBarView, CategoryObserver {

    private static final String TAG = "MainDashboardActivity";
    /**
     * How long a location fix is waited for (the provider gives up after twice this).
     */
    private static final int LOCATION_TIME = 3000;
    /**
     * How long a second back press exits.
     */
    private static final int EXIT_DELAY = 2000;

    @Inject
    ImageUtil util;
    /**
     * Lazy: a location provider is made only when a region is looked for.
     */
    @Inject
    Lazy<LocationProvider> provider;
    @Inject
    Lazy<LocationProviderRX> providerRx;

    /**
     * The map screen's answer: the confirmed region, or nothing when the user declined it.
     */
    public final PublishSubject<List<Region>> confirmedRegionAfterCoordinateRequests = PublishSubject.create();
    /**
     * The region picked in the list screen or found by name.
     */
    public final PublishSubject<List<Region>> chosenRegionFromRegionsFragment = PublishSubject.create();

    /**
     * The answer to the location permission: true when the location may be read.
     */
    private final PublishSubject<Boolean> locationAccess = PublishSubject.create();
    /**
     * Asks for the whole list of regions; what asked is of no matter.
     */
    private final PublishSubject<Object> regionsListRequests = PublishSubject.create();
    /**
     * Asks for the search of a region by its name.
     */
    private final PublishSubject<Void> regionByNameRequests = PublishSubject.create();

    /**
     * A location fix, or a failed response when there is no access or no fix came in time.
     */
    private final Observable<LocationProviderRX.LocationResponseRx> locationResponses =
            locationAccess.flatMap(MainDashboardActivity$$Lambda$1.lambdaFactory$(this)).share();

    /**
     * The regions around the fix (none without a fix). Empty when the region call failed.
     */
    private final Observable<Optional<List<Region>>> determinedRegions = Observable.merge(
            locationResponses.filter(MainDashboardActivity$$Lambda$2.lambdaFactory$())
                    .flatMap(MainDashboardActivity$$Lambda$3.lambdaFactory$(this)),
            locationResponses.filter(MainDashboardActivity$$Lambda$4.lambdaFactory$())
                    .flatMap(MainDashboardActivity$$Lambda$5.lambdaFactory$(this)))
            .map(MainDashboardActivity$$Lambda$6.lambdaFactory$())
            .onErrorReturn(MainDashboardActivity$$Lambda$7.lambdaFactory$())
            .share();

    /**
     * Whether the server found any region for the user.
     */
    private final Observable<Boolean> regionsFound = determinedRegions
            .filter(MainDashboardActivity$$Lambda$8.lambdaFactory$())
            .map(MainDashboardActivity$$Lambda$9.lambdaFactory$())
            .map(MainDashboardActivity$$Lambda$10.lambdaFactory$())
            .map(MainDashboardActivity$$Lambda$11.lambdaFactory$());

    /**
     * All regions, for the list screen; empty when the call failed.
     */
    private final Observable<Optional<List<Region>>> allRegions = regionsListRequests
            .flatMap(MainDashboardActivity$$Lambda$12.lambdaFactory$())
            .share();

    /**
     * Empty when the map screen sent an empty list, meaning the user declined; that empty value
     * then asks for the whole list.
     */
    private final Observable<Optional<Region>> confirmedRegion = confirmedRegionAfterCoordinateRequests
            .map(MainDashboardActivity$$Lambda$13.lambdaFactory$());

    /**
     * The first region of the list sent; making the choice also unlocks the drawer.
     */
    private final Observable<Optional<Region>> chosenRegion = chosenRegionFromRegionsFragment
            .map(MainDashboardActivity$$Lambda$14.lambdaFactory$(this));

    /**
     * Holds every region step. subscribeOnRegions clears and refills it, and onDestroy ends it for
     * good.
     */
    private final CompositeSubscription regionSubscriptions = new CompositeSubscription();

    private IActionBar actionBar;
    private DrawerLayout drawerLayout;
    private LeftMenuListView leftMenuListView;
    private TextView cartCounter;
    private ShoppingCart cart;
    private LogicUtils.OnChangeCartListener cartListener;
    private LogicUtils.OnChangeRegionListener regionListener;
    /**
     * True for EXIT_DELAY ms after a first back press on the main page.
     */
    private boolean backPressedOnce;
    /**
     * Once true it never goes back to false; screens that can be refreshed ask for it before
     * loading.
     */
    private boolean haveInternetAccessEvent;

    /**
     * When the device goes online, the screen shown may load what it could not.
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only going online counts; losing the connection changes nothing.
            if (FragmentUtils.hasInternetAccess(context)) {
                haveInternetAccessEvent = true;
                refreshUpdatableScreen();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseApplication) getApplication()).getInjector().inject(this);
        setContentView(R.layout.activity_main_dashboard);
        drawerLayout = (DrawerLayout) findViewById(R.id.dashboard_drawer_layout);
        leftMenuListView = (LeftMenuListView) findViewById(R.id.left_menu_list);

        // Must come before the title listener and configure, which both use actionBar.
        setUpActionBar();
        actionBar.getTitleLayout().setOnClickListener(MainDashboardActivity$$Lambda$15.lambdaFactory$(this));
        configure(Config.get().design().getNavigationBar());

        ILeftMenu leftMenu = Config.get().design().getLeftMenu();
        setUpLeftMenuStyle(leftMenu);
        leftMenuListView.setCategoryObserver(this);
        leftMenuListView.setDefaultItems(LeftMenuBuilder.build(leftMenu, this));

        // The cart belongs to the application and outlives this activity, so onDestroy removes the
        // listener.
        cart = ReferenceApplication.getInstance().getCart();
        cartListener = MainDashboardActivity$$Lambda$16.lambdaFactory$(this);
        cart.addListener(cartListener);
        // The count is shown now, because the listener reports only later changes.
        showCartCount(cart.getItemsCount());

        // Starts from the current state; the receiver can only turn it to true.
        haveInternetAccessEvent = FragmentUtils.hasInternetAccess(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Subscribed before any request is sent: the subjects are PublishSubjects and drop
        // whatever is emitted while nobody listens.
        subscribeOnRegions();
        // Only on a fresh start; after recreation the fragment manager restores the screens, and
        // the region lookup is not started again.
        if (savedInstanceState == null) {
            FragmentUtils.replace(this, new LaunchFragment(), false);
            if (ShopDataStorage.getInstance().getRegion() == null) {
                tryDetermineRegionByNetworkOrGps();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Ended first, so no region step reaches views that are going away. A
        // CompositeSubscription ended this way unsubscribes anything added to it later at once.
        regionSubscriptions.unsubscribe();
        cart.removeListener(cartListener);
        // regionListener was added in setUpLeftMenuStyle.
        ShopDataStorage.getInstance().removeRegionListener(regionListener);
        unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }

    // region action bar

    public IActionBar getIActionBar() {
        return actionBar;
    }

    public DrawerLayout getNavigatinLayout() {
        return drawerLayout;
    }

    private void setUpActionBar() {
        actionBar = new OpenActionBar(this, (ViewGroup) findViewById(R.id.dashboard_action_bar_container));
        actionBar.setActions(MainMenu.actions);
        actionBar.getMenuIcon().setOnClickListener(MainDashboardActivity$$Lambda$35.lambdaFactory$(this));
        View cartView = actionBar.getView(MainMenu.cart);
        cartCounter = (TextView) cartView.findViewById(R.id.cart_counter_text);
        cartView.setOnClickListener(MainDashboardActivity$$Lambda$36.lambdaFactory$(this));
        actionBar.getActionLayout().addOnLayoutChangeListener(
                MainDashboardActivity$$Lambda$37.lambdaFactory$(this, actionBar.getTitleLayout()));
    }

    /**
     * Sets the bar as the screen shown wants it: colours, logo, title and whether the cart is on it.
     * The title stays on the left: getGravity gives left for every Mode.
     */
    @Override
    public void configure(INavigationBar navigationBar) {
        actionBar.setBackgroundColor(navigationBar.getColorBackground(this));
        actionBar.setTextColor(navigationBar.getColorText(this));
        actionBar.setLogo(navigationBar.getIconRes(this));
        // Any other mode shows the title only.
        switch (navigationBar.getMode()) {
            case icon:
                actionBar.setViewType(Styles.ViewType.menuIcon);
                break;
            case icon_text:
                actionBar.setViewType(Styles.ViewType.menuIconTitle);
                break;
            default:
                actionBar.setViewType(Styles.ViewType.menuTitle);
        }
        // Every action is turned off first, so the cart appears only when this bar enables it.
        MainMenu.turnOffAllActions(actionBar);
        if (navigationBar.uiCartEnabled()) {
            MainMenu.turnOnAction(actionBar, MainMenu.cart);
        }
    }

    /**
     * Screens name themselves with setTitle; the bar shows it (the activity's own title first, from
     * onPostCreate).
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Null until setUpActionBar runs; a title set before then is not shown.
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * The title: back to the main page, unless the screen shown keeps the user (a region screen).
     */
    void onTitleClick(View view) {
        if (!currentScreenKeepsUser()) {
            // With a null name and INCLUSIVE, every back stack entry is popped, leaving the main
            // page.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * The cart changed: the counter shows the units in it.
     */
    void onCartChange(Set<CartItem> items) {
        // The count is read from the cart's getItemsCount, not from items.
        showCartCount(cart.getItemsCount());
    }

    private void showCartCount(int count) {
        cartCounter.setText(String.valueOf(count));
        // Hidden at zero, so an empty cart shows no badge.
        cartCounter.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The menu icon opens the left menu.
     */
    void onMenuIconClick(View view) {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * The cart action opens the cart.
     */
    void onCartActionClick(View view) {
        FragmentActionHandler.doAction(this, new Action(ActionType.OPEN_CART, null));
    }

    /**
     * The actions' row changed its size: nothing to do, as the title is never centred (see configure).
     */
    void onActionsLayoutChange(LinearLayout titleLayout, View actions, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
    }

    // endregion

    // region left menu

    private void setUpLeftMenuStyle(ILeftMenu menu) {
        View leftMenu = findViewById(R.id.left_menu);
        leftMenu.setBackgroundColor(menu.getBackgroundColor(this));
        // Null means there is no image, and the colour set above stays.
        Integer background = menu.getBackgroundImageRes(this);
        if (background != null) {
            leftMenu.setBackgroundResource(background);
        }
        leftMenuListView.setTextColors(menu.getTextPrimaryColor(this), menu.getTextSecondaryColor(this));

        View regionView = findViewById(R.id.left_menu_region);
        ImageView regionIcon = (ImageView) findViewById(R.id.left_menu_region_icon);
        TextView regionTitle = (TextView) findViewById(R.id.left_menu_region_title);
        regionIcon.setImageResource(menu.getRegionIconRes(this));
        regionTitle.setTextColor(menu.getTextPrimaryColor(this));
        regionIcon.setOnClickListener(MainDashboardActivity$$Lambda$38.lambdaFactory$(this, menu));
        // This title listener holds only while no region is known; showRegionTitle replaces it.
        regionTitle.setOnClickListener(MainDashboardActivity$$Lambda$39.lambdaFactory$(this, menu));

        regionListener = MainDashboardActivity$$Lambda$40.lambdaFactory$(this, regionTitle, regionView, menu);
        ShopDataStorage.getInstance().addRegionListener(regionListener);
        // Called once by hand, so the menu shows the kept region before any change arrives.
        regionListener.onChange(ShopDataStorage.getInstance().getRegion());
    }

    /**
     * The location icon: the region is looked for again by location.
     */
    void onRegionIconClick(ILeftMenu menu, View view) {
        ((TextView) findViewById(R.id.left_menu_region_title)).setText(menu.getRegionLoading(this));
        tryDetermineRegionByNetworkOrGps();
    }

    /**
     * The region title while no region is known: the user is asked to choose one.
     */
    void onEmptyRegionTitleClick(ILeftMenu menu, View view) {
        // Cancelable because the user opened it; agreeing starts the search by name.
        showRegionNotDeterminateDialog(true).subscribe(regionByNameRequests);
    }

    /**
     * The region title once a region is known: another is searched by name.
     */
    void onRegionTitleClick(ILeftMenu menu, View view) {
        // Null, because the subject carries Void and only the event matters.
        regionByNameRequests.onNext(null);
    }

    void showRegionTitle(TextView regionTitle, View regionView, ILeftMenu menu, String title) {
        regionTitle.setText(title);
        // From now on, a tap on the title searches by name instead of asking.
        regionTitle.setOnClickListener(MainDashboardActivity$$Lambda$62.lambdaFactory$(this, menu));
    }

    /**
     * The menu shows the region kept, or that there is none.
     */
    void onRegionChange(TextView regionTitle, View regionView, ILeftMenu menu, Region region) {
        // A known region goes to showRegionTitle. On null only the text below changes, and the
        // title's listener stays as it was.
        Optional.ofNullable(region)
                .map(MainDashboardActivity$$Lambda$60.lambdaFactory$())
                .ifPresent(MainDashboardActivity$$Lambda$61.lambdaFactory$(this, regionTitle, regionView, menu));
        if (region == null) {
            regionTitle.setText(menu.getRegionEmpty(this));
        }
    }

    /**
     * A catalog opened inside the menu.
     */
    @Override
    public void viewCategory(String category) {
        loadCategoryToLeftMenu(category);
    }

    @Override
    public void popCategory() {
        leftMenuListView.popCategory();
    }

    /**
     * The sub-categories of the category are loaded in the background, then shown in the menu.
     */
    private void loadCategoryToLeftMenu(String categoryId) {
        // The load runs on its own thread, not the UI thread; results and errors come back through
        // runOnUiThread.
        new Thread(MainDashboardActivity$$Lambda$46.lambdaFactory$(this, categoryId)).start();
    }

    void loadAndShowCategory(String categoryId) {
        try {
            // What a category holds depends on the region that is kept.
            ShopCategory parent = ReferenceApplication.getInstance().getExecutor()
                    .loadCategory(categoryId, ShopDataStorage.getRegionId());
            List<LeftMenuListView.LeftMenuItem> items = new ArrayList<>();
            for (ShopCategory category : parent.childs) {
                // A category with sub-categories of its own opens them in the menu too.
                String type = category.childs.isEmpty() ? ActionType.OPEN_CATALOG : ActionType.OPEN_CATALOG_INSIDE_MENU;
                items.add(new LeftMenuButton(new Action(type, category.id, category.title), category.title, 0, category));
            }
            // Views may be touched only on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    leftMenuListView.showCategory(items);
                }
            });
        } catch (ExecutingException e) {
            // Retry starts another load on a new thread.
            Runnable retry = MainDashboardActivity$$Lambda$48.lambdaFactory$(this, categoryId);
            Runnable cancel = MainDashboardActivity$$Lambda$47.lambdaFactory$(leftMenuListView);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Dialogs.showNetworkErrorDialog(MainDashboardActivity.this, e.getUserMessage(), retry, cancel);
                }
            });
        }
    }

    void retryLoadCategory(String categoryId) {
        loadCategoryToLeftMenu(categoryId);
    }

    // endregion

    // region region

    /**
     * Looks for the user's region: asks for the location (and for the permission to read it),
     * then the region API, then the user.
     */
    void tryDetermineRegionByNetworkOrGps() {
        // Resubscribes before emitting. determinedRegions ends after a failed region call, so a
        // subscription left from that attempt would not hear this answer.
        subscribeOnRegions();
        // Both permissions must be granted. Otherwise both are requested, and
        // onRequestPermissionsResult carries on from there.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationAccess.onNext(true);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, RequestCodes.REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RequestCodes.REQUEST_LOCATION) {
            // An empty result means the request was interrupted, and it counts as refused. Every
            // permission must be granted: [GRANTED, DENIED] gives false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // false goes on too. With no fix, an empty region list follows, regionsFound gives
            // false and the user is asked.
            locationAccess.onNext(granted);
        }
    }

    /**
     * (Re)subscribes the region steps; a determination that ended on an error starts afresh.
     */
    private void subscribeOnRegions() {
        // clear unsubscribes the old steps and leaves the composite usable, so each event is
        // handled once rather than once per call.
        regionSubscriptions.clear();
        // The region call failed: try again, or go on without a region.
        regionSubscriptions.add(determinedRegions
                .filter(MainDashboardActivity$$Lambda$19.lambdaFactory$())
                .subscribe(MainDashboardActivity$$Lambda$20.lambdaFactory$(this)));
        // Nothing found: the user is asked.
        regionSubscriptions.add(regionsFound
                .filter(MainDashboardActivity$$Lambda$21.lambdaFactory$())
                .subscribe(MainDashboardActivity$$Lambda$22.lambdaFactory$(this)));
        // Found: the user confirms it on the map.
        regionSubscriptions.add(determinedRegions
                .filter(MainDashboardActivity$$Lambda$23.lambdaFactory$())
                .subscribe(MainDashboardActivity$$Lambda$24.lambdaFactory$(this)));
        // Declined on the map: the whole list is asked for.
        regionSubscriptions.add(confirmedRegion
                .filter(MainDashboardActivity$$Lambda$27.lambdaFactory$())
                .subscribe(regionsListRequests));
        // The list is shown, or else the user searches by name.
        regionSubscriptions.add(allRegions
                .map(MainDashboardActivity$$Lambda$28.lambdaFactory$(this))
                .filter(MainDashboardActivity$$Lambda$30.lambdaFactory$())
                .subscribe(MainDashboardActivity$$Lambda$31.lambdaFactory$(this)));
        // Confirmed or chosen: kept.
        Observable<Boolean> regionSaved = Observable.merge(confirmedRegion, chosenRegion)
                .filter(MainDashboardActivity$$Lambda$25.lambdaFactory$())
                .map(MainDashboardActivity$$Lambda$26.lambdaFactory$(this))
                .share();
        // regionSaved is shared, so both subscribers see one keepRegion. Without share, each
        // subscriber would set and save the region again.
        regionSubscriptions.add(regionSaved.subscribe(MainDashboardActivity$$Lambda$29.lambdaFactory$(this)));
        // A failed save is only logged; the region is already set for this run.
        regionSubscriptions.add(regionSaved
                .filter(MainDashboardActivity$$Lambda$32.lambdaFactory$())
                .subscribe(MainDashboardActivity$$Lambda$33.lambdaFactory$()));
        // Search by name.
        regionSubscriptions.add(regionByNameRequests.subscribe(MainDashboardActivity$$Lambda$34.lambdaFactory$(this)));
    }

    static Boolean regionsNotLoaded(Optional regions) {
        return !regions.isPresent();
    }

    void showRegionsLoadError(Optional regions) {
        Dialogs.showNetworkErrorDialog(this, getString(R.string.network_error),
                MainDashboardActivity$$Lambda$18.lambdaFactory$(this), null);
    }

    static Boolean isNotFound(Boolean found) {
        return !found;
    }

    void onNoRegionFound(Boolean found) {
        // The menu showed the search; it shows the region kept again (or that there is none).
        regionListener.onChange(ShopDataStorage.getInstance().getRegion());
        // Not cancelable: back does not close it, only its two buttons do.
        showRegionNotDeterminateDialog(false).subscribe(regionByNameRequests);
    }

    static Boolean hasRegions(Optional regions) {
        // A list that is present but empty counts as not found, and regionsFound reports it as
        // false.
        return regions.isPresent() && !((List<Region>) regions.get()).isEmpty();
    }

    void showRegionsOnMap(Optional regions) {
        // Reached only after hasRegions, so get always has a non-empty list.
        showRegions(new DeterminedRegionMapFragment(), (List<Region>) regions.get());
    }

    static Boolean isRegionGiven(Optional region) {
        return region.isPresent();
    }

    Boolean keepRegion(Optional region) {
        // Reached only after isRegionGiven, so get has a value.
        return applyRegion((Region) region.get());
    }

    static Boolean isRegionDeclined(Optional region) {
        return !region.isPresent();
    }

    /**
     * Shows the list screen; false when there is no list to show.
     */
    Boolean showRegionList(Optional regions) {
        // An empty list would show a blank screen; false sends the user to the name search
        // instead.
        if (!regions.isPresent() || ((List<Region>) regions.get()).isEmpty()) {
            return false;
        }
        showRegions(new ChooseRegionFragment(), (List<Region>) regions.get());
        return true;
    }

    /**
     * A new region: the screen shown reloads for it.
     */
    void onRegionKept(Boolean saved) {
        // saved is not looked at: setRegion changed the region whether or not the save worked.
        refreshUpdatableScreen();
    }

    static Boolean isListNotShown(Boolean shown) {
        return !shown;
    }

    void onRegionListNotShown(Boolean shown) {
        showRegionNotDeterminateDialog(false).subscribe(regionByNameRequests);
    }

    static Boolean isNotSaved(Boolean saved) {
        return !saved;
    }

    static void logRegionNotSaved(Boolean saved) {
        android.util.Log.w(TAG, "The region is not saved: it is asked again on the next start");
    }

    void showRegionSearch(Void request) {
        // A region found by name takes the same path as one picked in the list.
        showInputRegionPopUp().subscribe(chosenRegionFromRegionsFragment);
    }

    /**
     * Keeps the region (region listeners hear of it); false when it could not be saved.
     */
    private boolean applyRegion(Region region) {
        ShopDataStorage storage = ShopDataStorage.getInstance();
        // setRegion comes before trySave, so listeners and this run use the region even when
        // saving fails.
        storage.setRegion(region);
        return storage.trySave();
    }

    private void showRegions(Fragment fragment, List<Region> regions) {
        Bundle arguments = new Bundle();
        // Copied into an ArrayList so the Bundle holds a Serializable list, whatever list came in.
        arguments.putSerializable("RegionsList", new Region.RegionsList(new ArrayList<>(regions)));
        fragment.setArguments(arguments);
        FragmentUtils.replace(this, fragment, true);
    }

    Observable requestLocationIfGranted(Boolean granted) {
        // first() takes one response and then stops listening to the provider. Without access, a
        // response with no location keeps the chain going.
        return granted ? providerRx.get().requestLocation(LOCATION_TIME).first()
                : Observable.just(new LocationProviderRX.LocationResponseRx(false, null));
    }

    static Boolean hasLocation(LocationProviderRX.LocationResponseRx response) {
        return response.responded;
    }

    Observable loadRegionsAround(LocationProviderRX.LocationResponseRx response) {
        return Api.getInstance().getRegionsByCoordinates(response.location.getLatitude(),
                response.location.getLongitude());
    }

    static Boolean hasNoLocation(LocationProviderRX.LocationResponseRx response) {
        return !response.responded;
    }

    /**
     * No fix (no access, location off or no answer in time): no region is found by location.
     */
    Observable noRegionsWithoutLocation(LocationProviderRX.LocationResponseRx response) {
        // An empty RegionList: getRegions then gives an empty list, which counts as "none found",
        // not as an error.
        return Observable.just(new RegionList());
    }

    static Optional toRegions(RegionList regionList) {
        // getRegions never returns null, so this is always present; only noRegionsOnError gives an
        // empty Optional.
        return Optional.ofNullable(regionList.getRegions());
    }

    static Optional noRegionsOnError(Throwable error) {
        android.util.Log.w(TAG, "Regions are not loaded", error);
        // Empty means the call failed, which keeps it apart from an empty list meaning none found.
        // The stream ends after this value.
        return Optional.empty();
    }

    static Boolean isLoaded(Optional regions) {
        return regions.isPresent();
    }

    static List loadedRegions(Optional regions) {
        return (List) regions.get();
    }

    static Boolean isNotEmpty(Boolean empty) {
        return !empty;
    }

    static Optional toAllRegions(RegionList regionList) {
        return toRegions(regionList);
    }

    static Optional noAllRegionsOnError(Throwable error) {
        return noRegionsOnError(error);
    }

    /**
     * The whole list: the search by an empty name matches every region.
     */
    static Observable loadAllRegions(Object request) {
        // Errors become an empty Optional inside the flatMap, so only this request ends and later
        // list requests still run.
        return Api.getInstance().getRegionsByName("")
                .map(MainDashboardActivity$$Lambda$58.lambdaFactory$())
                .onErrorReturn(MainDashboardActivity$$Lambda$59.lambdaFactory$());
    }

    static Optional firstRegion(List regions) {
        // An empty list gives an empty Optional; of several regions, only the first is used.
        return Stream.of((List<Region>) regions).findFirst();
    }

    /**
     * A region picked from the list or by name; the menu may be opened again.
     */
    Optional onRegionChosen(List regions) {
        // Unlocked on every choice, whether or not it was locked.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        return firstRegion(regions);
    }

    /**
     * Asks the user to choose the region by hand; emits when they agree. Cancelable: back
     * closes it too.
     */
    private Observable<Void> showRegionNotDeterminateDialog(boolean cancelable) {
        // Nothing opens until something subscribes, and each subscription opens its own dialog.
        return Observable.create(MainDashboardActivity$$Lambda$41.lambdaFactory$(this, cancelable))
                .map(MainDashboardActivity$$Lambda$42.lambdaFactory$());
    }

    void openRegionNotDeterminateDialog(boolean cancelable, Subscriber subscriber) {
        ILeftMenu menu = Config.get().design().getLeftMenu();
        new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setTitle(menu.getRegionDialogTitle(this))
                .setMessage(menu.getRegionDialogMessage(this))
                .setCancelable(cancelable)
                .setPositiveButton(menu.getRegionDialogOk(this), MainDashboardActivity$$Lambda$56.lambdaFactory$(subscriber))
                .setNegativeButton(menu.getRegionDialogCancel(this), MainDashboardActivity$$Lambda$57.lambdaFactory$(subscriber))
                .show();
    }

    static void onRegionDialogOk(Subscriber subscriber, DialogInterface dialog, int which) {
        // onNext only, never onCompleted: the subscriber leads to regionByNameRequests, and
        // completing it would end every later name search.
        subscriber.onNext(which);
        dialog.dismiss();
    }

    /**
     * Declined: nothing is emitted, and the one who asked stops listening.
     */
    static void onRegionDialogCancel(Subscriber subscriber, DialogInterface dialog, int which) {
        // Unsubscribe rather than onCompleted, for the same reason as in onRegionDialogOk.
        subscriber.unsubscribe();
        dialog.dismiss();
    }

    /**
     * Listeners do not care which button was pressed.
     */
    static Void toVoid(Object button) {
        return null;
    }

    /**
     * A dialog that searches regions by the name typed; emits the one tapped.
     */
    private Observable<List<Region>> showInputRegionPopUp() {
        return Observable.create(MainDashboardActivity$$Lambda$43.lambdaFactory$(this));
    }

    void openInputRegionPopUp(Subscriber subscriber) {
        ILeftMenu menu = Config.get().design().getLeftMenu();
        TitleAutoCompleteHolder holder = new TitleAutoCompleteHolder(this, menu.searchHintText(this));
        // regions and titles stay in step: a title's position in the list is its region's index.
        List<Region> regions = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles);
        holder.list.setAdapter(adapter);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setTitle(getString(R.string.choose_region))
                .setView(holder.root)
                .setNegativeButton(getString(R.string.cancel), null)
                .create();
        holder.list.setOnItemClickListener(MainDashboardActivity$$Lambda$54.lambdaFactory$(this, subscriber, regions, dialog));
        // switchMap drops the answer for older text once newer text is typed, so the list always
        // shows the latest search.
        rx.Subscription search = Observable.create(MainDashboardActivity$$Lambda$49.lambdaFactory$(this, holder))
                .map(MainDashboardActivity$$Lambda$50.lambdaFactory$())
                .switchMap(MainDashboardActivity$$Lambda$51.lambdaFactory$())
                .map(MainDashboardActivity$$Lambda$52.lambdaFactory$())
                    .subscribe(MainDashboardActivity$$Lambda$53.lambdaFactory$(regions, titles, adapter));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The search stops whenever the dialog closes, whether by a button, by back or by
                // a tap on a region.
                search.unsubscribe();
            }
        });
        dialog.show();
    }

    /**
     * The text typed, at each change.
     */
    void emitTypedText(TitleAutoCompleteHolder holder, Subscriber subscriber) {
        holder.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sent at every change, including to empty text; an empty name matches every
                // region.
                subscriber.onNext(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Regions by the name typed; a failed call finds none.
     */
    static Observable findRegionsByName(String name) {
        // On failure the stream is empty rather than an error, so the search goes on with the next
        // text and the list keeps its last results.
        return Api.getInstance().getRegionsByName(name)
                .onErrorResumeNext(Observable.<RegionList>empty());
    }

    static void showFoundRegions(List regions, List titles, ArrayAdapter adapter, List found) {
        // Both lists are refilled together so their positions still match.
        regions.clear();
        regions.addAll(found);
        titles.clear();
        titles.addAll((List) Stream.of((List<Region>) found)
                .map(MainDashboardActivity$$Lambda$55.lambdaFactory$())
                .collect(Collectors.toList()));
        adapter.notifyDataSetChanged();
    }

    void onFoundRegionClick(Subscriber subscriber, List regions, AlertDialog dialog, AdapterView adapterView, View view,
                            int position, long id) {
        // Sent as a single-item list because the subscriber takes a list, just as the list screen
        // sends. No onCompleted, which keeps chosenRegionFromRegionsFragment open.
        subscriber.onNext(Collections.singletonList(regions.get(position)));
        dialog.dismiss();
    }

    // endregion

    // region screens

    /**
     * Screens that can be refreshed may load once the device has been online.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof IUpdatable) {
            ((IUpdatable) fragment).setMayLoading(MainDashboardActivity$$Lambda$44.lambdaFactory$(this));
        }
    }

    boolean isAlreadyHaveInternetAccessEvent() {
        return haveInternetAccessEvent;
    }

    private void refreshUpdatableScreen() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
        if (current instanceof IUpdatable) {
            // runOnUiThread runs the refresh at once when already on the UI thread, and posts it
            // otherwise.
            runOnUiThread(MainDashboardActivity$$Lambda$17.lambdaFactory$((IUpdatable) current));
        }
    }

    /**
     * Whether the screen shown takes back for itself (the region screens do).
     */
    private boolean currentScreenKeepsUser() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
        // This calls the screens' onBackPressed for its answer, so a screen acts on back even when
        // the title was tapped.
        return current instanceof InjectAbstractFragment && ((InjectAbstractFragment) current).onBackPressed()
                || current instanceof BasicContentFragment && ((BasicContentFragment) current).onBackPressed();
    }

    /**
     * Back closes the menu, then goes to the screen before; on the main page a second back within
     * two seconds exits.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
            return;
        }
        if (currentScreenKeepsUser()) {
            return;
        }
        // A screen above the main page is shown, so back pops one entry.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        if (backPressedOnce) {
            finish();
            return;
        }
        backPressedOnce = true;
        Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show();
        // After EXIT_DELAY the flag is reset, and the next back press starts over.
        new Handler().postDelayed(MainDashboardActivity$$Lambda$45.lambdaFactory$(this), EXIT_DELAY);
    }

    void resetBackPressed() {
        backPressedOnce = false;
    }

    /**
     * The payment screens answer here; their clients finish the order.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodes.PAYPAL_ORDER) {
            // data is null when the payment screen was left without a result.
            PaymentConfirmation confirmation = data == null ? null
                    : (PaymentConfirmation) data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
            // Treated as failed when the result is not RESULT_OK or no confirmation came back.
            PayPalClient.getInstance().onPaypalResult(this, Optional.ofNullable(confirmation),
                    resultCode != RESULT_OK || confirmation == null);
        } else if (requestCode == RequestCodes.YANDEX_ORDER) {
            // Anything other than RESULT_OK counts as failed.
            YandexMoneyClient.getInstance().onYandexPaymentResult(this, resultCode != RESULT_OK);
        }
    }

    // endregion
}
