/*
 * Picks a fragment factory by the action's type and hands the result to FragmentUtils.replace with
 * the back stack on. OPEN_PROFILE instead chooses a screen class and goes through FragmentUtils'
 * internet check, which may show a retry dialog instead of opening anything.
 * OPEN_CATALOG_INSIDE_MENU touches no fragment and calls the activity directly. Each case reads
 * only the parts of the Action it needs: data, title or both.
 */
package com.melranor.reference.utils;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.melranor.cabinet_api.CabinetApi;
import com.melranor.client.models.Action;
import com.melranor.client.models.ActionType;
import com.melranor.reference.fragments.FeedBackFormFragment;
import com.melranor.reference.fragments.GalleryFragment;
import com.melranor.reference.fragments.LoginFragment;
import com.melranor.reference.fragments.ProfileFragment;
import com.melranor.reference.fragments.goods.CartFragment;
import com.melranor.reference.fragments.goods.CatalogFragment;
import com.melranor.reference.fragments.goods.ProductFragment;
import com.melranor.reference.fragments.support.WebStaticFragment;
import com.melranor.reference.leftmenu.CategoryObserver;

/**
 * Runs an Action from config, banners or screens: opens the screen its type names, over the
 * current one (back returns to it).
 */
public class FragmentActionHandler {

    /**
     * An action whose type matches no case leaves the screen as it is and only logs a warning.
     */
    public static void doAction(FragmentActivity activity, Action action) {
        switch (action.getType()) {
            case ActionType.OPEN_PRODUCT:
                // getData() is passed on unparsed; how it is read is up to each fragment factory.
                FragmentUtils.replace(activity, ProductFragment.getInstance(action.getData()), true);
                break;
            case ActionType.OPEN_CATALOG:
                FragmentUtils.replace(activity, CatalogFragment.newInstance(action.getData()), true);
                break;
            // The activity must implement CategoryObserver, or the cast throws ClassCastException.
            case ActionType.OPEN_CATALOG_INSIDE_MENU:
                // The sub-categories are shown in the main activity's left menu.
                ((CategoryObserver) activity).viewCategory(action.getData());
                break;
            case ActionType.OPEN_CART:
                FragmentUtils.replace(activity, new CartFragment(), true);
                break;
            case ActionType.OPEN_GALLERY:
                // The gallery takes the action's title, not its data.
                FragmentUtils.replace(activity, GalleryFragment.getInstance(action.getTitle()), true);
                break;
            case ActionType.OPEN_FEEDBACK_FORM:
                FragmentUtils.replace(activity, FeedBackFormFragment.getInstance(action.getData()), true);
                break;
            case ActionType.OPEN_PROFILE:
                // ProfileFragment is chosen when the access token holder reports a token,
                // LoginFragment otherwise; the class is then instantiated by reflection, so both
                // need public no-arg constructors.
                FragmentUtils.doOpenFragmentDependsOnInternetAccess(activity,
                        CabinetApi.getInstance().getAccessTokenHolder().checkAccessToken()
                                ? ProfileFragment.class : LoginFragment.class,
                        true);
                break;
            case ActionType.DO_OPEN_HTML_CONTENT:
                // The only case that passes both the data and the title.
                FragmentUtils.replace(activity, WebStaticFragment.newInstance(action.getData(), action.getTitle()), true);
                break;
            default:
                // The type is put into the message so the unhandled value can be seen in the log.
                Log.w("FragmentActionHandler", "No screen for action type " + action.getType());
        }
    }
}
