/*
 * Builds a sign-up form from a field list fetched from the cabinet API, checks the entries and
 * sends them as a registration request. onViewCreated shows a loading indicator and requests the
 * fields; on success, createRegistrationForm adds one CabinetRegFieldView per field to both
 * fieldsListViews and the container. A button tap runs checkInput, which fills
 * registrationRequestParams from fieldsListViews; when it passes, registrationClick sends those
 * params, stores the returned access token and opens the profile screen. The Rx subscriptions are
 * held in one composite that is replaced in each onViewCreated and unsubscribed in onDestroyView.
 */
package com.melranor.reference.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.annimon.stream.Optional;
import com.melranor.cabinet_api.CabinetApi;
import com.melranor.cabinet_api.models.error.CabinetError;
import com.melranor.cabinet_api.models.response.CabinetResponse;
import com.melranor.cabinet_api.models.response.CabinetTokenResponse;
import com.melranor.cabinet_api.models.response.SignUpField;
import com.melranor.cabinet_api.models.response.SignUpFieldsResponse;
import com.melranor.reference.R;
import com.melranor.reference.anotations.NeedInternetAccess;
import com.melranor.reference.utils.CabinetRegFieldView;
import com.melranor.reference.utils.FragmentUtils;
import com.melranor.reference.utils.statistics_new.Events;
import com.melranor.reference.utils.statistics_new.OpenPageEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

@NeedInternetAccess
public class RegistrationFragment extends InjectAbstractFragment {

  @Bind(R.id.fragment_registration_button)
  View registerButton;

  @Bind(R.id.registration_fields_container)
  LinearLayout fieldsContainer;

  @Bind(R.id.registration_card)
  CardView fieldsCard;

  @Bind(R.id.registration_progress_bar)
  View loadingIndicator;

  /**
   * Rows in the order they were added to fieldsContainer; checkInput reads only this list, so each
   * row shown must also be here.
   */
  List<CabinetRegFieldView> fieldsListViews = new ArrayList<>();
  /**
   * Last field list received from the server; createRegistrationForm iterates it.
   */
  List<SignUpField> fieldsListValues;
  /**
   * Field id to entered text; emptied and refilled by every checkInput call, so it holds only the
   * last check's values.
   */
  HashMap<String, String> registrationRequestParams = new HashMap<>();
  CompositeSubscription subscription;

  LayoutInflater layoutInflater;
  @Override
  public int getLayoutRes() {
    return R.layout.fragment_registration;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // A composite that was unsubscribed in onDestroyView unsubscribes anything later added to it
    // at once, so each new view needs a fresh one.
    subscription = new CompositeSubscription();
    // The rows of an earlier view are gone with it.
    fieldsListViews.clear();
    registerButton.setOnClickListener(viewClick -> registrationClick());
    layoutInflater = getLayoutInflater(savedInstanceState);
    // Card hidden and indicator shown until the field list arrives.
    setLoadingVisibility(true);
    // One request, replayed to both the success and the error subscriber
    Observable<CabinetResponse<SignUpFieldsResponse>> registrationFields = CabinetApi.getInstance()
            .getRegistrationFields()
            .map(Optional::of)
            .onErrorResumeNext(Observable.empty())
            .map(Optional::get)
            .share()
            .replay(1).refCount();

    // Only responses without an error reach here; the form is built on the main thread because it
    // adds views.
    Subscription createFields = registrationFields
            .filter(fields -> !fields.hasError())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(fields -> {
              Optional<List<SignUpField>> fieldList =
                      Optional.ofNullable(fields.getData()).map(SignUpFieldsResponse::getFields);
              // If the response has no data or no field list, nothing is built and the indicator
              // stays visible.
              if (fieldList.isPresent()) {
                fieldsListValues = fieldList.get();
                createRegistrationForm();
                setLoadingVisibility(false);
              }
            }).subscribe();

    // Error responses land here, a transport failure's too (CabinetApi turns it into one); any
    // other error was turned into an empty stream above, and the indicator stays visible.
    Subscription showError = registrationFields
            .filter(fields -> fields.hasError())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(err -> showError(err.getError()))
            .subscribe();

    subscription.add(createFields);
    subscription.add(showError);
  }

  /**
   * Each call opens a new dialog; OK only dismisses it.
   */
  private void showError(String err) {
    new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle)
            .setTitle(getString(R.string.error))
            .setMessage(err)
            .setPositiveButton(getString(R.string.ok), (dialogInterface, which) -> {
              dialogInterface.dismiss();
            }).show();
  }


  private void createRegistrationForm () {

    Context context = getContext();
    CabinetRegFieldView fieldView;

    for (SignUpField field: fieldsListValues) {

      // One row per field, in the order the server sent them.
      fieldView = new CabinetRegFieldView(context);

      fieldView.setRequired(field.isRequired());
      fieldView.setType(field.getType());
      fieldView.setFieldId(field.getId());

      TextView textView = fieldView.getTextView();
      textView.setText(field.getTitle());

      EditText editText = fieldView.getEditText();
      editText.setTextColor(ContextCompat.getColor(context, android.R.color.black));
      editText.setHintTextColor(ActivityCompat.getColor(context,
              R.color.dark_alpha));
      editText.setHighlightColor(ActivityCompat
              .getColor(context, R.color.application_color_accent));

      // TEXT and any other type keep the EditText's default input type.
      switch (field.getType()) {

        case PASSWORD:
          fieldView.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
          fieldView.getEditText().setTransformationMethod(new PasswordTransformationMethod());
          break;

        case EMAIL:
          fieldView.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
          break;

        case PHONE:
          fieldView.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
          // Reformats the number as digits are typed.
          fieldView.getEditText().addTextChangedListener(new PhoneNumberFormattingTextWatcher());
          break;
      }

      // Added to the list and the container together so checkInput sees exactly the rows on
      // screen.
      fieldsListViews.add(fieldView);
      fieldsContainer.addView(fieldView);

    }

  }

  private void registrationClick () {

    // When a required field is empty nothing is sent and the button stays clickable.
    if (checkInput()) {
        // Blocks repeat taps while the request runs; an error response makes it tappable again.
        registerButton.setClickable(false);

        // share lets the success and error branches below use one request instead of each starting
        // its own.
        Observable<CabinetResponse<CabinetTokenResponse>> register = CabinetApi.getInstance()
                .registerInCabinet(registrationRequestParams)
                .map(response -> {
                    // A null reply becomes an exception so that onErrorReturn below turns it, like
                    // any request failure, into an error response carrying the exception's
                    // message; both branches then get a value and neither gets onError.
                    if (response == null) {
                        throw new NullPointerException("Empty response");
                    }
                    return response;
                })
                .onErrorReturn(e -> new CabinetResponse<>(new CabinetError(CabinetResponse.ResponseStatus.ERROR, e.getLocalizedMessage())))
                .share();

        // Added to the composite, so a reply after the view is destroyed is dropped.
        subscription.add(register
                .filter(token -> !token.hasError())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(token -> {
                      // Stores the new token in the holder kept by the CabinetApi singleton, so
                      // later API calls can use it.
                      CabinetApi.getInstance().getAccessTokenHolder().setAccessToken(token.getData()
                              .getAccessToken());
                      // Pops the top back-stack entry before opening the profile screen.
                      getFragmentManager().popBackStack();
                      FragmentUtils.doOpenFragmentDependsOnInternetAccess(getActivity(), ProfileFragment.class, true);
                })
                .subscribe());

        subscription.add(register
                .filter(token -> token.hasError())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(err -> {
                    showError(err.getError());
                    registerButton.setClickable(true);
                })
                .subscribe());
    }
  }

  /**
   * Returns true when every required field has text. Non-empty fields go into
   * registrationRequestParams under their field id; empty optional ones are skipped. The first
   * empty required field gets a type-specific error and stops the loop, so later fields are
   * neither checked nor collected. Example: rows email (required, filled), phone (optional,
   * empty), password (required, empty) give params {email id: text}, an error on password, and
   * false.
   */
  private boolean checkInput () {

    // Drops values from an earlier tap, including fields emptied since.
    registrationRequestParams.clear();

    for (CabinetRegFieldView fieldView: fieldsListViews) {

      if (fieldView.getEditText().getText().length() != 0) {
        registrationRequestParams.put(fieldView.getFieldId(), fieldView.getEditText().getText().toString());
      } else if (!fieldView.isRequired()) {
        continue;
      } else {
        // A type outside these four gets no message but still fails the check.
        switch (fieldView.getType()) {
          case PASSWORD:
            fieldView.setInputError(getString(R.string.password_input_hint));
            break;
          case PHONE:
            fieldView.setInputError(getString(R.string.phone_input_hint));
            break;
          case EMAIL:
            fieldView.setInputError(getString(R.string.email_input_hint));
            break;
          case TEXT:
            fieldView.setInputError(getString(R.string.data_input_hint));
            break;
        }
        return false;
      }

    }

    return true;

  }

  @Override
  public void onStart() {
    super.onStart();
    // Logs a page-open event each time the fragment starts.
    Events.get(getActivity()).navigation().onPageOpen(OpenPageEvents.registration.name());
  }

  @Override
  public String getTitle() {
    return getString(R.string.sign_up);
  }
  
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Ends the field and registration subscribers, so a late reply does not touch the released
    // views.
    subscription.unsubscribe();
  }


  /**
   * Shows either the card or the indicator, never both.
   */
  void setLoadingVisibility(boolean isLoading) {
    if(isLoading) {
      fieldsCard.setVisibility(View.GONE);
      loadingIndicator.setVisibility(View.VISIBLE);
    } else {
      loadingIndicator.setVisibility(View.GONE);
      fieldsCard.setVisibility(View.VISIBLE);
    }
  }
}
