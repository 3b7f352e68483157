/*
 * Base type for a clickable action that carries a numeric id and a name. Equality, hashing and
 * text form all use both fields. Listeners receive the clicked view together with its action.
 */
package apps.punksta.openactionbar;

import android.view.View;

public abstract class Action {

    private final int id;
    private final String name;

    protected Action(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Classes must match exactly, so two different subclasses with the same id and name are
        // unequal.
        if (o == null || getClass() != o.getClass()) return false;

        Action action = (Action) o;

        if (id != action.id) return false;
        return name.equals(action.name);

    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + name.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Action{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

    public interface OnActionClickListener {
        void onClick(View v, Action action);
    }

}
