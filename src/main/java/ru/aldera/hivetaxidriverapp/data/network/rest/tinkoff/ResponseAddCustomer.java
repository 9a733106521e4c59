/*
 * The field's capital letter has to match the JSON key, since nothing renames it.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.tinkoff;

/**
 * Body of the AddCustomer and GetCustomer answers; only the success flag is read.
 */
public class ResponseAddCustomer {

    public boolean Success;
}
