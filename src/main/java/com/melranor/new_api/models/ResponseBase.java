package com.melranor.new_api.models;

/**
 * Base of the new API's answers. The server answers {"response": {...}}; the answer's own fields
 * sit inside it. A refused call comes with an error status, and ErrorParser reads its
 * {"response": {"error", "description"}}.
 */
public class ResponseBase {
}
