/*
 * Shows fragments in R.id.fragment_placeholder. replace commits a prepared instance with the app's
 * animations, while doOpenFragmentDependsOnInternetAccess first checks connectivity for annotated
 * classes, builds the fragment from its class by reflection and then delegates to replace.
 * hasInternetAccess reads the active network from ConnectivityManager and serves that check.
 */
package com.melranor.reference.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.melranor.config.prototype.INavigationBar;
import com.melranor.reference.R;
import com.melranor.reference.anotations.NeedInternetAccess;

/**
 * Puts screens into the activity's fragment_placeholder.
 */
public class FragmentUtils {

    /**
     * An activity whose navigation bar a screen can set while it is shown.
     */
    public interface ActionBarView {
        void configure(INavigationBar navigationBar);
    }

    /**
     * With addToBackStack, back returns to the screen shown before.
     */
    public static void replace(FragmentActivity activity, Fragment fragment, boolean addToBackStack) {
        // The last two animations are the pop pair, played when back reverses this transaction.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .replace(R.id.fragment_placeholder, fragment);
        if (addToBackStack) {
            // The class name becomes the back-stack entry name, so a later popBackStack by that
            // name can return to the latest screen of that class.
            transaction.addToBackStack(fragment.getClass().getName());
        }
        // commit() schedules the transaction rather than running it at once, and it throws
        // IllegalStateException once the activity has saved its state.
        transaction.commit();
    }

    public static void doOpenFragmentDependsOnInternetAccess(FragmentActivity activity,
                                                             Class<? extends Fragment> fragmentClass,
                                                             boolean addToBackStack) {
        // Null arguments mean setArguments is skipped.
        doOpenFragmentDependsOnInternetAccess(activity, fragmentClass, addToBackStack, null);
    }

    /**
     * Opens a new screen of that class with those arguments. A screen marked @NeedInternetAccess
     * is not opened while the device is offline: a dialog offers to try again.
     */
    public static void doOpenFragmentDependsOnInternetAccess(FragmentActivity activity,
                                                             Class<? extends Fragment> fragmentClass,
                                                             boolean addToBackStack, Bundle arguments) {
        // The retry lambda captures all four parameters and re-enters this method, so the check
        // repeats and a device still offline gets the dialog again.
        if (fragmentClass.isAnnotationPresent(NeedInternetAccess.class) && !hasInternetAccess(activity)) {
            Dialogs.showNetworkErrorDialog(activity, activity.getString(R.string.network_error),
                    () -> doOpenFragmentDependsOnInternetAccess(activity, fragmentClass, addToBackStack, arguments),
                    null);
            return;
        }
        Fragment fragment;
        try {
            // Exceptions thrown inside the fragment's constructor propagate unwrapped; only a
            // missing or inaccessible constructor becomes the IllegalArgumentException below.
            fragment = fragmentClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("Screen " + fragmentClass.getName() + " has no public no-arg constructor", e);
        }
        // Arguments are attached before replace, so the fragment can read them from its first
        // lifecycle callback.
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        replace(activity, fragment, addToBackStack);
    }

    public static boolean hasInternetAccess(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no default network, which counts as offline;
        // isConnected says the link is up, not that any server answers.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
