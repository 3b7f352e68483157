/*
 * Shows the signed-in user's name, email and phone, and offers log-out and a link to the orders
 * screen. onViewCreated tints the three labels and hides the content behind a spinner. onStart
 * then either sends a user without a valid access token to the login screen or requests the
 * profile. A successful profile response fills the text fields, reveals the content and stores the
 * data in ShopDataStorage. Each API call's CabinetResponse is split by hasError into a success
 * branch and an error branch that shows a dialog.
 */
package com.melranor.reference.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melranor.cabinet_api.CabinetApi;
import com.melranor.cabinet_api.models.error.CabinetError;
import com.melranor.cabinet_api.models.response.CabinetEmptyResponse;
import com.melranor.cabinet_api.models.response.CabinetProfileResponse;
import com.melranor.cabinet_api.models.response.CabinetResponse;
import com.melranor.reference.R;
import com.melranor.reference.utils.FragmentUtils;
import com.melranor.reference.utils.ShopDataStorage;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class ProfileFragment extends InjectAbstractFragment {

    @Bind(R.id.cabinet_profile_name)              TextView userName;
    @Bind(R.id.cabinet_profile_name_label)        TextView tvNameLabel;
    @Bind(R.id.cabinet_profile_email)             TextView userEmail;
    @Bind(R.id.cabinet_profile_phone_label)       TextView tvPhoneLabel;
    @Bind(R.id.cabinet_user_data_container)       ScrollView scrollView;
    @Bind(R.id.cabinet_log_out_btn)               Button btnLogOut;
    @Bind(R.id.cabinet_profile_email_label)       TextView tvEmailLabel;
    @Bind(R.id.cabinet_show_orders_btn)           Button showOrdersBtn;
    @Bind(R.id.cabinet_profile_spinner)           View loadingIndicator;
    @Bind(R.id.cabinet_profile_phone)             TextView userPhone;

    /**
     * The profile request's subscriptions, dropped when the screen stops; onStart asks again.
     */
    private final CompositeSubscription profileSubscriptions = new CompositeSubscription();

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_profile;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Labels use the theme text colour at alpha 104 of 255, about 41% opacity, so they read
        // dimmer than the values beside them.
        int titlesColor = ColorUtils.setAlphaComponent(ContextCompat.getColor(getContext(), R.color.text_on_background), 104);
        tvNameLabel.setTextColor(titlesColor);
        tvEmailLabel.setTextColor(titlesColor);
        tvPhoneLabel.setTextColor(titlesColor);
        // Content stays hidden until loadProfile's success branch calls setLoading(false). onStart
        // starts that request and runs after this.
        setLoading(true);
    }

    private void loadProfile() {
        // share lets the two filtered chains below use one upstream subscription, so a single
        // request feeds both the success and the error branch.
        final Observable<CabinetResponse<CabinetProfileResponse>> profileGetting = CabinetApi.getInstance().getUserProfile().share();

        profileSubscriptions.add(profileGetting.filter(response -> !response.hasError())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    userName.setText(profile.getData().getName());
                    userEmail.setText(profile.getData().getEmail());
                    userPhone.setText(profile.getData().getPhone());
                    setLoading(false);
                    ShopDataStorage.getInstance().setProfileInfo(profile.getData());
                }));

        profileSubscriptions.add(profileGetting.filter(response -> response.hasError())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(err -> showError(err.getError()))
                .subscribe());
    }

    @OnClick(R.id.cabinet_log_out_btn)
    public void logOut() {
        final Observable<CabinetResponse<CabinetEmptyResponse>> loggingOut = CabinetApi.getInstance()
                .logOut()
                .map(response -> response == null ? (new CabinetResponse<CabinetEmptyResponse>(new CabinetError(CabinetResponse.ResponseStatus.OK, "Emtpy response"))) : response)
                .share();

        loggingOut.filter(response -> !response.hasError())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    // The token and the cached profile are cleared and the storage is saved before
                    // the launch screen opens, so the old session's data is not kept.
                    CabinetApi.getInstance().getAccessTokenHolder().clearAccessToken();
                    ShopDataStorage.getInstance().setProfileInfo(null);
                    ShopDataStorage.getInstance().trySave();
                    FragmentUtils.doOpenFragmentDependsOnInternetAccess(getActivity(), LaunchFragment.class, true);
                })
                .subscribe();



        loggingOut.filter(response -> response.hasError())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(err -> showError(err.getError()))
                .subscribe();

    }

    @OnClick(R.id.cabinet_show_orders_btn)
    public void showUserOrders() {
        FragmentUtils.doOpenFragmentDependsOnInternetAccess(getActivity(), UserOrdersFragment.class, true);
    }

    private void showError(String err) {
        (new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle))
                .setTitle(getString(R.string.error))
                .setMessage(err)
                .setPositiveButton(getString(R.string.ok), (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Without a valid token this screen pops itself off the back stack and opens login. The
        // return skips loadProfile.
        if (!CabinetApi.getInstance().getAccessTokenHolder().checkAccessToken()) {
            getFragmentManager().popBackStack();
            FragmentUtils.doOpenFragmentDependsOnInternetAccess(getActivity(), LoginFragment.class, true);
            return;
        }

        loadProfile();
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear unsubscribes the pending profile chains but keeps the composite usable, so the
        // next onStart can add new ones. A response arriving after stop is not written to the
        // views.
        profileSubscriptions.clear();
    }

    @Override
    public String getTitle() {
        return getString(R.string.personal_area_title);
    }

    private void setLoading(boolean isLoading) {
        // The spinner and the content swap visibility. The log-out button is hidden as well, so it
        // cannot be pressed before the profile shows.
        if (isLoading) {
            scrollView.setVisibility(View.GONE);
            btnLogOut.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.VISIBLE);
        } else {
            loadingIndicator.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            btnLogOut.setVisibility(View.VISIBLE);
        }
    }

}
