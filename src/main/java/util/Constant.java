/*
 * Holds the shared server base address and form validation messages.
 */
package util;

public class Constant {

    public static final String BASE_URL = "https://portal.example/";

    public static final String REQUIRED_FIELD = "Field is required";
    public static final String INVALID_EMAIL = "Enter valid email";

}
