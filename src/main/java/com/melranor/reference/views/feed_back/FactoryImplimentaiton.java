/*
 * Chooses a controller subclass from the field's type tag and casts the field to the matching
 * model class, so the tag and the runtime class must agree or the cast throws ClassCastException.
 */
package com.melranor.reference.views.feed_back;

import com.melranor.new_api.models.feedback.Field;

public class FactoryImplimentaiton implements ControllerFactory {

    @Override
    public IFeedBackFieldController build(Field<?> f) {
        IFeedBackFieldController controller = null;
        // Switching on an enum tag throws NullPointerException if the type is null.
        switch (f.type) {
            case label:
                controller = new Label((Field.Label) f);
                break;
            case email:
                controller = new Email((Field.Email) f);
                break;
            case phone:
                controller = new Phone((Field.Phone) f);
                break;
            case input:
                controller = new Input((Field.Input) f);
                break;
            case text:
                controller = new Text((Field.Text) f);
                break;
            case checkbox:
                controller = new CheckBox((Field.ChechBox) f);
                break;
            case select:
                controller = new Select((Field.Select) f);
                break;
        }
        // A type with no case here leaves the result null.
        return controller;
    }

}
