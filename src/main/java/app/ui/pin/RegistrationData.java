/*
 * A mutable holder that the form's steps fill field by field; every field stays null until its
 * step sets it.
 */
package app.ui.pin;

import app.dto.KeyValue;

/**
 * The registration form: the driver (step 1), the car (step 2) and the phone (step 3).
 */
public final class RegistrationData {
    public String lastName;
    public String firstName;
    public String middleName;
    /**
     * Day.month.year, e.g. 05.03.1990.
     */
    public String birthDate;
    /**
     * Sent as the citizenship.
     */
    public String residence;
    public String phone;
    /**
     * The car choices are key and value pairs; the year and the number are plain strings.
     */
    public KeyValue brand;
    public KeyValue model;
    public KeyValue color;
    public KeyValue bodyType;
    public String year;
    public String regNum;
}
