/*
 * Holds one feedback form as a response: an id, a title and the ordered array of Field objects.
 * testForm builds a fixed sample with six of the field kinds.
 */
package com.melranor.new_api.models.feedback;

import com.melranor.new_api.models.ResponseBase;

/**
 * форма обратной связи
 */
public class Form extends ResponseBase {

    public int id;
    public String title;
    public Field[] fields;

    /**
     * Leaves every field at its default for a deserializer or caller to fill.
     */
    public Form() {}

    public Form(int id, String title, Field[] fields) {
        this.id = id;
        this.title = title;
        this.fields = fields;
    }

    /**
     * Each element is an anonymous subclass whose instance initializer runs after the Field
     * constructor, so title and required are set on top of the type fixed there. The Select sets
     * min to 3 against six items with ids 1 to 6.
     */
    public static Form testForm(){
        return new Form(1,"тестовая форма",new Field[]{
                new Field.Phone(){{
                    title = "телефон";
                    required = true;
                }},
                new Field.Phone(){{
                    title = "пример Phone";
                    required = false;
                }},
                new Field.Text(){{
                    title = "пример Text";
                    required = true;
                }},
                new Field.Email(){{
                    title = "пример EMail";
                    required = true;
                }},
                new Field.Input(){{
                    title = "пример input";
                    required = false;
                }},
                new Field.ChechBox(){{
                    title = "пример CheckBox";
                    required = true;
                }},
                new Field.Select() {{
                    title = "пример Select";
                    required = true;
                    values = new SelectItems[]{
                            new SelectItems("1","Item 1"),
                            new SelectItems("2","Item 2"),
                            new SelectItems("3","Item 3"),
                            new SelectItems("4","Item 4"),
                            new SelectItems("5","Item 5"),
                            new SelectItems("6","Item 6")};
                    min = 3;
                }}
        });
    }
}
