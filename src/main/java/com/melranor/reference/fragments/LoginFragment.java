/*
 * Shows a login form with required email and password fields, checks that both are non-empty, then
 * sends them through CabinetApi's logInCabinet. One shared response stream feeds two chains: a
 * reply without an error stores its access token, pops the back stack and opens ProfileFragment,
 * while an error reply shows a dialog whose OK button re-enables the login button. Both
 * subscriptions live in a CompositeSubscription that is cleared when the view is destroyed, and
 * both inputs are emptied after view state is restored.
 */
package com.melranor.reference.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melranor.cabinet_api.CabinetApi;
import com.melranor.cabinet_api.models.response.CabinetResponse;
import com.melranor.cabinet_api.models.response.CabinetTokenResponse;
import com.melranor.reference.R;
import com.melranor.reference.utils.FragmentUtils;
import com.melranor.reference.utils.statistics_new.Events;
import com.melranor.reference.utils.statistics_new.OpenPageEvents;
import com.melranor.reference.views.MEditTextWithIcon;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginFragment extends InjectAbstractFragment {

    @Bind(R.id.fragment_login_password)
    MEditTextWithIcon passwordView;

    @Bind(R.id.fragment_login_button_login)
    Button loginButton;

    @Bind(R.id.fragment_login_email)
    MEditTextWithIcon loginView;

    /**
     * The login request's subscriptions, dropped with the view so a late reply touches no left
     * screen.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public String getTitle() {
        return getString(R.string.log_in);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_login;
    }

    @OnClick(R.id.fragment_login_button_register)
    protected void goToRegistrationFragment(View view) {
        // Opens RegistrationFragment through FragmentUtils with the hosting activity; this is
        // reached through the debounced listener that the binder sets.
        FragmentUtils.doOpenFragmentDependsOnInternetAccess(getActivity(), RegistrationFragment.class, true);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        passwordView.setRequired(true);
        loginView.setRequired(true);

        // Combining the text class with the password variation gives masked text input.
        passwordView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // Alpha is 40% of full opacity: 255 * 0.4 = 102 after truncation, and it is applied to
        // text_on_background for both inputs.
        int alphaInt = (int) (255 * 0.4f);
        int textColor = ColorUtils.setAlphaComponent(ContextCompat.getColor(getContext(), R.color.text_on_background), alphaInt);
        passwordView.getInput().setTextColor(textColor);
        loginView.getInput().setTextColor(textColor);

        // The binder does not wire the login button, so it is wired here by hand, and each tap
        // goes through startLogIn's validation.
        loginButton.setOnClickListener(v -> startLogIn());
    }

    private void showErrorMessage(final TextView textView, final String errorMsg) {
        textView.setError(errorMsg);
    }

    private void startLogIn() {
        if (checkInput()) {
            // Blocks repeat taps while the request runs; only the error dialog's OK button
            // re-enables it. A transport error comes as an error response (CabinetApi), so it
            // gets the dialog too.
            loginButton.setClickable(false);

            // share() lets the success and error chains below observe one login request instead of
            // each subscribing and sending its own.
            final Observable<CabinetResponse<CabinetTokenResponse>> cabinetResponseObservable = CabinetApi.getInstance()
                    .logInCabinet(loginView.getValue(), passwordView.getValue()).share();

            // Success chain: error responses, a transport error's too, are filtered out here.
            subscriptions.add(cabinetResponseObservable
                    .filter(token -> !token.hasError())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(Observable.empty())
                    .doOnNext(token -> {
                        // The token is stored in the API's holder before navigation; then the back
                        // stack's top entry is popped and the profile opens.
                        CabinetApi.getInstance().getAccessTokenHolder().setAccessToken(token.getData().getAccessToken());
                        getFragmentManager().popBackStack();
                        FragmentUtils.doOpenFragmentDependsOnInternetAccess(getActivity(), ProfileFragment.class, true);
                    })
                    .subscribe());

            // Error chain: the dialog shows the error response's message.
            subscriptions.add(cabinetResponseObservable
                    .filter(response -> response.hasError())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(err -> showError(err.getError()))
                    .subscribe());
        }
    }

    private void showError(final String err) {
        new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle)
                .setTitle(getString(R.string.login_failed))
                .setMessage(err)
                .setPositiveButton(getString(R.string.ok), (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    loginButton.setClickable(true);
                }).show();
    }

    private boolean checkInput() {
        // Checks login first and stops at the first empty field: with both empty, only the login
        // input gets an error and false is returned. Only zero length fails, so a value made of
        // spaces passes.
        if (loginView.getValue().length() == 0) {
            showErrorMessage(loginView.getInput(), getString(R.string.login_input_hint));
        } else if (passwordView.getValue().length() == 0) {
            showErrorMessage(passwordView.getInput(), getString(R.string.password_input_hint));
        } else {
            return true;
        }

        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() unsubscribes pending chains but, unlike unsubscribe(), leaves the composite
        // usable, so a view created again later can still add requests.
        subscriptions.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the page open each time the fragment starts, keyed by the enum constant's name.
        Events.get(getActivity()).navigation().onPageOpen(OpenPageEvents.login.name());
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after the framework restores saved view state, so any restored email or password
        // text is wiped and the form starts empty.
        loginView.getInput().setText("");
        passwordView.getInput().setText("");
    }
}
