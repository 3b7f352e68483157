/*
 * Shows a feedback form fetched by id from the API, builds one input view per field through a
 * controller factory, and posts the collected answers back. The form id travels through the
 * fragment arguments: getInstance packs it, onCreate reads it back, and onStart loads the form
 * with it. Each field controller reports through one shared listener, which fills the answer and
 * validity maps and recomputes whether the confirm button is active. The confirm button turns the
 * answers map into a field-id-to-value map and sends it, ending in a result dialog or a retry
 * dialog.
 */
package com.melranor.reference.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.melranor.new_api.Api;
import com.melranor.new_api.Handler;
import com.melranor.new_api.methodParameters.ConfirmFormParam;
import com.melranor.new_api.models.MelranorError;
import com.melranor.new_api.models.feedback.Field;
import com.melranor.new_api.models.feedback.Form;
import com.melranor.new_api.models.feedback.FormConfirm;
import com.melranor.reference.R;
import com.melranor.reference.utils.BundleUtils;
import com.melranor.reference.utils.Dialogs;
import com.melranor.reference.views.feed_back.ControllerFactory;
import com.melranor.reference.views.feed_back.FactoryImplimentaiton;
import com.melranor.reference.views.feed_back.IFeedBackFieldController;

import java.util.HashMap;
import java.util.Map;

public class FeedBackFormFragment extends BasicContentFragment {

    private Form testForm = Form.testForm();

    /**
     * Read from the arguments in onCreate, which runs before onStart, so updateTask always has it
     * set before it requests the form.
     */
    protected String formId;


    @Override
    protected String getTitle() {
        return getString(R.string.form_title);
    }

    private ControllerFactory factory = new FactoryImplimentaiton();

    /**
     * Keyed by the Field object itself: a field that reports again overwrites its previous entry,
     * so each field counts at most once.
     */
    private HashMap<Field, Boolean> correct = new HashMap<>();
    private HashMap<Field, Object> answers = new HashMap<>();

    /**
     * Shared by every field controller; each callback records the field's latest value and
     * validity, then re-evaluates the confirm button.
     */
    private IFeedBackFieldController.Listener listener = (data, field, isCorrect) -> {
        answers.put(field, data);
        correct.put(field,isCorrect);
        notifyDataChanged();
    };

    View progressView;
    Button confirmButton;

    private void notifyDataChanged() {
        // Counts required fields whose latest report was valid and compares that with the number
        // of required fields. With 3 required fields and 2 reported valid, 2 != 3 keeps the button
        // inactive. A form with no required fields gives 0 == 0, so the first report of any field
        // activates it.
        boolean allRequiredAnswered = Stream.of(form.fields)
                .filter(f -> f.required && correct.containsKey(f))
                .map(f -> correct.get(f))
                .filter(answer -> answer)
                .count()
                == getRequiredCount();
        if (confirmButton != null) {
            setButtonActive(allRequiredAnswered);
        }
    }

    /**
     * Besides toggling clickability, fades to full opacity or to 0.3. Each animation starts only
     * when the alpha is not already at its target, so repeated calls don't restart it.
     */
    private void setButtonActive(boolean active) {
        confirmButton.setClickable(active);
        if (active && confirmButton.getAlpha() != 1f) {
            confirmButton.animate().alpha(1f);
        } else if (!active && confirmButton.getAlpha() > 0.3f) {
            confirmButton.animate().alpha(0.3f);
        }
    }

    private int getRequiredCount() {
        return (int) Stream.of(form.fields).filter( f -> f.required).count();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.feedback_fragment, container, false);
        progressView = rootView.findViewById(R.id.progress_view);
        linearLayout = (LinearLayout)rootView.findViewById(R.id.fields);
        confirmButton = (Button)rootView.findViewById(R.id.feedback_confirmButton);
        // The progress view stays visible until buildUi hides it. updateTask uses that visibility
        // to decide whether a recreated view still needs its fields built.
        progressView.setVisibility(View.VISIBLE);

        //on button click listener
        confirmButton.setOnClickListener(v -> {
            sendAnswer();
            // Disabled right after sending so a second tap can't post the form twice. The error
            // callbacks enable it again.
            confirmButton.setEnabled(false);
        });
        // Starts inactive because no field has reported an answer yet; after the listener, which
        // makes the button clickable.
        setButtonActive(false);
        return rootView;
    }


    final void sendAnswer() {
        //collapse the keyboard
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(confirmButton.getWindowToken(), 0);
        //show progress
        progressView.setVisibility(View.VISIBLE);
        //async send answer to api
        Map<String, Object> map = Stream.of(answers.entrySet())
                .map(s -> new Pair<>(s.getKey().id, s.getValue()))
                .collect(Collectors.toMap(value -> value.first, value -> value.second));
        Api.getInstance().postForm(formId, map).invoke(new Handler<ConfirmFormParam, FormConfirm> () {
            @Override
            public void onResult(FormConfirm formConfirm) {
                progressView.setVisibility(View.GONE);
                // On success the dialog shows the server's userMessage, and its exit action pops
                // this fragment off the back stack.
                Dialogs.showExitScreenDialog(getContext(),
                        () -> getFragmentManager().popBackStack(),
                        getString(R.string.form_sent),
                        formConfirm.userMessage);
            }

            @Override
            public void onBadArgument(MelranorError error, ConfirmFormParam value) {
                Dialogs.showNetworkErrorDialog(getContext(), error.description,
                        () -> {sendAnswer();},
                        () -> getFragmentManager().popBackStack());
                // Either retry choice calls sendAnswer again, which re-sends the same answers map.
                confirmButton.setEnabled(true);
            }

            @Override
            public void onException(Exception error) {
                Dialogs.showNetworkErrorDialog(getContext(), error.getLocalizedMessage(),
                        () -> {sendAnswer();},
                        () -> getFragmentManager().popBackStack());
                confirmButton.setEnabled(true);
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        updateTask();
    }

    /**
     * Runs on every onStart. The form is fetched only while it is still null; a failed fetch
     * offers a retry that comes back here.
     */
    final void updateTask() {
        // load the form once; afterwards rebuild the ui only while the progress view is still shown
        if (form == null) {
            Api.getInstance().getForm(formId).invoke(new Handler<String, Form> () {
                @Override
                public void onResult(Form result) {
                    FeedBackFormFragment.this.form = result;
                    buildUi();
                }

                @Override
                public void onBadArgument(MelranorError error, String value) {
                    Dialogs.showNetworkErrorDialog(getContext(), error.description,
                            () -> {updateTask();},
                            () -> getFragmentManager().popBackStack());
                }

                @Override
                public void onException(Exception error) {
                    Dialogs.showNetworkErrorDialog(getContext(), error.getLocalizedMessage(),
                            () -> {updateTask();},
                            () -> getFragmentManager().popBackStack());
                }
            });
        } else {
            // When the fragment returns with a fresh view, onCreateView has made the progress view
            // visible again, so the cached form is rebuilt into the new layout without another
            // request.
            if (progressView.getVisibility() == View.VISIBLE) {
                buildUi();
            }
        }
    }

    private LinearLayout linearLayout;
    
    Form form;

    /**
     * Requires form to be loaded and linearLayout to be bound by onCreateView. Fields for which
     * the factory returns no controller get no view.
     */
    final void buildUi() {
        //adding all fields into LinearLayout.
        for (final Field f : form.fields) {
            IFeedBackFieldController controller = factory.build(f);
            if (controller != null) {
                handleField(controller, linearLayout);
            }
        }
        // A null or empty title from the form leaves the title from getTitle in place.
        if (form.title != null && !form.title.isEmpty()) {
            setTitle(form.title);
        }
        progressView.setVisibility(View.GONE);
    }

    /**
     * The type parameters tie the controller's data type to its field type. The listener is
     * attached here, and the view returned by getView is not used by this method.
     */
    private <Data, T extends Field<Data>> void handleField (IFeedBackFieldController<Data,T> controller,
                                                          ViewGroup parent) {

        controller.setListener(listener);
        controller.getView(parent.getContext(), parent);
    }

    public static FeedBackFormFragment getInstance(String argFormId) {
        FeedBackFormFragment feedBackFormFragment = new FeedBackFormFragment();
        // The form id is the only argument stored, and onCreate reads it back with the matching
        // BundleUtils call.
        feedBackFormFragment.setArguments(BundleUtils.toBundle(new Bundle(), argFormId));
        return feedBackFormFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        formId = BundleUtils.<String>fromBundle(getArguments(), String.class);
    }
}
