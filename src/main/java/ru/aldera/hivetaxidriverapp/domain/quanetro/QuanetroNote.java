/*
 * Plain holder for a title and a text.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

public final class QuanetroNote {

    public String title;

    public String text;

}
